/*
 * Reads and writes ProductCategoryItemDTO as a JSON object of nine keys. It uses one shared String
 * adapter for the six string properties, plus Boolean, Int and ChartRange adapters obtained from
 * Moshi at construction. fromJson matches each key against options, stores the decoded value in a
 * local nullable variable, skips unknown keys, and builds the DTO once the object ends. Eight keys
 * are required, while selectedChartRangeTab is optional and passes through as null. toJson writes
 * the keys in the same fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductCategoryItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ProductCategoryItemDTO>() {

    /**
     * The order of this list sets the indexes 0 to 8 used by the when branches. The eighth entry,
     * "class", is the JSON name of assetClass.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "symbol", "currencyCode", "name", "exchange", "allowedInPricePlan", "minPricePlanTier", "class", "selectedChartRangeTab")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "allowedInPricePlan")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minPricePlanTier")
    /**
     * Typed as nullable because its decoded value is stored without a null check, unlike every
     * other property here.
     */
    private val chartRangeAdapter: JsonAdapter<ChartRange?> = moshi.adapter(ChartRange::class.java, emptySet(), "selectedChartRangeTab")

    override fun fromJson(reader: JsonReader): ProductCategoryItemDTO {
        var id: String? = null
        var symbol: String? = null
        var currencyCode: String? = null
        var name: String? = null
        var exchange: String? = null
        var allowedInPricePlan: Boolean? = null
        var minPricePlanTier: Int? = null
        var assetClass: String? = null
        var selectedChartRangeTab: ChartRange? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> symbol = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("symbol", "symbol", reader)
                2 -> currencyCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                3 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> exchange = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("exchange", "exchange", reader)
                5 -> allowedInPricePlan = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("allowedInPricePlan", "allowedInPricePlan", reader)
                6 -> minPricePlanTier = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("minPricePlanTier", "minPricePlanTier", reader)
                // The first argument is the Kotlin property name and the second the JSON key; in
                // this file they differ only for this field.
                7 -> assetClass = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetClass", "class", reader)
                // No null check here, so both an explicit null and an absent key leave
                // selectedChartRangeTab null.
                8 -> selectedChartRangeTab = chartRangeAdapter.fromJson(reader)
                -1 -> {
                    /* unknown name, skip it */
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched key and skipValue its
                    // value, however deeply nested, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checks run in constructor-argument order, so when several required keys are absent the
        // error reports the first of them. For example, {"id":"x"} fails on symbol.
        return ProductCategoryItemDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
            currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            exchange = exchange ?: throw Util.missingProperty("exchange", "exchange", reader),
            allowedInPricePlan = allowedInPricePlan ?: throw Util.missingProperty("allowedInPricePlan", "allowedInPricePlan", reader),
            minPricePlanTier = minPricePlanTier ?: throw Util.missingProperty("minPricePlanTier", "minPricePlanTier", reader),
            assetClass = assetClass ?: throw Util.missingProperty("assetClass", "class", reader),
            selectedChartRangeTab = selectedChartRangeTab
        )
    }

    /**
     * Throws on a null DTO; a caller that needs nullable output must use the adapter's nullSafe()
     * wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: ProductCategoryItemDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("symbol")
        stringAdapter.toJson(writer, value_.symbol)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("exchange")
        stringAdapter.toJson(writer, value_.exchange)
        writer.name("allowedInPricePlan")
        booleanAdapter.toJson(writer, value_.allowedInPricePlan)
        writer.name("minPricePlanTier")
        intAdapter.toJson(writer, value_.minPricePlanTier)
        writer.name("class")
        stringAdapter.toJson(writer, value_.assetClass)
        // Moshi's JsonWriter drops this name when the value is null, unless serializeNulls is
        // enabled on the writer.
        writer.name("selectedChartRangeTab")
        chartRangeAdapter.toJson(writer, value_.selectedChartRangeTab)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ProductCategoryItemDTO").append(')')
    }
}
