/*
 * Converts ProductStatusPositionValuationDTO to and from a JSON object with Moshi. fromJson
 * matches each key to a slot in options, stores the value in a local nullable variable and throws
 * at once on JSON null for a required field. Once the object closes, it checks that every required
 * field arrived. A bitmask records whether bookCost was seen: if it was, the primary constructor
 * is called directly; if not, a cached reflective Kotlin default-arguments constructor is used.
 * toJson writes all nine properties in a fixed order through the same delegate adapters.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProductStatusPositionValuationDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ProductStatusPositionValuationDTO>() {
    @Volatile
    private var constructorCache: Constructor<ProductStatusPositionValuationDTO>? = null

    /**
     * selectName returns the position of a key in this list, so the when branches below depend on
     * this exact order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp", "quantity", "marketValue", "marketValueInProductCurrency",
        "marketValueInTargetCurrency", "profit", "bookCost", "perShare", "change"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "timestamp")

    private val moneyDTOAdapter: JsonAdapter<MoneyDTO> = moshi.adapter<MoneyDTO>(MoneyDTO::class.java, emptySet(), "marketValue")

    /**
     * Declared nullable so its results are stored without a null check, which lets
     * marketValueInProductCurrency, marketValueInTargetCurrency and bookCost hold JSON null.
     */
    private val optionalMoneyDTOAdapter: JsonAdapter<MoneyDTO?> = moshi.adapter<MoneyDTO?>(
        MoneyDTO::class.java,
        emptySet(), "marketValueInProductCurrency"
    )

    override fun fromJson(reader: JsonReader): ProductStatusPositionValuationDTO {
        reader.beginObject()
        var timestamp: String? = null
        var quantity: String? = null
        var marketValue: MoneyDTO? = null
        var marketValueInProductCurrency: MoneyDTO? = null
        var marketValueInTargetCurrency: MoneyDTO? = null
        var profit: MoneyDTO? = null
        var bookCost: MoneyDTO? = null
        var perShare: MoneyDTO? = null
        var change: String? = null
        // Starts with all 32 bits set. Only bit 6 (0x40) is ever cleared, which is the slot of the
        // seventh constructor parameter bookCost, so the mask ends as either -1 or 0xffffffbf.
        var mask0 = -1
        while (reader.hasNext()) {
            // Gives the index of the matched name in options, or -1 for an unknown key; a key
            // repeated in the input overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field throws here with the field's path, instead
                    // of surviving until the missing-property check after the loop.
                    timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }
                1 -> {
                    quantity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                }
                2 -> {
                    marketValue = moneyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketValue", "marketValue", reader)
                }
                3 -> {
                    marketValueInProductCurrency = optionalMoneyDTOAdapter.fromJson(reader)
                }
                4 -> {
                    marketValueInTargetCurrency = optionalMoneyDTOAdapter.fromJson(reader)
                }
                5 -> {
                    profit = moneyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profit", "profit", reader)
                }
                // Even an explicit JSON null for bookCost clears the bit, so null is passed
                // through as-is and is not replaced by a default.
                6 -> {
                    bookCost = optionalMoneyDTOAdapter.fromJson(reader)
                    // bookCost was present, so its default value must not be applied
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    perShare = moneyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perShare", "perShare", reader)
                }
                8 -> {
                    change = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("change", "change", reader)
                }
            }
        }
        reader.endObject()
        // Example: -1 and 0xffffffbf gives 0xffffffbf, so after bookCost is read the primary
        // constructor runs; if bookCost never appeared, the mask stays -1 and the else branch
        // runs.
        return if (mask0 == 0xffffffbf.toInt()) {
            // Required values are checked in constructor order, so when several are missing the
            // error names timestamp first, then quantity, and so on.
            ProductStatusPositionValuationDTO(
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                marketValue ?: throw Util.missingProperty("marketValue", "marketValue", reader),
                marketValueInProductCurrency,
                marketValueInTargetCurrency,
                profit ?: throw Util.missingProperty("profit", "profit", reader),
                bookCost,
                perShare ?: throw Util.missingProperty("perShare", "perShare", reader),
                change ?: throw Util.missingProperty("change", "change", reader)
            )
        } else {
            // Some defaulted property was absent: use the synthetic constructor that fills in defaults
            val localConstructor = this.constructorCache
                ?: ProductStatusPositionValuationDTO::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    MoneyDTO::class.java,
                    MoneyDTO::class.java,
                    MoneyDTO::class.java,
                    MoneyDTO::class.java,
                    MoneyDTO::class.java,
                    MoneyDTO::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    this@ProductStatusPositionValuationDTOJsonAdapter.constructorCache = this
                }
            // The mask follows the nine values, and Kotlin's default-arguments constructor
            // substitutes the declared default for each defaulted parameter whose bit is set; the
            // trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                marketValue ?: throw Util.missingProperty("marketValue", "marketValue", reader),
                marketValueInProductCurrency,
                marketValueInTargetCurrency,
                profit ?: throw Util.missingProperty("profit", "profit", reader),
                bookCost,
                perShare ?: throw Util.missingProperty("perShare", "perShare", reader),
                change ?: throw Util.missingProperty("change", "change", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ProductStatusPositionValuationDTO?) {
        // A caller holding a nullable value must wrap this adapter with nullSafe(), which writes
        // JSON null without reaching this method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("quantity")
        stringAdapter.toJson(writer, value.quantity)
        writer.name("marketValue")
        moneyDTOAdapter.toJson(writer, value.marketValue)
        writer.name("marketValueInProductCurrency")
        optionalMoneyDTOAdapter.toJson(writer, value.marketValueInProductCurrency)
        writer.name("marketValueInTargetCurrency")
        optionalMoneyDTOAdapter.toJson(writer, value.marketValueInTargetCurrency)
        writer.name("profit")
        moneyDTOAdapter.toJson(writer, value.profit)
        writer.name("bookCost")
        optionalMoneyDTOAdapter.toJson(writer, value.bookCost)
        writer.name("perShare")
        moneyDTOAdapter.toJson(writer, value.perShare)
        writer.name("change")
        stringAdapter.toJson(writer, value.change)
        writer.endObject()
    }

    /**
     * Capacity 55 is the exact length: 21 characters of prefix, 33 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ProductStatusPositionValuationDTO").append(')')
    }
}
