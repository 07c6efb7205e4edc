/*
 * Converts Branch to and from a JSON object with a required pages array and an optional condition.
 * Adapters obtained from Moshi handle each page and the condition, so those shapes are decided
 * there. This class only walks the outer object, skips unknown keys and checks that pages was
 * present.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BranchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Branch>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("pages", "condition")

    /**
     * The type is built as a parameterized List<Page> so that Moshi supplies a list adapter, which
     * delegates each element to the Page adapter.
     */
    private val pagesAdapter: JsonAdapter<List<Page>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(), "pages")

    private val conditionAdapter: JsonAdapter<Condition> =
        moshi.adapter(Condition::class.java, emptySet(), "condition")

    override fun fromJson(reader: JsonReader): Branch {
        var pages: List<Page>? = null
        var condition: Condition? = null
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pages = pagesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pages", "pages", reader)
                }
                1 -> {
                    // There is no null check here: an absent key or a null from the adapter both
                    // leave condition null.
                    condition = conditionAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        return Branch(
            pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
            condition = condition
        )
    }

    override fun toJson(writer: JsonWriter, branch: Branch?) {
        if (branch == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("pages")

        pagesAdapter.toJson(writer, branch.pages)

        // The condition key is written even when the branch has no condition, and null is passed
        // to the adapter.
        writer.name("condition")

        conditionAdapter.toJson(writer, branch.condition)

        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Branch")
        append(')')
    }
}
