/*
 * Converts TextButton.Action to and from JSON with two optional keys, branch and
 * duplicateComponents. No key is required and nothing is checked for null. An absent key leaves
 * its field null, and toJson always writes both keys, passing any null value to the nested
 * adapter.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Branch
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TextButton_ActionJsonAdapter(moshi: Moshi) : JsonAdapter<TextButton.Action>() {
    private val options: JsonReader.Options = JsonReader.Options.of("branch", "duplicateComponents")

    private val branchAdapter: JsonAdapter<Branch?> = moshi.adapter(
        Branch::class.java,
        emptySet(), "branch"
    )

    private val duplicateComponentsAdapter: JsonAdapter<TextButton.DuplicateComponents?> =
        moshi.adapter(TextButton.DuplicateComponents::class.java, emptySet(), "duplicateComponents")

    override fun toJson(writer: JsonWriter, value_: TextButton.Action?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("branch")
        branchAdapter.toJson(writer, value_.branch)
        writer.name("duplicateComponents")
        duplicateComponentsAdapter.toJson(writer, value_.duplicateComponents)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TextButton.Action {
        reader.beginObject()
        var branch: Branch? = null
        var duplicateComponents: TextButton.DuplicateComponents? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An absent key and any null the nested adapter returns both leave the field null.
                // For example, {} decodes to Action(null, null).
                0 -> branch = branchAdapter.fromJson(reader)
                1 -> duplicateComponents = duplicateComponentsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TextButton.Action(branch, duplicateComponents)
    }

    override fun toString() = buildString(39) {
        append("GeneratedJsonAdapter(TextButton.Action)")
    }
}
