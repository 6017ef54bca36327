/*
 * Converts Credentials to and from a JSON object with six string keys, reading and writing all of
 * them through one shared String adapter. fromJson collects each known key into a nullable local,
 * rejects explicit nulls and skips unknown keys. It then builds the object with device, which has
 * no default, and fills the other five from the defaults where they are absent. toJson writes all
 * six keys in a fixed order, including empty strings.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<Credentials>() {
  /**
   * Option indices 0 to 5 must match the when branches below; refresh_token and email_plain are
   * the JSON names of refreshToken and email_plain.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password",
      "refresh_token", "code", "email_plain", "device")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun fromJson(reader: JsonReader): Credentials {
    var email: String? = null
    var password: String? = null
    var refreshToken: String? = null
    var code: String? = null
    var emailPlain: String? = null
    var device: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names return -1 and are skipped along with their values, so extra fields do not
      // fail the read.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'email' was null at ${reader.path}")
        1 -> password = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'password' was null at ${reader.path}")
        2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'refreshToken' was null at ${reader.path}")
        3 -> code = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'code' was null at ${reader.path}")
        4 -> emailPlain = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'email_plain' was null at ${reader.path}")
        5 -> device = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'device' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // device is the only property without a default, so its absence throws before the copy; for
    // example, {"device":"d","email":"e"} gives email e, device d and empty password,
    // refreshToken, code and email_plain.
    val result = Credentials(device = device ?: throw
        JsonDataException("Required property 'device' missing at ${reader.path}"))
    return result.copy(
        email = email ?: result.email,
        password = password ?: result.password,
        refreshToken = refreshToken ?: result.refreshToken,
        code = code ?: result.code,
        email_plain = emailPlain ?: result.email_plain
    )
  }

  /**
   * A null value throws rather than writing JSON null; wrapping the adapter with nullSafe() allows
   * null.
   */
  public override fun toJson(writer: JsonWriter, value: Credentials?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("email_plain")
    stringAdapter.toJson(writer, value.email_plain)
    writer.name("device")
    stringAdapter.toJson(writer, value.device)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Credentials").append(')') }
}
