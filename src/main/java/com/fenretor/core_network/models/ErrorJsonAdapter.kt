/*
 * Converts a JSON object with "field" and "message" strings to and from an Error, in the same form
 * as Moshi's generated adapters. Reading walks the object's names once, keeps the two known
 * values, skips any other name with its value, and then fills an absent value from a
 * default-constructed Error. Writing always emits both names in a fixed order.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
    /**
     * The index of each name here is the number that selectName returns, so the branches below
     * depend on this order.
     */
    private val options = JsonReader.Options.of("field", "message")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "field")

    override fun fromJson(reader: JsonReader): Error {
        var field: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws, while a key that is absent is
                // allowed and gets the default at the end.
                0 -> field = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'field' was null at " + reader.path)
                1 -> message = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'message' was null at " + reader.path)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"message":"x"} yields Error(Error().field, "x").
        return Error(
            field ?: Error().field,
            message ?: Error().message
        )
    }

    override fun toJson(writer: JsonWriter, value: Error?) {
        if (value == null) {
            // Only a null Error throws here; the nullable value type comes from JsonAdapter.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("field")
        stringAdapter.toJson(writer, value.field)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Error" + ")"
    }
}
