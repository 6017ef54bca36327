/*
 * Converts ApiCategory to and from JSON by matching the eight keys against an options table and
 * reading each one through a Moshi adapter for its type. fromJson collects values in nullable
 * locals, skips unknown keys, and throws JsonDataException when a non-nullable field holds an
 * explicit null. It then builds the result with defaults for absent required fields and uses copy
 * to apply image and parent only when their keys appeared. toJson writes all eight keys in the
 * same order.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiCategory>() {
  /**
   * selectName returns the position in this list, so branches 0 to 7 in fromJson follow this order
   * exactly; reordering it would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "order", "level",
      "image", "children_count", "active_products", "parent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This one int adapter serves order, level and children_count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "active")

  private val nullableParentAdapter: JsonAdapter<Parent?> = moshi.adapter(Parent::class.java,
      emptySet(), "parent")

  override fun fromJson(reader: JsonReader): ApiCategory {
    var id: String? = null
    var name: String? = null
    var order: Int? = null
    var level: Int? = null
    var image: String? = null
    var children: Int? = null
    var active: Boolean? = null
    var parent: Parent? = null
    // Only the two nullable fields need presence flags, because a required local that is still
    // null can only mean its key was absent.
    var imageSet = false
    var parentSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit null fails with the reader's path instead of falling back to the default,
          // so {"name":null} throws at $.name.
          if (id == null) {
            throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
          }
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
          }
        }
        2 -> {
          order = intAdapter.fromJson(reader)
          if (order == null) {
            throw JsonDataException("Non-null value 'order' was null at ${reader.path}")
          }
        }
        3 -> {
          level = intAdapter.fromJson(reader)
          if (level == null) {
            throw JsonDataException("Non-null value 'level' was null at ${reader.path}")
          }
        }
        4 -> {
          image = nullableStringAdapter.fromJson(reader)
          imageSet = true
        }
        5 -> {
          children = intAdapter.fromJson(reader)
          if (children == null) {
            throw JsonDataException("Non-null value 'children' was null at ${reader.path}")
          }
        }
        6 -> {
          active = booleanAdapter.fromJson(reader)
          if (active == null) {
            throw JsonDataException("Non-null value 'active' was null at ${reader.path}")
          }
        }
        7 -> {
          parent = nullableParentAdapter.fromJson(reader)
          parentSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys take the same defaults the class declares, so {"_id":"c1"} yields name
    // "", order 0, level 0, children 0 and active false.
    val result = ApiCategory(
        id = id ?: "",
        name = name ?: "",
        order = order ?: 0,
        level = level ?: 0,
        
        children = children ?: 0,
        active = active ?: false,
        
    )
    // For {"_id":"c1","image":null}, image becomes null instead of "", while an absent parent
    // keeps its null default.
    return result.copy(image = if (imageSet) image else result.image,
    parent = if (parentSet) parent else result.parent)
  }

  override fun toJson(writer: JsonWriter, value: ApiCategory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("children_count")
    intAdapter.toJson(writer, value.children)
    writer.name("active_products")
    booleanAdapter.toJson(writer, value.active)
    writer.name("parent")
    nullableParentAdapter.toJson(writer, value.parent)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiCategory)"
}
