/*
 * Maps CreateAccountGoalRequest to and from a JSON object with Moshi. fromJson resolves each key
 * to an index through the options table and fills a nullable local. Once the object closes, it
 * checks that name, targetAmount and type were present, then builds the value. numberOfYears is
 * the only field allowed to be null or absent.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.internal.Util.NO_ANNOTATIONS as EmptySet
import money.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateAccountGoalRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateAccountGoalRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "targetAmount",
        "type",
        "numberOfYears"
    )
    /**
     * Reused for both name and type, since both are non-null strings.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EmptySet, "name")
    val targetAmountAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, EmptySet, "targetAmount")
    /**
     * Same String type as stringAdapter but typed nullable, because numberOfYears accepts both a
     * JSON null and an absent key.
     */
    val numberOfYearsAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, EmptySet, "numberOfYears")

    /**
     * An explicit null for name, targetAmount or type throws unexpectedNull in the loop, and an
     * absent key throws missingProperty afterwards. For example, {"name":"x","type":"y"} fails on
     * targetAmount.
     */
    override fun fromJson(reader: JsonReader): CreateAccountGoalRequest {
        var name: String? = null
        var targetAmount: Money? = null
        var type: String? = null
        var numberOfYears: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    targetAmount = targetAmountAdapter.fromJson(reader)
                    if (targetAmount == null) {
                        throw Util.unexpectedNull("targetAmount", "targetAmount", reader)
                    }
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                3 -> numberOfYears = numberOfYearsAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and then the value keeps the reader on the next key when
                    // the object has fields this class does not know.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (targetAmount == null) {
            throw Util.missingProperty("targetAmount", "targetAmount", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        // These !! cannot throw because the checks just above already rejected null.
        return CreateAccountGoalRequest(
            name!!,
            targetAmount!!,
            type!!,
            numberOfYears
        )
    }

    /**
     * numberOfYears is always written, even when null; the writer's serializeNulls setting decides
     * whether that key survives.
     */
    override fun toJson(writer: JsonWriter, value_: CreateAccountGoalRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(
            writer,
            value_.name
        )
        writer.name("targetAmount")
        targetAmountAdapter.toJson(
            writer,
            value_.targetAmount
        )
        writer.name("type")
        stringAdapter.toJson(
            writer,
            value_.type
        )
        writer.name("numberOfYears")
        numberOfYearsAdapter.toJson(
            writer,
            value_.numberOfYears
        )
        writer.endObject()
    }

    /**
     * 46 is the exact text length: 21 for the prefix, 24 for the class name, 1 closing.
     */
    override fun toString(): String = StringBuilder(46).apply {
        append(
            "GeneratedJsonAdapter(CreateAccountGoalRequest)"
        )
    }.toString()
}
