package com.fenretor.core_database.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object Converters {

    /**
     * The anonymous TypeToken subclass keeps the Asset element type, which generic erasure would
     * otherwise drop.
     */
    private val listType = object : TypeToken<List<Asset>>() {

    }.type

    @JvmStatic
    fun fromString(value: String): List<Asset> {
        return Gson().fromJson(value, listType)
    }

    @JvmStatic
    fun fromArrayList(list: List<Asset>) = Gson().toJson(list)

}
