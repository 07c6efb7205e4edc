/*
 * Converts UserCredentials to and from a JSON object whose "username" and "password" members must
 * both be present and non-null strings. fromJson streams the object once and matches each key
 * against a prebuilt options table. It stores each value next to a flag that records the key was
 * seen, and builds the instance only after the object closes with both flags set. toJson writes
 * the two members in a fixed order. Both directions share one String adapter, which is looked up
 * from the Moshi instance at construction.
 */
package com.bralatro.mobile.android.invest.domain.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused")
internal class UserCredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<UserCredentials>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is username and 1 is password.
     * Changing the order on one side only would swap the two fields.
     */
    private val options = JsonReader.Options.of("username", "password")
    @JvmField
    val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "username")
    /**
     * The capacity matches the exact output: 21 characters for the prefix, plus 15 for the type
     * name, plus 1 for the closing parenthesis, gives 37.
     */
    override fun toString() = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserCredentials")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UserCredentials {
        var _usernameFlag = false
        var _username: String? = null
        var _passwordFlag = false
        var _password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options, so extra server fields are
            // tolerated rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well as the name, or the next hasNext and
                    // selectName would read the unknown value as if it were a key.
                    reader.skipValue()
                }
                0 -> {
                    _username = nullableStringAdapter.fromJson(reader)

                    // A key that is present with a JSON null fails at once with unexpectedNull,
                    // which is a different error from a key that is absent.
                    if (_username == null) {
                        throw unexpectedNull("username", "username", reader)
                    }

                    // If a key appears twice, the later value overwrites the earlier one and the
                    // flag stays true.
                    _usernameFlag = true
                }
                1 -> {
                    _password = nullableStringAdapter.fromJson(reader)

                    if (_password == null) {
                        throw unexpectedNull("password", "password", reader)
                    }

                    _passwordFlag = true
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only after the whole object has been read. For example,
        // {"username":"a"} passes the loop and then throws missingProperty for password here. The
        // casts hold because a flag is set only after its value passed the null check.
        return UserCredentials(
            username = if (_usernameFlag) {
                _username
            } else {
                throw missingProperty("username", "username", reader)
            } as String, password = if (_passwordFlag) {
                _password
            } else {
                throw missingProperty("password", "password", reader)
            } as String)
    }

    override fun toJson(writer: JsonWriter, value_: UserCredentials?) {
        // Writing a null UserCredentials is refused. Callers that need null output must wrap this
        // adapter as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has exactly these two members, username first; other keys seen on
        // input are not kept.
        writer.beginObject()
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
