/*
 * Reads and writes BrokerDTO as a JSON object whose only known key, contactDetails, is passed to
 * the BrokerDetailsDTO adapter obtained from Moshi. Other keys are skipped on read, and the value
 * is required and must not be null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrokerDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrokerDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("contactDetails")

    private val brokerDetailsDTOAdapter: JsonAdapter<BrokerDetailsDTO> =
        moshi.adapter(BrokerDetailsDTO::class.java, emptySet(), "contactDetails")

    override fun fromJson(reader: JsonReader): BrokerDTO {
        var contactDetails: BrokerDetailsDTO? = null

        // An extra key, as in {"contactDetails":{...},"other":1}, falls to the -1 branch and is
        // skipped.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contactDetails = brokerDetailsDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contactDetails", "contactDetails", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An object without contactDetails, such as {}, fails here once the object has been read.
        reader.endObject()
        return BrokerDTO(
            contactDetails = contactDetails ?: throw Util.missingProperty("contactDetails", "contactDetails", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BrokerDTO?,
    ) {
        // A null input throws rather than writing a JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("contactDetails")
        brokerDetailsDTOAdapter.toJson(writer, value.contactDetails)
        writer.endObject()
    }

    /**
     * 31 matches the length of the appended text.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(BrokerDTO)") }
}
