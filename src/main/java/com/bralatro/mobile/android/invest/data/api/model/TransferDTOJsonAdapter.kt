/*
 * Converts TransferDTO to and from a JSON object with Moshi. fromJson reads the object's keys
 * once, in any order. It matches each key against options by index and reads the value into a
 * local variable with the adapter for that field's type. After the object closes, it checks the
 * required fields and builds the DTO. toJson writes all eleven keys in declared order through the
 * same adapters. Those adapters are looked up from the Moshi instance once, at construction, and
 * kept as fields for every later call.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import app.model.Direction

internal class TransferDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TransferDTO>() {
    /**
     * selectName returns an index from 0 to 10 in this order, and the when branches in fromJson
     * rely on it. Reordering names here without reordering the branches would read values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tradingAccountId", "state", "direction", "broker", "internalAccountType", "creationTime", "completedDate", "targetCompletion", "daysLeft", "percentageComplete")
    /**
     * Uses the primitive int type and serves the required id and percentageComplete. Any null it
     * returns is rejected at once with unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * Shared by the three required string fields: tradingAccountId, internalAccountType and
     * targetCompletion.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tradingAccountId")
    private val stateAdapter: JsonAdapter<TransferStateDTO> = moshi.adapter(TransferStateDTO::class.java, emptySet(), "state")
    private val directionAdapter: JsonAdapter<Direction> = moshi.adapter(Direction::class.java, emptySet(), "direction")
    private val brokerAdapter: JsonAdapter<BrokerDTO> = moshi.adapter(BrokerDTO::class.java, emptySet(), "broker")
    /**
     * Same String type as stringAdapter, but its result is stored without a null check, so
     * creationTime and completedDate accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "creationTime")
    /**
     * Uses the boxed Integer type, unlike intAdapter, so that daysLeft can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "daysLeft")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TransferDTO {
        // Every local starts as null. After the loop, a required field that is still null means
        // its key never appeared.
        var id: Int? = null
        var tradingAccountId: String? = null
        var state: TransferStateDTO? = null
        var direction: Direction? = null
        var broker: BrokerDTO? = null
        var internalAccountType: String? = null
        var creationTime: String? = null
        var completedDate: String? = null
        var targetCompletion: String? = null
        var daysLeft: Int? = null
        var percentageComplete: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matched index into options, or -1 for an unknown key. If a key appears
            // twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here immediately. An absent key
                // fails only after endObject, through missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> tradingAccountId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tradingAccountId", "tradingAccountId", reader)
                2 -> state = stateAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)
                3 -> direction = directionAdapter.fromJson(reader) ?: throw unexpectedNull("direction", "direction", reader)
                // Optional values are stored as read, with no check. A null value and an absent
                // key both leave the field null.
                4 -> broker = brokerAdapter.fromJson(reader)
                5 -> internalAccountType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("internalAccountType", "internalAccountType", reader)
                6 -> creationTime = nullableStringAdapter.fromJson(reader)
                7 -> completedDate = nullableStringAdapter.fromJson(reader)
                8 -> targetCompletion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("targetCompletion", "targetCompletion", reader)
                9 -> daysLeft = nullableIntAdapter.fromJson(reader)
                10 -> percentageComplete = intAdapter.fromJson(reader) ?: throw unexpectedNull("percentageComplete", "percentageComplete", reader)
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // payload don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required local that is still null here was never present. For example, a body without
        // percentageComplete throws missingProperty even if every other field parsed.
        return TransferDTO(
            id = id ?: throw missingProperty("id", "id", reader),
            tradingAccountId = tradingAccountId ?: throw missingProperty("tradingAccountId", "tradingAccountId", reader),
            state = state ?: throw missingProperty("state", "state", reader),
            direction = direction ?: throw missingProperty("direction", "direction", reader),
            broker,
            internalAccountType = internalAccountType ?: throw missingProperty("internalAccountType", "internalAccountType", reader),
            creationTime,
            completedDate,
            targetCompletion = targetCompletion ?: throw missingProperty("targetCompletion", "targetCompletion", reader),
            daysLeft,
            percentageComplete = percentageComplete ?: throw missingProperty("percentageComplete", "percentageComplete", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransferDTO?) {
        // A null transfer cannot be written. A caller that needs to write null has to wrap this
        // adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        
        // Each name is written just before its value, which comes from the adapter matching that
        // field's type.
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        
        writer.name("tradingAccountId")
        stringAdapter.toJson(writer, value_.tradingAccountId)
        
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        
        writer.name("direction")
        directionAdapter.toJson(writer, value_.direction)
        
        writer.name("broker")
        brokerAdapter.toJson(writer, value_.broker)
        
        writer.name("internalAccountType")
        stringAdapter.toJson(writer, value_.internalAccountType)
        
        writer.name("creationTime")
        nullableStringAdapter.toJson(writer, value_.creationTime)
        
        writer.name("completedDate")
        nullableStringAdapter.toJson(writer, value_.completedDate)
        
        writer.name("targetCompletion")
        stringAdapter.toJson(writer, value_.targetCompletion)
        
        writer.name("daysLeft")
        nullableIntAdapter.toJson(writer, value_.daysLeft)
        
        writer.name("percentageComplete")
        intAdapter.toJson(writer, value_.percentageComplete)
        
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact length: 21 characters of "GeneratedJsonAdapter(", plus 11 for
        // "TransferDTO", plus 1 for the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("TransferDTO").append(')')
        }
    }
}
