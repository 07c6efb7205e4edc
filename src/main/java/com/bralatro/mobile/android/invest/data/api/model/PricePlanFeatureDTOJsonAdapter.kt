/*
 * Reads and writes PricePlanFeatureDTO as a JSON object for Moshi. fromJson gathers values into
 * locals keyed by the options index and builds the DTO after endObject, where only title can fail
 * as missing. toJson emits all six keys in a fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PricePlanFeatureDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PricePlanFeatureDTO>() {
    /**
     * These positions are the numbers selectName returns, from "title" at 0 to
     * "downgradeDescription" at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "icon",
        "link",
        "downgradeTitle",
        "downgradeDescription"
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * One nullable String adapter is reused for description, downgradeTitle and
     * downgradeDescription.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "description")

    /**
     * Shared by icon and link, both of which are optional.
     */
    private val linkAdapter: JsonAdapter<LinkDTO?> =
        moshi.adapter<LinkDTO?>(LinkDTO::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): PricePlanFeatureDTO {
        var title: String? = null
        var description: String? = null
        var icon: LinkDTO? = null
        var link: LinkDTO? = null
        var downgradeTitle: String? = null
        var downgradeDescription: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null title throws at once; a title that is missing altogether is
                    // caught after the loop instead.
                    title = titleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                }

                // An explicit null and an absent key both leave an optional value null, and a
                // later duplicate key replaces an earlier value, even when the later value is
                // null.
                1 ->
                    description = nullableStringAdapter.fromJson(reader)

                2 ->
                    icon = linkAdapter.fromJson(reader)

                3 ->
                    link = linkAdapter.fromJson(reader)

                4 ->
                    downgradeTitle = nullableStringAdapter.fromJson(reader)

                5 ->
                    downgradeDescription = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"description":"d"} throws missingProperty for title, while {"title":"t"}
        // yields a feature whose other five properties are null.
        return PricePlanFeatureDTO(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description,
            icon = icon,
            link = link,
            downgradeTitle = downgradeTitle,
            downgradeDescription = downgradeDescription
        )
    }

    override fun toJson(writer: JsonWriter, value_: PricePlanFeatureDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("icon")
        linkAdapter.toJson(writer, value_.icon)
        writer.name("link")
        linkAdapter.toJson(writer, value_.link)
        writer.name("downgradeTitle")
        nullableStringAdapter.toJson(writer, value_.downgradeTitle)
        writer.name("downgradeDescription")
        nullableStringAdapter.toJson(writer, value_.downgradeDescription)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is 21 + 19 + 1 characters, which is the exact length of the result.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("PricePlanFeatureDTO")
            append(')')
        }
    }
}
