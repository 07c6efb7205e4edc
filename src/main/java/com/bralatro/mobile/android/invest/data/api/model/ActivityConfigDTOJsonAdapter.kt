/*
 * Converts between ActivityConfigDTO and a JSON object with "activityTypes" and "minStartDate"
 * keys. The Moshi sub-adapters for each field are resolved once, in the constructor. fromJson
 * matches each name against options, hands known ones to their sub-adapter and skips the rest. It
 * builds the DTO only after endObject, once both values are present. toJson writes both keys in a
 * fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ActivityConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityConfigDTO>() {
    /**
     * The index order here is what fromJson's when branches match on: 0 is activityTypes and 1 is
     * minStartDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activityTypes",
            "minStartDate")

    private val activityTypesAdapter: JsonAdapter<List<ActivityTypeDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ActivityTypeDTO::class.java),
                    emptySet(), "activityTypes")

    private val minStartDateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "minStartDate")

    override fun fromJson(reader: JsonReader): ActivityConfigDTO {
        var activityTypes: List<ActivityTypeDTO>? = null
        var minStartDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, while an absent key is only caught
                // after the loop. A repeated key overwrites the earlier value.
                0 -> activityTypes = activityTypesAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "activityTypes", "activityTypes", reader)
                1 -> minStartDate = minStartDateAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "minStartDate", "minStartDate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value must be skipped before the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActivityConfigDTO(
                activityTypes = activityTypes
                        ?: throw missingProperty("activityTypes", "activityTypes", reader),
                minStartDate = minStartDate
                        ?: throw missingProperty("minStartDate", "minStartDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivityConfigDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityTypes")
        activityTypesAdapter.toJson(writer, value.activityTypes)
        writer.name("minStartDate")
        minStartDateAdapter.toJson(writer, value.minStartDate)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 for the prefix, 17 for the type name and 1 for the closing
     * bracket.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ActivityConfigDTO").append(')')
    }
}
