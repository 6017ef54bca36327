/*
 * Reads and writes User as a JSON object with one string field, _id, through Moshi. fromJson walks
 * the object's names, keeps _id and skips everything else, then copies what it found into a
 * default User. toJson always writes exactly that one field.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): User {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the position in options, so 0 is _id; any other name gives -1 and is
      // skipped together with its value.
      when (reader.selectName(options)) {
        // A JSON null for _id is rejected rather than stored; if _id appears twice, the later
        // value wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'id' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing _id keeps User's default id.
    val result = User()
    return result.copy(
        id = id ?: result.id
    )
  }

  public override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("User").append(')') }
}
