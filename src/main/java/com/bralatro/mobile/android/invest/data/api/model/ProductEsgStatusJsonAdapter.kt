/*
 * Reads and writes ProductEsgStatus as a JSON object of seven keys. Construction gets four
 * adapters from Moshi: a StatusIndicator adapter, a String adapter for the required title and
 * body, a nullable String adapter shared by footer, iconUrl and iconOverlayUrl, and a list adapter
 * for components. fromJson collects each value by its options index, skips unknown keys, and after
 * endObject enforces only status, title and body. toJson writes all seven names in a fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.StatusIndicator

class ProductEsgStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ProductEsgStatus>() {

    /**
     * Positions 0 to 6 here are the branch numbers in fromJson, so any change to this list must
     * renumber the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "title", "body", "footer", "iconUrl", "iconOverlayUrl", "components")
    private val statusAdapter: JsonAdapter<StatusIndicator> = moshi.adapter(StatusIndicator::class.java, emptySet(), "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Same String type as stringAdapter but typed nullable, because the three optional strings are
     * stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "footer")
    private val componentsAdapter: JsonAdapter<List<PrileLin>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PrileLin::class.java),
        emptySet(),
        "components"
    )

    override fun fromJson(reader: JsonReader): ProductEsgStatus {
        var status: StatusIndicator? = null
        var title: String? = null
        var body: String? = null
        var footer: String? = null
        var iconUrl: String? = null
        var iconOverlayUrl: String? = null
        var components: List<PrileLin>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null status fails at once with unexpectedNull, while an absent
                // status is caught later by missingProperty.
                0 -> status = statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> body = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)
                // For these optional values, a JSON null and a missing key both leave the variable
                // null, and the DTO accepts it.
                3 -> footer = nullableStringAdapter.fromJson(reader)
                4 -> iconUrl = nullableStringAdapter.fromJson(reader)
                5 -> iconOverlayUrl = nullableStringAdapter.fromJson(reader)
                6 -> components = componentsAdapter.fromJson(reader)
                -1 -> {
                    /* unknown name, skip it */
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object with only status, title and body yields a ProductEsgStatus whose
        // four optional properties are all null.
        return ProductEsgStatus(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            footer = footer,
            iconUrl = iconUrl,
            iconOverlayUrl = iconOverlayUrl,
            components = components
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductEsgStatus?) {
        // Null input is rejected here rather than written as JSON null; wrap the adapter with
        // nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("footer")
        nullableStringAdapter.toJson(writer, value_.footer)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("iconOverlayUrl")
        nullableStringAdapter.toJson(writer, value_.iconOverlayUrl)
        writer.name("components")
        componentsAdapter.toJson(writer, value_.components)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ProductEsgStatus").append(')')
    }
}
