/*
 * Converts PricePlanPrerequisites to and from JSON through Moshi. fromJson fills locals while
 * scanning keys, then checks the required values after endObject. toJson writes all four keys in
 * the order of the options table.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PricePlanPrerequisitesJsonAdapter(moshi: Moshi) : JsonAdapter<PricePlanPrerequisites>() {
    /**
     * Indices 0 to 3 line up with the when branches in fromJson; the key "isComplete" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "details", "isComplete", "icon")

    private val actionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "action")

    private val detailsAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "details")

    private val completeAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isComplete")

    private val iconAdapter: JsonAdapter<LinkDTO> = moshi.adapter<LinkDTO>(LinkDTO::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): PricePlanPrerequisites {
        var action: String? = null
        var details: String? = null
        // The local is named complete, but it reads and writes the JSON key "isComplete", which is
        // also the name used in error messages.
        var complete: Boolean? = null
        var icon: LinkDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    action = actionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                1 ->
                    details = detailsAdapter.fromJson(reader)
                // This field is required, so a JSON null here throws unexpectedNull naming
                // isComplete.
                2 ->
                    complete = completeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isComplete", "isComplete", reader)
                // Here icon is required, unlike the nullable icon on PricePlanFeatureDTO, so a
                // null value fails.
                3 ->
                    icon = iconAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                -1 -> {
                    // Unknown keys and their values are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only details may be absent; for example {"action":"a","isComplete":false} throws
        // missingProperty for icon, the one required key left unset.
        return PricePlanPrerequisites(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            details = details,
            isComplete = complete ?: throw Util.missingProperty("isComplete", "isComplete", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PricePlanPrerequisites?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is emitted, and a null details value is passed to detailsAdapter as null.
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.name("isComplete")
        completeAdapter.toJson(writer, value_.isComplete)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is 21 + 22 + 1, the exact length of the result.
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("PricePlanPrerequisites")
            append(')')
        }
    }
}
