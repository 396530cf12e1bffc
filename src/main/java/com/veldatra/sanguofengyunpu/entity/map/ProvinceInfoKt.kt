/*
 * Supplies a fixed table of 34 provincial-level regions, each with short name, full name and
 * six-digit administrative code. JvmName fixes the Java-facing class name as ProvinceInfoKt, so
 * Java callers reach the function as ProvinceInfoKt.getProvinceInfoList().
 */
@file:JvmName("ProvinceInfoKt")

package com.veldatra.sanguofengyunpu.entity.map

// 获取所有省级信息
fun getProvinceInfoList(): List<ProvinceInfo> {
    // listOf builds a new read-only list on each call. Entries run in ascending code order from
    // 110000 to 820000, and every code ends in 0000, so its first two digits alone tell the
    // regions apart, e.g. 44 for 广东 and 81 for 香港.
    return listOf(
        ProvinceInfo("北京", "北京市", "110000"),
        ProvinceInfo("天津", "天津市", "120000"),
        ProvinceInfo("河北", "河北省", "130000"),
        ProvinceInfo("山西", "山西省", "140000"),
        ProvinceInfo("内蒙古", "内蒙古自治区", "150000"),
        ProvinceInfo("辽宁", "辽宁省", "210000"),
        ProvinceInfo("吉林", "吉林省", "220000"),
        ProvinceInfo("黑龙江", "黑龙江省", "230000"),
        ProvinceInfo("上海", "上海市", "310000"),
        ProvinceInfo("江苏", "江苏省", "320000"),
        ProvinceInfo("浙江", "浙江省", "330000"),
        ProvinceInfo("安徽", "安徽省", "340000"),
        ProvinceInfo("福建", "福建省", "350000"),
        ProvinceInfo("江西", "江西省", "360000"),
        ProvinceInfo("山东", "山东省", "370000"),
        ProvinceInfo("河南", "河南省", "410000"),
        ProvinceInfo("湖北", "湖北省", "420000"),
        ProvinceInfo("湖南", "湖南省", "430000"),
        ProvinceInfo("广东", "广东省", "440000"),
        ProvinceInfo("广西", "广西壮族自治区", "450000"),
        ProvinceInfo("海南", "海南省", "460000"),
        ProvinceInfo("重庆", "重庆市", "500000"),
        ProvinceInfo("四川", "四川省", "510000"),
        ProvinceInfo("贵州", "贵州省", "520000"),
        ProvinceInfo("云南", "云南省", "530000"),
        ProvinceInfo("西藏", "西藏自治区", "540000"),
        ProvinceInfo("陕西", "陕西省", "610000"),
        ProvinceInfo("甘肃", "甘肃省", "620000"),
        ProvinceInfo("青海", "青海省", "630000"),
        ProvinceInfo("宁夏", "宁夏回族自治区", "640000"),
        ProvinceInfo("新疆", "新疆维吾尔自治区", "650000"),
        ProvinceInfo("台湾", "台湾省", "710000"),
        ProvinceInfo("香港", "香港特别行政区", "810000"),
        ProvinceInfo("澳门", "澳门特别行政区", "820000")
    )
}
