/*
 * Converts ProductCategorySortParams to and from JSON with required label and value keys and an
 * optional timeFrames list of ChartRange2. fromJson gathers values into local variables, skips
 * unknown keys, and checks the required ones only after endObject. toJson writes all three names
 * in the same order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.ChartRange2

class ProductCategorySortParamsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductCategorySortParams>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "timeFrames")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * Nullable list type because timeFrames is stored without a null check, so an explicit null
     * and an absent key both yield null.
     */
    private val timeFramesAdapter: JsonAdapter<List<ChartRange2>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ChartRange2::class.java),
        emptySet(),
        "timeFrames"
    )

    override fun fromJson(reader: JsonReader): ProductCategorySortParams {
        var label: String? = null
        var value: String? = null
        var timeFrames: List<ChartRange2>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> timeFrames = timeFramesAdapter.fromJson(reader)
                -1 -> {
                    /* unknown name, skip it */
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"label":"Price","value":"p","extra":1} skips extra, leaves timeFrames null
        // and builds an object. Dropping "value" from that input instead throws missingProperty.
        return ProductCategorySortParams(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            timeFrames = timeFrames
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductCategorySortParams?) {
        if (value_ == null) {
            // Null input is rejected; nullSafe() is the way to write a nullable value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("timeFrames")
        // With a null timeFrames, whether the name is emitted depends on the writer's
        // serializeNulls setting.
        timeFramesAdapter.toJson(writer, value_.timeFrames)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ProductCategorySortParams").append(')')
    }
}
