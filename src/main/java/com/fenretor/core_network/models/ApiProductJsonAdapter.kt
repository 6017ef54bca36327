/*
 * Converts ApiProduct to and from JSON with Moshi, translating keys such as position_in_category
 * into the Kotlin properties. Every property here is nullable, so fromJson pairs each local value
 * with a Set flag to tell a missing key from one sent as null. A missing key takes the default
 * from ApiProduct(), while an explicit null is kept. Nested category, assets and code values go to
 * adapters that the supplied Moshi instance provides for those types, and toJson writes all nine
 * keys in a fixed order.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiProductJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct>() {

    // Define the JSON keys you expect to parse
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_id",
            "name",
            "image",
            "position_in_category",
            "is_your_product",
            "product_type",
            "category",
            "assets",
            "code"
        )

    // Create delegate adapters for each property type
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType gives the boxed Integer class, so this adapter can read and write null for
     * positionInCategory.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "positionInCategory")

    /**
     * Boxed for the same reason as the Int adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isYourProduct")

    private val nullableApiCategoryAdapter: JsonAdapter<ApiCategory?> =
        moshi.adapter(ApiCategory::class.java, emptySet(), "category")

    /**
     * Types.newParameterizedType builds the full List<ApiAsset> type, so Moshi picks an adapter
     * for the ApiAsset elements; a plain List class would lose the element type.
     */
    private val nullableListOfApiAssetAdapter: JsonAdapter<List<ApiAsset>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiAsset::class.java), emptySet(), "assets")

    private val nullableApiCodeAdapter: JsonAdapter<ApiCode?> =
        moshi.adapter(ApiCode::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ApiProduct {
        var id: String? = null
        var name: String? = null
        var image: String? = null
        var positionInCategory: Int? = null
        var isYourProduct: Boolean? = null
        var productType: String? = null
        var category: ApiCategory? = null
        var assets: List<ApiAsset>? = null
        var code: ApiCode? = null

        // These flags are needed because the values above start as null and may also be set to
        // null from JSON; only the flags show whether a key was present.
        var idSet = false
        var nameSet = false
        var imageSet = false
        var positionInCategorySet = false
        var isYourProductSet = false
        var productTypeSet = false
        var categorySet = false
        var assetsSet = false
        var codeSet = false

        // This section handles the JSON parsing
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of options; a key repeated in the object overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = true
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    imageSet = true
                }
                3 -> {
                    positionInCategory = nullableIntAdapter.fromJson(reader)
                    positionInCategorySet = true
                }
                4 -> {
                    isYourProduct = nullableBooleanAdapter.fromJson(reader)
                    isYourProductSet = true
                }
                5 -> {
                    productType = nullableStringAdapter.fromJson(reader)
                    productTypeSet = true
                }
                6 -> {
                    category = nullableApiCategoryAdapter.fromJson(reader)
                    categorySet = true
                }
                7 -> {
                    assets = nullableListOfApiAssetAdapter.fromJson(reader)
                    assetsSet = true
                }
                8 -> {
                    code = nullableApiCodeAdapter.fromJson(reader)
                    codeSet = true
                }
                else -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // and then its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"name":null,"is_your_product":true} gives name null and isYourProduct true,
        // while id, image, positionInCategory, productType, category, assets and code keep the
        // values of ApiProduct().
        reader.endObject()

        // Start from the defaults and copy in the values present in the JSON.
        return ApiProduct().copy(
            id = if (idSet) id else ApiProduct().id,
            name = if (nameSet) name else ApiProduct().name,
            image = if (imageSet) image else ApiProduct().image,
            positionInCategory = if (positionInCategorySet) positionInCategory else ApiProduct().positionInCategory,
            isYourProduct = if (isYourProductSet) isYourProduct else ApiProduct().isYourProduct,
            productType = if (productTypeSet) productType else ApiProduct().productType,
            category = if (categorySet) category else ApiProduct().category,
            assets = if (assetsSet) assets else ApiProduct().assets,
            code = if (codeSet) code else ApiProduct().code
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiProduct?) {
        // A null product is rejected instead of being written as a JSON null; nullable fields
        // inside it are passed to their adapters as null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("position_in_category")
        nullableIntAdapter.toJson(writer, value.positionInCategory)
        writer.name("is_your_product")
        nullableBooleanAdapter.toJson(writer, value.isYourProduct)
        writer.name("product_type")
        nullableStringAdapter.toJson(writer, value.productType)
        writer.name("category")
        // Nested objects and the list are written by the same delegate adapters used for reading,
        // so their inner key names come from those adapters.
        nullableApiCategoryAdapter.toJson(writer, value.category)
        writer.name("assets")
        nullableListOfApiAssetAdapter.toJson(writer, value.assets)
        writer.name("code")
        nullableApiCodeAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiProduct)"
}
