/*
 * Converts ApiAsset to and from JSON by hand, reading the keys "_id", "file" and "name" through
 * one shared nullable-string adapter. fromJson walks the object once and matches each key by index
 * against a precomputed options table. It then builds a default ApiAsset and copies over only the
 * fields that were seen. toJson writes the same three keys in a fixed order.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiAssetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiAsset>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, so the branches in fromJson depend on
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "file", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): ApiAsset {
    var id: String? = null
    var file: String? = null
    var name: String? = null
    // The idSet, fileSet and nameSet flags tell an absent key apart from an explicit null, so only
    // keys that appear override the defaults.
    var idSet = false
    var fileSet = false
    var nameSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { 
            id = nullableStringAdapter.fromJson(reader)
            idSet = true
        }
        1 -> { 
            file = nullableStringAdapter.fromJson(reader)
            fileSet = true
        }
        2 -> { 
            name = nullableStringAdapter.fromJson(reader)
            nameSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no arguments, the constructor supplies the declared defaults, which the copy below
    // keeps for absent keys.
    val result = ApiAsset(
        
        
        
        
    )
    // For {"_id":"a1","extra":5} the result has id "a1", file "" and name "". For {"file":null},
    // file becomes null rather than the empty default.
    return result.copy(id = if (idSet) id else result.id,
    file = if (fileSet) file else result.file,
    name = if (nameSet) name else result.name)
  }

  override fun toJson(writer: JsonWriter, value: ApiAsset?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("file")
    nullableStringAdapter.toJson(writer, value.file)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiAsset)"
}
