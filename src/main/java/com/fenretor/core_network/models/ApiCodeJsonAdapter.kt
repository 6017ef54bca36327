/*
 * Reads and writes ApiCode objects as JSON with Moshi, mapping the keys _id, full_code, is_active
 * and assigned_date onto the four properties. fromJson collects each known key into a local and
 * skips unknown keys. Any key left absent is filled from a default ApiCode instance, while an
 * explicit JSON null for a known key fails the parse. toJson writes all four keys in that fixed
 * order.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiCodeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCode>() {

    // Define the JSON keys you expect to parse
    private val options: JsonReader.Options =
        JsonReader.Options.of("_id", "full_code", "is_active", "assigned_date")

    // Create delegate adapters for each property type
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isActive")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "assignedDate")

    override fun fromJson(reader: JsonReader): ApiCode {
        var id: String? = null
        var fullCode: String? = null
        var isActive: Boolean? = null
        var assignedDate: Long? = null

        // This section handles the JSON parsing
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching key in options, so 0 to 3 follow the
            // order _id, full_code, is_active, assigned_date; a key repeated in the object
            // overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> fullCode = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'fullCode' was null at ${reader.path}")
                2 -> isActive = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'isActive' was null at ${reader.path}")
                3 -> assignedDate = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'assignedDate' was null at ${reader.path}")
                else -> {
                    // An unmatched name is not consumed by selectName, so it must be skipped
                    // before its value to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"full_code":"A1","extra":1} yields fullCode "A1", with id, isActive and
        // assignedDate taken from ApiCode() and the extra key skipped.
        reader.endObject()

        // Start from the defaults and copy in the values read from JSON.
        return ApiCode().copy(
            id = id ?: ApiCode().id,
            fullCode = fullCode ?: ApiCode().fullCode,
            isActive = isActive ?: ApiCode().isActive,
            assignedDate = assignedDate ?: ApiCode().assignedDate
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiCode?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("full_code")
        stringAdapter.toJson(writer, value.fullCode)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("assigned_date")
        longAdapter.toJson(writer, value.assignedDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiCode)"
}
