/*
 * Converts Validation objects to and from a JSON object with the keys label, rule and value. Every
 * property is required and none has a default, so fromJson only collects the three values and
 * calls the constructor directly, with no presence mask or reflection. rule and value are read and
 * written by whatever adapters the supplied Moshi returns for their types.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.bralatro.mobile.android.invest.domain.dynamic.forms.ConditionFormatConfig

class ValidationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Validation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "rule", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    private val ruleAdapter: JsonAdapter<Condition.ConditionRule> =
        moshi.adapter(Condition.ConditionRule::class.java, emptySet(), "rule")
    private val valueAdapter: JsonAdapter<ConditionFormatConfig> = moshi.adapter(ConditionFormatConfig::class.java,
        emptySet(), "value")

    /**
     * A key holding JSON null fails at once with unexpectedNull. A key that never appears fails
     * after the object closes with missingProperty. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Validation {
        var label: String? = null
        var rule: Condition.ConditionRule? = null
        var value: ConditionFormatConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
                1 -> {
                    rule = ruleAdapter.fromJson(reader)
                    if (rule == null) {
                        throw Util.unexpectedNull("rule", "rule", reader)
                    }
                }
                2 -> {
                    value = valueAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    // Keys other than these three are skipped along with their values, so extra
                    // fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Validation(label ?: throw Util.missingProperty("label", "label", reader),
            rule ?: throw Util.missingProperty("rule", "rule", reader),
            value ?: throw Util.missingProperty("value__", "value", reader))
    }

    /**
     * Writes the three keys in a fixed order. A null Validation throws unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Validation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null!".plus(" Wrap in .nullSafe() to write nullable values."))
        } else {
            writer.beginObject()
            writer.name("label")
            stringAdapter.toJson(writer, value_.label)
            writer.name("rule")
            ruleAdapter.toJson(writer, value_.rule)
            writer.name("value")
            valueAdapter.toJson(writer, value_.value)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Validation)"
    }
}
