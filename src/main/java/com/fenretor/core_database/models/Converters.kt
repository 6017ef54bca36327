/*
 * Room converters that use Gson to store a List<Asset> or a Code as one JSON string and parse it
 * back.
 */
package com.fenretor.core_database.models

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object Converters {

    /**
     * The anonymous TypeToken subclass keeps the List<Asset> element type, which erasure would
     * otherwise drop.
     */
    private val listType = object : TypeToken<List<Asset>>() {

    }.type

    @TypeConverter
    @JvmStatic
    fun fromString(value: String): List<Asset> {
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: List<Asset>) = Gson().toJson(list)

    @TypeConverter
    @JvmStatic
    fun toCode(value: String): Code = Gson().fromJson(value, Code::class.java)

    @TypeConverter
    @JvmStatic
    fun fromCode(code: Code): String = Gson().toJson(code)

}
