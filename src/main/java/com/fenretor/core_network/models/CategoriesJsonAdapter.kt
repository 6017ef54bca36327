/*
 * Converts Categories to and from JSON, using one Int adapter for both pages and total and one
 * list adapter for categories, which Moshi builds over the ApiCategory adapter. Every key is
 * optional on read, but an explicit null is rejected.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<Categories>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "pages", "total")

  private val listOfApiCategoryAdapter: JsonAdapter<List<ApiCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiCategory::class.java),
      emptySet(), "categories")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pages")

  public override fun fromJson(reader: JsonReader): Categories {
    var categories: List<ApiCategory>? = null
    var pages: Int? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options or -1, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> categories = listOfApiCategoryAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'categories' was null at ${reader.path}")
        1 -> pages = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'pages' was null at ${reader.path}")
        2 -> total = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'total' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys fall back to the constructor defaults by copying a default instance; for
    // example, {"pages":3} yields an empty list, pages 3 and total 0.
    val result = Categories()
    return result.copy(
        categories = categories ?: result.categories,
        pages = pages ?: result.pages,
        total = total ?: result.total
    )
  }

  /**
   * All three keys are always written, so defaults filled in from a sparse object appear
   * explicitly on output.
   */
  public override fun toJson(writer: JsonWriter, value: Categories?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfApiCategoryAdapter.toJson(writer, value.categories)
    writer.name("pages")
    intAdapter.toJson(writer, value.pages)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  /**
   * The capacity only sizes the initial buffer, and the builder grows if the text is longer.
   */
  public override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Categories").append(')') }
}
