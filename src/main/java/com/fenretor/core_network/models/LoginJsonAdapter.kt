/*
 * Converts a JSON object with "user" and "auth" objects to and from a Login. Each value is handed
 * to the adapter that Moshi supplies for its type. Reading collects both values, skips unknown
 * names, and throws unless both were present and non-null. Unlike the Error and Failure adapters,
 * there are no defaults to fall back on.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginJsonAdapter(moshi: Moshi) : JsonAdapter<Login>() {
    /**
     * Index 0 is "user" and index 1 is "auth", which must match the branches below.
     */
    private val options = JsonReader.Options.of("user", "auth")

    private val userAdapter = moshi.adapter<User>(User::class.java, emptySet(), "user")

    private val authAdapter = moshi.adapter<Auth>(Auth::class.java, emptySet(), "auth")

    override fun fromJson(reader: JsonReader): Login {
        var user: User? = null
        var auth: Auth? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present JSON null throws at once with the current path. An absent key is only
                // caught after the whole object is read.
                0 -> user = userAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'user' was null at " + reader.path)
                1 -> auth = authAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'auth' was null at " + reader.path)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after endObject, so the path in the message points past
        // the object. For example, {"user":{…}} alone throws for 'auth'.
        return Login(
            user = user ?: throw JsonDataException("Required property 'user' missing at " + reader.path),
            auth = auth ?: throw JsonDataException("Required property 'auth' missing at " + reader.path)
        )
    }

    override fun toJson(writer: JsonWriter, value: Login?) {
        // Writing needs a non-null Login, and both nested values are always written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("auth")
        authAdapter.toJson(writer, value.auth)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Login" + ")"
    }
}
