/*
 * Room entity and Parcelable for one row of the category table, where parent_id holds the parent's
 * id and so forms the tree that getConnectedCategories walks.
 */
package com.fenretor.core_database.models

import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.android.parcel.Parcelize

@Parcelize
@Entity(tableName = "category")
data class Category @JvmOverloads constructor(
    @PrimaryKey @ColumnInfo(name = "id") var id: String = "0",
    @ColumnInfo(name = "name") var name: String = "",
    @ColumnInfo(name = "order") var order: Int = 0,
    @ColumnInfo(name = "level") var level: Int = 0,
    @ColumnInfo(name = "image") var image: String = "",
    @ColumnInfo(name = "children_count") var childrenCount: Int = 0,
    @ColumnInfo(name = "is_active") var isActive: Boolean = false,
    @ColumnInfo(name = "parent_id") var parent: String = "0"
) : Parcelable {
    /**
     * The isActive flag is printed under the label IsYour.
     */
    override fun toString(): String {
        return "ID: ${this.id} | Name = ${this.name} | IsYour = ${this.isActive}"
    }
}
