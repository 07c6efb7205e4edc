/*
 * Reads and writes ValuationHistoryDTO.ItemDTO as a JSON object with a required date string and a
 * required properties array. fromJson passes each array element to the PropertyDTO adapter through
 * a list adapter from Moshi, so one bad property stops the whole item. The presence and null
 * checks for date and properties happen here.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValuationHistoryDTO_ItemDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValuationHistoryDTO.ItemDTO>() {

    private val options = JsonReader.Options.of("date", "properties")
    /**
     * Requested under the name date and used only for that key.
     */
    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "date")
    /**
     * The parameterized List<PropertyDTO> type makes Moshi return a list adapter that decodes the
     * elements one by one with the PropertyDTO adapter.
     */
    private val listOfValuationHistoryDTOPropertyDTOAdapter =
        moshi.adapter<List<ValuationHistoryDTO.PropertyDTO>>(Types.newParameterizedType(List::class.java,
            ValuationHistoryDTO.PropertyDTO::class.java), emptySet(), "properties")

    override fun fromJson(reader: JsonReader): ValuationHistoryDTO.ItemDTO {
        reader.beginObject()
        var date: String? = null
        var properties: List<ValuationHistoryDTO.PropertyDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // date is kept as an unparsed string; this adapter applies no format to it.
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                    "date",
                    reader)
                1 -> properties = listOfValuationHistoryDTOPropertyDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("properties", "properties", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"date":"d","properties":[]} gives an ItemDTO with an empty list, while
        // omitting properties throws missingProperty.
        return ValuationHistoryDTO.ItemDTO(
            date ?: throw Util.missingProperty("date", "date", reader),
            properties ?: throw Util.missingProperty("properties", "properties", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValuationHistoryDTO.ItemDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("properties")
        listOfValuationHistoryDTOPropertyDTOAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ValuationHistoryDTO.ItemDTO)"
}
