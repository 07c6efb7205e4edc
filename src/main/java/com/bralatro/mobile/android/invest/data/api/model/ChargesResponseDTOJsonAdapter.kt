/*
 * Converts ChargesResponseDTO to and from JSON objects with Moshi's streaming reader and writer.
 * Three delegate adapters cover the five fields. The list adapter handles breakdown, one
 * DynamicProperty adapter serves both investment and the five-year value, and one String adapter
 * serves fxRate and assumedGrowthEachYear. Reading fills nullable locals as keys arrive in any
 * order and skips unknown keys. The object is built only once the whole JSON object is consumed,
 * so all five fields are required and non-null. Writing emits the five keys in one fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChargesResponseDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChargesResponseDTO>() {

    /**
     * The index of each name here is the case number in fromJson: "breakdown" is 0 and
     * "illustrativeFiveYearValueWithoutCharges" is 4, and an unlisted key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("breakdown", "investment", "fxRate", "assumedGrowthEachYear", "illustrativeFiveYearValueWithoutCharges")

    /**
     * The element type is built with Types.newParameterizedType so that Moshi resolves an adapter
     * for a List of DynamicProperty rather than a raw List.
     */
    private val breakdownAdapter: JsonAdapter<List<DynamicProperty>> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicProperty::class.java), emptySet(), "breakdown")

    /**
     * This single adapter is reused for both DynamicProperty fields, investment and
     * illustrativeFiveYearValueWithoutCharges.
     */
    private val dynamicPropertyAdapter: JsonAdapter<DynamicProperty> = moshi.adapter(DynamicProperty::class.java, emptySet(), "investment")

    /**
     * This single adapter is reused for both string fields, fxRate and assumedGrowthEachYear.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fxRate")

    override fun fromJson(reader: JsonReader): ChargesResponseDTO {
        var breakdown: List<DynamicProperty>? = null
        var investment: DynamicProperty? = null
        var fxRate: String? = null
        var assumedGrowthEachYear: String? = null
        var illustrativeFiveYearValueWithoutCharges: DynamicProperty? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws here. An empty array is accepted for
                // breakdown, because only a null list is rejected.
                0 -> breakdown = breakdownAdapter.fromJson(reader) ?: throw unexpectedNull("breakdown", "breakdown", reader)
                1 -> investment = dynamicPropertyAdapter.fromJson(reader) ?: throw unexpectedNull("investment", "investment", reader)
                2 -> fxRate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fxRate", "fxRate", reader)
                3 -> assumedGrowthEachYear = stringAdapter.fromJson(reader) ?: throw unexpectedNull("assumedGrowthEachYear", "assumedGrowthEachYear", reader)
                4 -> illustrativeFiveYearValueWithoutCharges = dynamicPropertyAdapter.fromJson(reader) ?: throw unexpectedNull("illustrativeFiveYearValueWithoutCharges", "illustrativeFiveYearValueWithoutCharges", reader)
                -1 -> {
                    // The key and its entire value are skipped, so unknown fields, even nested
                    // objects, leave parsing in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null at this point, and missingProperty reports it
        // by name. If the same key appeared twice, the last value wins.
        return ChargesResponseDTO(
            breakdown = breakdown ?: throw missingProperty("breakdown", "breakdown", reader),
            investment = investment ?: throw missingProperty("investment", "investment", reader),
            fxRate = fxRate ?: throw missingProperty("fxRate", "fxRate", reader),
            assumedGrowthEachYear = assumedGrowthEachYear ?: throw missingProperty("assumedGrowthEachYear", "assumedGrowthEachYear", reader),
            illustrativeFiveYearValueWithoutCharges = illustrativeFiveYearValueWithoutCharges ?: throw missingProperty("illustrativeFiveYearValueWithoutCharges", "illustrativeFiveYearValueWithoutCharges", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChargesResponseDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("breakdown")
        breakdownAdapter.toJson(writer, value.breakdown)
        writer.name("investment")
        dynamicPropertyAdapter.toJson(writer, value.investment)
        writer.name("fxRate")
        stringAdapter.toJson(writer, value.fxRate)
        writer.name("assumedGrowthEachYear")
        stringAdapter.toJson(writer, value.assumedGrowthEachYear)
        writer.name("illustrativeFiveYearValueWithoutCharges")
        dynamicPropertyAdapter.toJson(writer, value.illustrativeFiveYearValueWithoutCharges)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("ChargesResponseDTO").append(')') }
}
