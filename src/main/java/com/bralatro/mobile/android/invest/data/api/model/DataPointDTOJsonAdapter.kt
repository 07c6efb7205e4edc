/*
 * Maps a JSON object with "date" and "mid" keys to a DataPointDTO and back, reading date as a
 * String and handing mid to the adapter Moshi resolves for MidDTO. fromJson fills two nullable
 * locals while scanning keys in any order, and builds the object only after the closing brace.
 * toJson writes date then mid.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataPointDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DataPointDTO>() {
    /**
     * selectName returns the position in this list, so branch 0 is "date" and branch 1 is "mid";
     * keep the names and the when branches in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "mid")
    private val dateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    private val midAdapter: JsonAdapter<MidDTO> = moshi.adapter(MidDTO::class.java, emptySet(), "mid")

    override fun toString(): String = "GeneratedJsonAdapter(DataPointDTO)"

    override fun fromJson(reader: JsonReader): DataPointDTO {
        reader.beginObject()
        var date: String? = null
        var mid: MidDTO? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values; a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> {
                    date = this.dateAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }
                1 -> {
                    mid = this.midAdapter.fromJson(reader)
                    if (mid == null) {
                        throw Util.unexpectedNull("mid", "mid", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object, date is reported missing before mid.
        if (date == null) {
            throw Util.missingProperty("date", "date", reader)
        } else if (mid != null) {
            // Arguments are positional with mid first and must match the order of the DataPointDTO
            // constructor.
            return DataPointDTO(mid, date)
        } else {
            throw Util.missingProperty("mid", "mid", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: DataPointDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        this.dateAdapter.toJson(writer, value.date)
        writer.name("mid")
        this.midAdapter.toJson(writer, value.mid)
        writer.endObject()
    }
}
