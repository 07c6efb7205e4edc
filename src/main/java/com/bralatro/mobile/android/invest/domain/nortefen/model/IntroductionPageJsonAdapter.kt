/*
 * Converts IntroductionPage to and from Moshi JSON. fromJson collects each key into a local
 * variable, requires only cta, and applies the class defaults for keys that are absent. toJson
 * writes all six keys back in a fixed order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes IntroductionPage. Only cta is required; an absent name or checklist takes its
 * default, and imageUrl, title and subtitle may be null.
 */
class IntroductionPageJsonAdapter(moshi: Moshi) : JsonAdapter<IntroductionPage>() {
    /**
     * The order of these keys gives the indices that the branches of fromJson match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "cta", "imageUrl", "title", "subtitle", "checklist")
    /**
     * One String adapter serves name, cta, imageUrl, title and subtitle.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val checklistAdapter: JsonAdapter<kotlin.collections.List<String>> =
        moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, String::class.java), emptySet(), "checklist")

    override fun fromJson(reader: JsonReader): IntroductionPage {
        var name: String? = null
        var cta: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var checklist: kotlin.collections.List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // name, cta and checklist reject JSON null, while imageUrl, title and subtitle
                // accept it and stay null.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> cta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta", "cta", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> subtitle = stringAdapter.fromJson(reader)
                5 -> checklist = checklistAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("checklist", "checklist", reader)
                -1 -> {
                    // Keys outside the six are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built without a name so the class default applies; an absent checklist becomes an empty
        // list.
        val page = IntroductionPage(
            cta = cta ?: throw Util.missingProperty("cta", "cta", reader),
            imageUrl = imageUrl,
            title = title,
            subtitle = subtitle,
            checklist = checklist ?: emptyList(),
        )
        // A name read from JSON replaces the default through copy; for example, {"cta":"Start"}
        // gives name "IntroductionPage" and an empty checklist.
        return if (name == null) page else page.copy(name = name)
    }

    /**
     * Every key is written, including the nullable ones and the default name.
     */
    override fun toJson(writer: JsonWriter, value: IntroductionPage?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("cta")
        stringAdapter.toJson(writer, value.cta)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("checklist")
        checklistAdapter.toJson(writer, value.checklist)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IntroductionPage)"
}
