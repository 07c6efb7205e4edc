/*
 * Converts Teaser to and from JSON. No defaults are involved, so fromJson always calls the Teaser
 * constructor directly. It gathers values into nullable locals while keys arrive in any order. A
 * JSON null fails at once, while a missing key fails only after endObject, checked in property
 * order. The features list and the button are handled by adapters Moshi resolves for those types.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Teaser>() {
    /**
     * Positions must match the when branches in fromJson, from title at 0 to button at 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "description", "icon", "features", "button")

    /**
     * Shared by title, description and icon.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Built for the parameterized List<Teaser.Feature> type, so Moshi supplies a list adapter that
     * reads each element as a Feature.
     */
    private val featuresAdapter: JsonAdapter<List<Teaser.Feature>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Teaser.Feature::class.java),
            emptySet(),
            "features"
        )

    private val buttonAdapter: JsonAdapter<Teaser.Button> =
        moshi.adapter(Teaser.Button::class.java, emptySet(), "button")

    override fun fromJson(reader: JsonReader): Teaser {
        var title: String? = null
        var description: String? = null
        var icon: String? = null
        var features: List<Teaser.Feature>? = null
        var button: Teaser.Button? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks an unknown key, whose name and value are then skipped; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                2 -> icon = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)
                3 -> features = featuresAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("features", "features", reader)
                4 -> button = buttonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("button", "button", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so JSON lacking both icon and button reports
        // icon.
        return Teaser(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            features = features ?: throw Util.missingProperty("features", "features", reader),
            button = button ?: throw Util.missingProperty("button", "button", reader)
        )
    }

    /**
     * Writes the five keys in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: Teaser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.name("button")
        buttonAdapter.toJson(writer, value_.button)
        writer.endObject()
    }

    /**
     * 28 is the length of "GeneratedJsonAdapter(Teaser)": 21 + 6 + 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Teaser").append(')')
    }
}
