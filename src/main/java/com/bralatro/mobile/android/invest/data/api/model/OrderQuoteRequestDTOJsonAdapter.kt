/*
 * Converts OrderQuoteRequestDTO to and from JSON with Moshi. fromJson collects the eight fields
 * into local variables and records in an int mask which of the four optional fields appeared.
 * After the object ends, it calls the normal constructor if all four appeared; otherwise it calls
 * the defaults-aware constructor, found by reflection and cached. toJson writes all eight names in
 * declaration order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrderQuoteRequestDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderQuoteRequestDTO>() {
    /**
     * Index order here must match the when branches in fromJson, from 0 for id through 7 for
     * limitPrice; -1 means the name is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "assetId", "quantity", "value", "side",
        "type", "wallet", "limitPrice")

    /**
     * Shared by the four non-null string fields id, assetId, side and type; the key passed here
     * only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Reads the three optional strings; unlike the non-null branches, a JSON null here is kept as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "quantity")

    private val limitPriceAdapter: JsonAdapter<LimitPriceDTO> = moshi.adapter(LimitPriceDTO::class.java, emptySet(),
        "limitPrice")

    @Volatile
    private var constructorRef: Constructor<OrderQuoteRequestDTO>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OrderQuoteRequestDTO)"

    override fun fromJson(reader: JsonReader): OrderQuoteRequestDTO {
        var id: String? = null
        var assetId: String? = null
        var quantity: String? = null
        var value: String? = null
        var side: String? = null
        var type: String? = null
        var wallet: String? = null
        var limitPrice: LimitPriceDTO? = null
        // Bits left set tell the synthetic constructor which parameters take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    assetId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "assetId", reader)
                }
                2 -> {
                    quantity = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 2 (value 4) marks quantity, the third parameter, as supplied
                    // even when its value is null, so an explicit null is not replaced by the
                    // default.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    // Bit 3 (value 8) does the same for value, the fourth parameter.
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    side =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("side", "side", reader)
                }
                5 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                6 -> {
                    wallet = nullableStringAdapter.fromJson(reader)
                    // Bit 6 (0x40) does the same for wallet, the seventh parameter.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // A null limitPrice from JSON is kept, and bit 7 (0x80) is cleared in the same
                    // way.
                    limitPrice = limitPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -205 is -1 with bits 4, 8, 64 and 128 cleared, which means all four optional fields
        // appeared and no defaults are needed. If only quantity was missing, mask0 is -201 and the
        // else branch runs with bit 2 still set.
        if (mask0 == -205) {
            return OrderQuoteRequestDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                assetId = assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
                quantity = quantity,
                value = value,
                side = side ?: throw Util.missingProperty("side", "side", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                wallet = wallet,
                limitPrice = limitPrice,
            )
        } else {
            // Looked up once using the eight parameter types plus the int mask and the default
            // constructor marker, then stored in constructorRef for later calls.
            val localConstructor: Constructor<OrderQuoteRequestDTO> = this.constructorRef
                ?: OrderQuoteRequestDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, LimitPriceDTO::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required fields are still checked here, so a missing id, assetId, side or type
            // throws before the constructor runs; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
                quantity,
                value,
                side ?: throw Util.missingProperty("side", "side", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                wallet,
                limitPrice,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderQuoteRequestDTO?) {
        // Null input is refused; wrap with nullSafe to write it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("assetId")
        stringAdapter.toJson(writer, value.assetId)
        // Optional fields always get a name written; whether a null value and its name reach the
        // output depends on the writer's serializeNulls setting.
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value.quantity)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("side")
        stringAdapter.toJson(writer, value.side)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("wallet")
        nullableStringAdapter.toJson(writer, value.wallet)
        writer.name("limitPrice")
        limitPriceAdapter.toJson(writer, value.limitPrice)
        writer.endObject()
    }
}
