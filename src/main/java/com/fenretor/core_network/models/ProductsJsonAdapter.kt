/*
 * Reads and writes Products, an object with a nullable products list and an int total, and fills
 * absent keys from a default Products().
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductsJsonAdapter(moshi: Moshi) : JsonAdapter<Products>() {
  private val options: JsonReader.Options = JsonReader.Options.of("products", "total")

  /**
   * The list type is built with Types.newParameterizedType, so Moshi looks up an adapter for
   * List<ApiProduct> rather than a raw List.
   */
  private val nullableListOfApiProductAdapter: JsonAdapter<List<ApiProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiProduct::class.java),
      emptySet(), "products")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  public override fun fromJson(reader: JsonReader): Products {
    var products: List<ApiProduct>? = null
    // productsSet separates a missing key from an explicit null. Without a products key the
    // default empty list is kept, and with "products": null the result holds null.
    var productsSet = false
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // products is nullable, so an explicit null is kept.
        0 -> {
          products = nullableListOfApiProductAdapter.fromJson(reader)
          productsSet = true
        }
        // A null total throws, while an absent total stays 0.
        1 -> total = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'total' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Products()
    return result.copy(
        products = if (productsSet) products else result.products,
        total = total ?: result.total
    )
  }

  public override fun toJson(writer: JsonWriter, value: Products?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    nullableListOfApiProductAdapter.toJson(writer, value.products)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  /**
   * 30 is the length of GeneratedJsonAdapter(Products).
   */
  public override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Products").append(')') }
}
