/*
 * Product is a Room entity for the product table, keyed by productId, and its Code and List<Asset>
 * fields need type converters such as those in Converters to fit in a column. It also implements
 * Parcelable by hand. writeToParcel puts the constructor fields into a Parcel in a fixed order,
 * and CREATOR.createFromParcel reads them back in that same order. Code and each Asset write their
 * own fields inline, so each nested read must happen at the matching point in the stream.
 */
package com.fenretor.core_database.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "product")
data class Product(
        @PrimaryKey @ColumnInfo(name = "id") var productId: String = "",
        var code: Code = Code(),
        var assets: List<Asset> = listOf(),
        var image: String = "",
        @ColumnInfo(name = "category_id") var category: String = "0",
        var categoryName: String = "",
        var categoryImage: String = "",
        var isYour: Boolean = false,
        var name: String = "",
        var isCloak: Boolean = false,
        var position: Int = 0,
        var shouldHideSeeAll: Boolean = true
) : Parcelable {

    // Columns that ProductDao orders and filters by; the mapper leaves them at their defaults.
    @ColumnInfo(name = "updated") var updated: Long = 0L
    @ColumnInfo(name = "attributes") var attributes: String = ""

    override fun toString(): String {
        return "ID: $productId | Name = $name | IsYour = $isYour"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only constructor properties are written; updated and attributes are left out, so a parceled
     * copy comes back with 0L and an empty string for them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        code.writeToParcel(parcel, 0)
        // The count goes first so the reader knows how many Asset records follow; for two assets
        // it writes 2 and then the two assets.
        parcel.writeInt(assets.size)
        assets.forEach { asset ->
            asset.writeToParcel(parcel, 0)
        }
        parcel.writeString(image)
        parcel.writeString(category)
        parcel.writeString(categoryName)
        parcel.writeString(categoryImage)
        parcel.writeInt(if (isYour) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(if (isCloak) 1 else 0)
        parcel.writeInt(position)
        parcel.writeInt(if (shouldHideSeeAll) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                    parcel.readString() ?: "",
                    Code.createFromParcel(parcel),
                    parcel.readInt().let { size ->
                        ArrayList<Asset>(size).apply {
                            repeat(size) {
                                // Asset's CREATOR is fetched by reflection as a static field, and
                                // its result is cast to Asset once for each counted item.
                                add((Asset::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as Asset)
                            }
                        }
                    },
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt() != 0,
                    parcel.readString() ?: "",
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

}
