/*
 * Converts between JSON objects and EligibleForPricePlan values through Moshi, reading the boolean
 * canChange and a list of PricePlanPrerequisites with delegate adapters built once from the
 * supplied Moshi instance. fromJson gathers each key into a nullable local in any order, then
 * checks that both were present before constructing the result. toJson writes both keys back in a
 * fixed order. The list adapter resolves PricePlanPrerequisites through the same Moshi, so element
 * conversion depends on what that instance supplies.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EligibleForPricePlanJsonAdapter(moshi: Moshi) : JsonAdapter<EligibleForPricePlan>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * must keep the same numbering: canChange is 0 and prerequisites is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canChange", "prerequisites")

    private val canChangeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "canChange")

    private val prerequisitesAdapter: JsonAdapter<List<PricePlanPrerequisites>> = moshi.adapter(Types.newParameterizedType(List::class.java, PricePlanPrerequisites::class.java), emptySet(), "prerequisites")

    override fun fromJson(reader: JsonReader): EligibleForPricePlan? {
        reader.beginObject()
        var canChange: Boolean? = null
        var prerequisites: List<PricePlanPrerequisites>? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key is read again and its later value
            // replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    canChange = canChangeAdapter.fromJson(reader)
                    if (canChange == null) {
                        throw Util.unexpectedNull("canChange", "canChange", reader)
                    }
                }
                1 -> {
                    prerequisites = prerequisitesAdapter.fromJson(reader)
                    if (prerequisites == null) {
                        throw Util.unexpectedNull("prerequisites", "prerequisites", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which is reported here as a missing
        // property, distinct from an explicit JSON null caught inside the loop.
        if (canChange == null) {
            throw Util.missingProperty("canChange", "canChange", reader)
        }
        if (prerequisites == null) {
            throw Util.missingProperty("prerequisites", "prerequisites", reader)
        }
        // Named arguments keep this call correct whatever order the constructor declares its
        // parameters in.
        return EligibleForPricePlan(prerequisites = prerequisites, canChange = canChange)
    }

    override fun toJson(writer: JsonWriter, value: EligibleForPricePlan?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("canChange")
        canChangeAdapter.toJson(writer, value.canChange)
        writer.name("prerequisites")
        prerequisitesAdapter.toJson(writer, value.prerequisites)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("EligibleForPricePlan")
            append(')')
        }
    }
}
