/*
 * Converts ChargesRequestDTO to and from JSON objects with Moshi's streaming reader and writer.
 * Reading stores each known key in a nullable local and skips unknown keys. The object is built
 * only after the closing brace, so every field must appear with a non-null value. Writing emits
 * all five keys in a fixed order through one shared string adapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChargesRequestDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChargesRequestDTO>() {

    /**
     * The key order here sets the indexes matched in fromJson: selectName returns 0 for "id"
     * through 4 for "wallet", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "productId", "side", "type", "wallet")

    /**
     * One String adapter is shared by all five fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ChargesRequestDTO {
        var id: String? = null
        var productId: String? = null
        var side: String? = null
        var type: String? = null
        var wallet: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here at once, while an absent key fails
                // later at construction; a repeated key just overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("productId", "productId", reader)
                2 -> side = stringAdapter.fromJson(reader) ?: throw unexpectedNull("side", "side", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                4 -> wallet = stringAdapter.fromJson(reader) ?: throw unexpectedNull("wallet", "wallet", reader)
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not, so
                    // extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Key order in the input does not matter, because construction waits until the whole
        // object has been read.
        return ChargesRequestDTO(
            id = id ?: throw missingProperty("id", "id", reader),
            productId = productId ?: throw missingProperty("productId", "productId", reader),
            side = side ?: throw missingProperty("side", "side", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            wallet = wallet ?: throw missingProperty("wallet", "wallet", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChargesRequestDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("side")
        stringAdapter.toJson(writer, value.side)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("wallet")
        stringAdapter.toJson(writer, value.wallet)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 21 characters for "GeneratedJsonAdapter(", 17 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("ChargesRequestDTO").append(')') }
}
