/*
 * Converts Auth to and from a JSON object with the keys token and refresh_token, reading both
 * through one shared String adapter. fromJson walks the object key by key and keeps the last value
 * seen for each known key. It skips unknown keys and fails if either key is absent or null. toJson
 * writes both keys in a fixed order.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthJsonAdapter(moshi: Moshi) : JsonAdapter<Auth>() {
  /**
   * Key order sets the indices that selectName returns, so the when branches 0 and 1 must stay in
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun fromJson(reader: JsonReader): Auth {
    var token: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'token' was null at ${reader.path}")
        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'refreshToken' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, so a missing key throws here, after the whole object has been
    // consumed.
    return Auth(
        token = token ?: throw JsonDataException("Required property 'token' missing at ${reader.path}"),
        refreshToken = refreshToken ?: throw
            JsonDataException("Required property 'refreshToken' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value: Auth?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }

  public override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Auth").append(')') }
}
