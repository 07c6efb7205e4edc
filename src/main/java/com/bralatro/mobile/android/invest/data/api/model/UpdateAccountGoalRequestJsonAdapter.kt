/*
 * Converts UpdateAccountGoalRequest to and from a JSON object with the keys name, targetAmount,
 * type, targetDate and status. fromJson reads the keys in any order and records in a bitmask which
 * of the five it saw. If all five were present it calls the constructor directly; otherwise it
 * calls a defaults constructor found by reflection and cached in constructorRef. toJson always
 * writes all five keys in a fixed order, using adapters built once when this adapter is created.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.TaskStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import money.Money

class UpdateAccountGoalRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateAccountGoalRequest>() {

    /**
     * Each name's position here is the index selectName returns, so cases 0 to 4 in fromJson must
     * keep this order; the JSON key "type" fills goalType and "targetDate" fills dueDate.
     */
    private val options = JsonReader.Options.of("name", "targetAmount", "type", "targetDate", "status")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val targetAmountAdapter =
        moshi.adapter<Money?>(Money::class.java, emptySet(), "targetAmount")
    private val statusAdapter =
        moshi.adapter<TaskStatus?>(TaskStatus::class.java, emptySet(), "status")

    /**
     * Set on the first call that needs defaults; concurrent first calls may each do the lookup,
     * and later calls reuse the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateAccountGoalRequest>? = null

    override fun fromJson(reader: JsonReader): UpdateAccountGoalRequest {
        reader.beginObject()

        var name: String? = null
        var targetAmount: Money? = null
        var goalType: String? = null
        var dueDate: String? = null
        var status: TaskStatus? = null
        // Each bit that is cleared marks a field that was present in the JSON
        var mask0 = -1

        // A JSON null still clears its bit, so an explicit null is passed on instead of being
        // replaced by the default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    targetAmount = targetAmountAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    goalType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    dueDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    status = statusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five fields were read: use the primary constructor; otherwise let the
        // synthetic defaults constructor fill in the missing ones.
        if (mask0 == -32) {
            return UpdateAccountGoalRequest(name, targetAmount, goalType, dueDate, status)
        }
        // Example: if only name and status are present, -1 & ~0x1 & ~0x10 = -18, so bits 0x2, 0x4
        // and 0x8 stay set and the constructor below uses defaults for targetAmount, type and
        // targetDate.
        val localConstructor = constructorRef
            ?: UpdateAccountGoalRequest::class.java.getDeclaredConstructor(
                String::class.java,
                Money::class.java,
                String::class.java,
                String::class.java,
                TaskStatus::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults, and
        // the trailing null fills its marker parameter.
        return localConstructor.newInstance(name, targetAmount, goalType, dueDate, status, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: UpdateAccountGoalRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("targetAmount")
        targetAmountAdapter.toJson(writer, value_.targetAmount)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("targetDate")
        stringAdapter.toJson(writer, value_.targetDate)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(UpdateAccountGoalRequest)"
}
