/*
 * Room database holding the product and category tables at schema version 11; Converters handle
 * column types Room cannot store natively, and getDao exposes the queries.
 */
package com.fenretor.core_database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.fenretor.core_database.models.Category
import com.fenretor.core_database.models.Converters
import com.fenretor.core_database.models.Product

@Database(entities = [Product::class,
    Category::class],
    version = 11, exportSchema = false)
@TypeConverters(Converters::class)
abstract class ProductDatabase : RoomDatabase() {
    abstract fun getDao(): ProductDao
}
