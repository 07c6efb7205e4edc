/*
 * Converts PricePlanDTO to and from a JSON object through Moshi, using sub-adapters that are
 * looked up once in the constructor. fromJson collects each value into a local nullable variable
 * while scanning keys, and builds the DTO only after endObject, so required fields are checked at
 * the end. toJson writes all eight keys in the same fixed order as the options table.
 */
package com.bralatro.mobile.android.invest.data.api.model

import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PricePlanDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PricePlanDTO>() {
    /**
     * The position of each name is what selectName returns and what the when branches in fromJson
     * match, so "id" is 0 and "promotion" is 7; any unlisted key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "currency", "fee", "tier", "nextPaymentDate", "planActiveOn", "promotion")

    /**
     * Lookup happens at construction, so a type Moshi cannot adapt fails when the adapter is
     * created, not while parsing.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by name, currency and fee, which are all required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val tierAdapter: JsonAdapter<PricePlanTierDTO> = moshi.adapter<PricePlanTierDTO>(PricePlanTierDTO::class.java, emptySet(), "tier")

    /**
     * One nullable Date adapter serves both nextPaymentDate and planActiveOn.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(), "nextPaymentDate")

    private val promotionAdapter: JsonAdapter<PromotionDTO?> = moshi.adapter<PromotionDTO?>(PromotionDTO::class.java, emptySet(), "promotion")

    override fun fromJson(reader: JsonReader): PricePlanDTO {
        var id: Long? = null
        var name: String? = null
        var currency: String? = null
        var fee: String? = null
        var tier: PricePlanTierDTO? = null
        var nextPaymentDate: Date? = null
        var planActiveOn: Date? = null
        var promotion: PromotionDTO? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // which is a different error from the key being absent.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 ->
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                2 ->
                    currency = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currency", "currency", reader)
                3 ->
                    fee = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fee", "fee", reader)
                4 ->
                    tier = tierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tier", "tier", reader)
                // For the optional fields, an explicit null and a missing key both leave the value
                // null.
                5 ->
                    nextPaymentDate = dateAdapter.fromJson(reader)
                6 ->
                    planActiveOn = dateAdapter.fromJson(reader)
                7 ->
                    promotion = promotionAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys are reported only here, and arguments are evaluated in order; for
        // example {"id":1,"name":"x"} throws missingProperty for currency, the first required
        // field still unset.
        return PricePlanDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
            tier = tier ?: throw Util.missingProperty("tier", "tier", reader),
            nextPaymentDate = nextPaymentDate,
            planActiveOn = planActiveOn,
            promotion = promotion
        )
    }

    override fun toJson(writer: JsonWriter, value_: PricePlanDTO?) {
        if (value_ == null) {
            // The adapter refuses a null value; callers that need null output wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("fee")
        stringAdapter.toJson(writer, value_.fee)
        writer.name("tier")
        tierAdapter.toJson(writer, value_.tier)
        writer.name("nextPaymentDate")
        dateAdapter.toJson(writer, value_.nextPaymentDate)
        writer.name("planActiveOn")
        dateAdapter.toJson(writer, value_.planActiveOn)
        writer.name("promotion")
        promotionAdapter.toJson(writer, value_.promotion)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of the result: 21 characters of prefix, 12 for the class name and
        // 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("PricePlanDTO")
            append(')')
        }
    }
}
