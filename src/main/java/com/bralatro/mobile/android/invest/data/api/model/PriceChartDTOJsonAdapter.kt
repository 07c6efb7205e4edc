/*
 * Converts between JSON objects and PriceChartDTO. fromJson matches each key against the options
 * table, decodes it with the matching delegate adapter into a local variable, and skips unknown
 * keys. Only after endObject does it check that the four required fields arrived and build the
 * DTO. rightGap is the one field allowed to be missing or null. toJson writes all five fields in
 * declaration order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("unused")
class PriceChartDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PriceChartDTO>() {
    /**
     * The index order here must match the when branches, from 0 for rightGap to 4 for dataPoints.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rightGap", "currencyCode", "numberOfDecimals", "dateFormat", "dataPoints")
    /**
     * Uses the boxed Long type so that the decoded value can be null.
     */
    private val rightGapAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "rightGap")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "currencyCode")
    private val numberOfDecimalsAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "numberOfDecimals")
    /**
     * Built from a parameterized List type, so Moshi decodes each element with its DataPointDTO
     * adapter.
     */
    private val dataPointsAdapter: JsonAdapter<List<DataPointDTO>> = moshi.adapter<List<DataPointDTO>>(Types.newParameterizedType(List::class.java, DataPointDTO::class.java), emptySet(), "dataPoints")

    override fun fromJson(reader: JsonReader): PriceChartDTO {
        var rightGap: Long? = null
        var currencyCode: String? = null
        var numberOfDecimals: Long? = null
        var dateFormat: String? = null
        var dataPoints: List<DataPointDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null and an absent key both leave rightGap null, so neither one raises an
                // error.
                0 -> rightGap = rightGapAdapter.fromJson(reader)
                1 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                2 -> numberOfDecimals = numberOfDecimalsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfDecimals", "numberOfDecimals", reader)
                3 -> dateFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFormat", "dateFormat", reader)
                4 -> dataPoints = dataPointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataPoints", "dataPoints", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If currencyCode, numberOfDecimals, dateFormat or dataPoints never arrived,
        // missingProperty is thrown here. If one was sent as JSON null, it already failed inside
        // the loop.
        return PriceChartDTO(rightGap, currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader), numberOfDecimals
                ?: throw Util.missingProperty("numberOfDecimals", "numberOfDecimals", reader), dateFormat
                ?: throw Util.missingProperty("dateFormat", "dateFormat", reader), dataPoints
                ?: throw Util.missingProperty("dataPoints", "dataPoints", reader))
    }

    override fun toJson(writer: JsonWriter, value: PriceChartDTO?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rightGap")
        // The rightGap name is written even when its value is null. Whether the key then appears
        // in the output depends on the writer's serializeNulls setting.
        rightGapAdapter.toJson(writer, value.rightGap)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("numberOfDecimals")
        numberOfDecimalsAdapter.toJson(writer, value.numberOfDecimals)
        writer.name("dateFormat")
        stringAdapter.toJson(writer, value.dateFormat)
        writer.name("dataPoints")
        dataPointsAdapter.toJson(writer, value.dataPoints)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PriceChartDTO)"
    }
}
