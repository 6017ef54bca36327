/*
 * Converts a JSON object with one "errors" array to and from a Failure. Each array element is
 * parsed by the adapter that Moshi supplies for Error. Unknown names are skipped. An absent array
 * becomes the empty list from a default Failure.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FailureJsonAdapter(moshi: Moshi) : JsonAdapter<Failure>() {
    /**
     * selectName returns 0 for "errors" and -1 for any other name.
     */
    private val options = JsonReader.Options.of("errors")

    /**
     * The parameterized List<Error> type makes Moshi build a list adapter that delegates each
     * element to its Error adapter.
     */
    private val listOfErrorAdapter = moshi.adapter<List<Error>>(Types.newParameterizedType(List::class.java, Error::class.java), emptySet(), "errors")

    override fun fromJson(reader: JsonReader): Failure {
        var errors: List<Error>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array throws instead of being replaced by the default.
                0 -> errors = listOfErrorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'errors' was null at " + reader.path)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} yields Failure(emptyList-like default), so raw falls back to its fixed
        // text.
        return Failure(
            errors ?: Failure().errors
        )
    }

    override fun toJson(writer: JsonWriter, value: Failure?) {
        if (value == null) {
            // Writing rejects only a null Failure itself.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Failure" + ")"
    }
}
