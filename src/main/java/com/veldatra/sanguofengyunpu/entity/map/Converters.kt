/*
 * Room type converters that store list columns as Gson JSON text and parse them back; each from/to
 * pair must stay symmetric so stored strings round-trip.
 */
package com.veldatra.sanguofengyunpu.entity.map

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    @TypeConverter
    fun fromStringList(list: List<String>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toStringList(value: String): List<String> {
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise drop.
        val listType = object: TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromDoubleListList(list: List<List<Double>>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toDoubleListList(value: String): List<List<Double>> {
        val listType = object: TypeToken<List<List<Double>>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromDistrictEntityList(list: List<DistrictEntity>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toDistrictEntityList(value: String): List<DistrictEntity> {
        // Gson matches JSON keys to field names by default, so renaming DistrictEntity fields
        // stops older stored text from parsing into them.
        val listType = object: TypeToken<List<DistrictEntity>>() {}.type
        return Gson().fromJson(value, listType)
    }

}
