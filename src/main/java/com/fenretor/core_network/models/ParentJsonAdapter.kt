/*
 * Reads and writes Parent as a JSON object with the keys _id, name, order, level, image and
 * active. fromJson collects each known key into a nullable local, then copies the non-null ones
 * over a default Parent(). An absent key keeps its default, while a key present with null fails.
 * toJson always writes all six keys.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParentJsonAdapter(moshi: Moshi) : JsonAdapter<Parent>() {
  /**
   * The positions here are the numbers selectName returns, so 0 means the JSON key _id, and the
   * when branches must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "order", "level",
      "image", "active")

  /**
   * One string adapter serves id, name and image; the last argument only names the property in
   * Moshi's messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  public override fun fromJson(reader: JsonReader): Parent {
    var id: String? = null
    var name: String? = null
    var order: Int? = null
    var level: Int? = null
    var image: String? = null
    var active: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"_id": null} throws JsonDataException with the reader's path instead of
        // leaving id at its default.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> name = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'name' was null at ${reader.path}")
        2 -> order = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'order' was null at ${reader.path}")
        3 -> level = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'level' was null at ${reader.path}")
        4 -> image = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'image' was null at ${reader.path}")
        5 -> active = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'active' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"_id":"a","x":1} skips x and returns a default Parent() with only id replaced by
    // "a".
    val result = Parent()
    return result.copy(
        id = id ?: result.id,
        name = name ?: result.name,
        order = order ?: result.order,
        level = level ?: result.level,
        image = image ?: result.image,
        active = active ?: result.active
    )
  }

  public override fun toJson(writer: JsonWriter, value: Parent?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The id is written under _id, the same key fromJson reads, so the output reads back into an
    // equal Parent.
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("active")
    booleanAdapter.toJson(writer, value.active)
    writer.endObject()
  }

  /**
   * 28 is the exact length of the result, GeneratedJsonAdapter(Parent).
   */
  public override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Parent").append(')') }
}
