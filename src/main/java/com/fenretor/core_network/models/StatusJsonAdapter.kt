/*
 * Reads and writes Status, an object with a single boolean key, exists.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatusJsonAdapter(moshi: Moshi) : JsonAdapter<Status>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exists")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "exists")

  public override fun fromJson(reader: JsonReader): Status {
    var exists: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "exists": null throws JsonDataException; only an absent key takes the
        // default.
        0 -> exists = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'exists' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"exists":true,"other":1} skips other and returns Status(exists = true).
    val result = Status()
    return result.copy(
        exists = exists ?: result.exists
    )
  }

  /**
   * The exists key is always written, so the output never relies on the default.
   */
  public override fun toJson(writer: JsonWriter, value: Status?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exists")
    booleanAdapter.toJson(writer, value.exists)
    writer.endObject()
  }

  /**
   * 28 is the length of GeneratedJsonAdapter(Status).
   */
  public override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Status").append(')') }
}
