/*
 * Reads and writes ValuationHistoryDTO.ConfigDTO as a JSON object with four required keys.
 * fromJson stores each recognized key in a nullable local and throws at once on a JSON null. After
 * the object closes, it throws for the first key, in constructor order, that never appeared.
 * toJson writes the four keys back in a fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValuationHistoryDTO_ConfigDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValuationHistoryDTO.ConfigDTO>() {

    /**
     * The index of each name in this list is the case number used in fromJson.
     */
    private val options =
        JsonReader.Options.of("dateFormat", "currencyCode", "numberOfDecimals", "labels")
    /**
     * Shared by dateFormat and currencyCode, although it is requested under the name dateFormat.
     */
    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "dateFormat")
    /**
     * Int::class.java is the primitive int class, so Moshi supplies its built-in int adapter, and
     * a number with a fractional part fails to read.
     */
    private val intAdapter =
        moshi.adapter<Int>(Int::class.java, emptySet(), "numberOfDecimals")

    /**
     * labels is read as a JSON object whose entries become a Map<String, String>; an empty object
     * gives an empty map.
     */
    private val mapOfStringStringAdapter =
        moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java,
            String::class.java,
            String::class.java), emptySet(), "labels")

    override fun fromJson(reader: JsonReader): ValuationHistoryDTO.ConfigDTO {
        reader.beginObject()
        var dateFormat: String? = null
        var currencyCode: String? = null
        var numberOfDecimals: Int? = null
        var labels: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dateFormat", "dateFormat", reader)
                1 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currencyCode", "currencyCode", reader)
                2 -> numberOfDecimals = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "numberOfDecimals", "numberOfDecimals", reader)
                3 -> labels = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("labels", "labels", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with dateFormat, currencyCode and numberOfDecimals but no labels ends the
        // loop with labels still null, so missingProperty reports labels.
        return ValuationHistoryDTO.ConfigDTO(
            dateFormat ?: throw Util.missingProperty("dateFormat", "dateFormat", reader),
            currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
            numberOfDecimals ?: throw Util.missingProperty("numberOfDecimals",
                "numberOfDecimals",
                reader),
            labels ?: throw Util.missingProperty("labels", "labels", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValuationHistoryDTO.ConfigDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("dateFormat")
        stringAdapter.toJson(writer, value_.dateFormat)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("numberOfDecimals")
        intAdapter.toJson(writer, value_.numberOfDecimals)
        writer.name("labels")
        mapOfStringStringAdapter.toJson(writer, value_.labels)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ValuationHistoryDTO.ConfigDTO)"
}
