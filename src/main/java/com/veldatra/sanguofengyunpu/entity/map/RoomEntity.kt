/*
 * Turns parsed map data into Room entities, and converts a Separatist to and from one line of
 * semicolon-separated text. District conversion walks the child districts recursively. It inserts
 * each child's location first so the returned row id can be stored on that child's entity.
 * insertDistrictToDatabase does the same for the root location, then inserts only the root
 * district, whose entity holds the converted children.
 */
package com.veldatra.sanguofengyunpu.entity.map

import com.veldatra.sanguofengyunpu.entity.database.AppDatabase

fun Location.toEntity(): LocationEntity {
    return LocationEntity(lat = lat, lng = lng)
}

fun District.toEntity(database: AppDatabase, locationId: Int, province: ProvinceInfo): DistrictEntity {
    return DistrictEntity(
        id = id,
        name = name,
        level = level,
        fullname = fullname,
        pinyin = pinyin,
        locationId = locationId,
        districts = districts?.map { childDistrict ->
            val childLocationEntity = childDistrict.location.toEntity()
            val childLocationId = database.districtDao().insertLocation(childLocationEntity)
            // The same province is passed down, so every nested entity carries the root's province
            // name, full name and code.
            childDistrict.toEntity(database, childLocationId.toInt(), province)
        },
        polygon = polygon,
        provinceName = province.name,
        provinceFullName = province.fullName,
        provinceCode = province.code
    )
}

fun stringToSeparatist(str: String): Separatist {
    // Needs at least eight fields or indexing throws; for example "3;X;34.5;;255;220;0;A,B" yields
    // lat 34.5, lng null and placeList [A, B].
    val split = str.split(";")
    val id = split[0].toInt()
    val name = split[1]
    val lat = if (split[2].isEmpty()) null else split[2].toDouble()
    val lng = if (split[3].isEmpty()) null else split[3].toDouble()
    val fillColor = split[4].toInt()
    val year = split[5].toInt()
    // 第 7 段只做格式校验，值不使用
    split[6].toInt()
    // An empty field gives an empty list rather than a list holding one empty string.
    val placeList = if (split[7].isEmpty()) emptyList() else split[7].split(",")
    return Separatist(id, name, lat, lng, fillColor, year, placeList)
}

fun Separatist.toStringEx(): String {
    // A null lat or lng is written as empty text, which stringToSeparatist reads back as null. The
    // seventh field, which stringToSeparatist only checks, is written as 0.
    return "$id;$name;${lat ?: ""};${lng ?: ""};$fillColor;$year;0;${placeList.joinToString(",")}"
}


// 存储 District 到数据库的方法
fun insertDistrictToDatabase(database: AppDatabase, district: District, province: ProvinceInfo) {
    // 插入 District 的 Location
    val locationEntity = district.location.toEntity()
    val locationId = database.districtDao().insertLocation(locationEntity)

    // 递归转换子级 Districts（子级的 Location 会一并插入）
    val districtEntity = district.toEntity(database, locationId.toInt(), province)
    database.districtDao().insertDistrict(districtEntity)
}
