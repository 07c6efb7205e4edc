/*
 * Converts the JSON of an order quote to and from OrderQuoteResponseDTO with Moshi. fromJson reads
 * the object key by key into local holders, using one delegate adapter per value type, and records
 * in a bit mask which of the two defaulted parameters were present. It then calls the primary
 * constructor directly, or, if a defaulted key was absent, calls Kotlin's synthetic defaults
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes all
 * sixteen properties back in one fixed order. The options list, the when branches and the
 * constructor argument order must be kept in step whenever a property is added or moved.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import chart.ChartDate
import java.lang.reflect.Constructor

/**
 * Each delegate adapter is requested from the given Moshi when this adapter is built. If Moshi
 * cannot supply an adapter for MoneyDTO, Validation or ChartDate, the failure therefore happens at
 * construction rather than during parsing.
 */
class OrderQuoteResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<OrderQuoteResponseDTO>() {
    /**
     * selectName returns the position of the matched name in this list, so index 0 is id and index
     * 15 is priceDate. The when branches in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "timestamp", "commission", "stampDuty", "ptmLevy", "quantity", "perShare", "perShareInAccountCurrency", "valueOfShares", "total", "fxRate", "fxFee", "tradable", "validation", "maxSellQuantity", "priceDate")

    /**
     * Shared by id, timestamp, quantity and fxRate. Each value read through it is checked for null
     * by hand because these properties are non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by every money property from commission to fxFee, and each result is checked for null
     * before it is kept.
     */
    private val moneyDTOAdapter: JsonAdapter<MoneyDTO> =
        moshi.adapter(MoneyDTO::class.java, emptySet(), "commission")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "tradable")

    /**
     * Reads through this adapter have no null check and are not tracked in the mask, so an absent
     * key and a JSON null both leave validation as null.
     */
    private val validationAdapter: JsonAdapter<Validation?> =
        moshi.adapter(Validation::class.java, emptySet(), "validation")

    /**
     * Kept apart from stringAdapter because its value may be null, and reads through it skip the
     * null check.
     */
    private val maxSellQuantityAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "maxSellQuantity")

    private val priceDateAdapter: JsonAdapter<ChartDate?> =
        moshi.adapter(ChartDate::class.java, emptySet(), "priceDate")

    @Volatile
    private var constructorRef: Constructor<OrderQuoteResponseDTO>? = null

    override fun fromJson(reader: JsonReader): OrderQuoteResponseDTO {
        // These two holders get no null check. An explicit JSON null is passed to the constructor
        // as null, while an absent key leaves the declared default in force.
        var maxSellQuantity: String? = null
        var priceDate: ChartDate? = null
        // Starts with all bits set. Bit 14 stands for maxSellQuantity and bit 15 for priceDate,
        // matching their parameter positions, and a bit still set tells the defaults constructor
        // to use that parameter's default.
        var mask: Int = -1
        // Holders for the required properties stay null until their key is read, which later
        // separates a missing key from a rejected null.
        var idContainer: String? = null
        var timestampContainer: String? = null
        var commissionContainer: MoneyDTO? = null
        var stampDutyContainer: MoneyDTO? = null
        var ptmLevyContainer: MoneyDTO? = null
        var quantityContainer: String? = null
        var perShareContainer: MoneyDTO? = null
        var perShareInAccountCurrencyContainer: MoneyDTO? = null
        var valueOfSharesContainer: MoneyDTO? = null
        var totalContainer: MoneyDTO? = null
        var fxRateContainer: String? = null
        var fxFeeContainer: MoneyDTO? = null
        var tradableContainer: Boolean? = null
        var validationContainer: Validation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of a key not in options are skipped, so extra
                    // keys in the response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a required property fails at once with unexpectedNull, which
                // names the property and the reader path. A repeated key simply overwrites the
                // earlier value.
                0 -> {
                    idContainer = stringAdapter.fromJson(reader)
                    if (idContainer == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    timestampContainer = stringAdapter.fromJson(reader)
                    if (timestampContainer == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }

                2 -> {
                    commissionContainer = moneyDTOAdapter.fromJson(reader)
                    if (commissionContainer == null) {
                        throw Util.unexpectedNull("commission", "commission", reader)
                    }
                }

                3 -> {
                    stampDutyContainer = moneyDTOAdapter.fromJson(reader)
                    if (stampDutyContainer == null) {
                        throw Util.unexpectedNull("stampDuty", "stampDuty", reader)
                    }
                }

                4 -> {
                    ptmLevyContainer = moneyDTOAdapter.fromJson(reader)
                    if (ptmLevyContainer == null) {
                        throw Util.unexpectedNull("ptmLevy", "ptmLevy", reader)
                    }
                }

                5 -> {
                    quantityContainer = stringAdapter.fromJson(reader)
                    if (quantityContainer == null) {
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                    }
                }

                6 -> {
                    perShareContainer = moneyDTOAdapter.fromJson(reader)
                    if (perShareContainer == null) {
                        throw Util.unexpectedNull("perShare", "perShare", reader)
                    }
                }

                7 -> {
                    perShareInAccountCurrencyContainer = moneyDTOAdapter.fromJson(reader)
                    if (perShareInAccountCurrencyContainer == null) {
                        throw Util.unexpectedNull("perShareInAccountCurrency", "perShareInAccountCurrency", reader)
                    }
                }

                8 -> {
                    valueOfSharesContainer = moneyDTOAdapter.fromJson(reader)
                    if (valueOfSharesContainer == null) {
                        throw Util.unexpectedNull("valueOfShares", "valueOfShares", reader)
                    }
                }

                9 -> {
                    totalContainer = moneyDTOAdapter.fromJson(reader)
                    if (totalContainer == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }

                10 -> {
                    fxRateContainer = stringAdapter.fromJson(reader)
                    if (fxRateContainer == null) {
                        throw Util.unexpectedNull("fxRate", "fxRate", reader)
                    }
                }

                11 -> {
                    fxFeeContainer = moneyDTOAdapter.fromJson(reader)
                    if (fxFeeContainer == null) {
                        throw Util.unexpectedNull("fxFee", "fxFee", reader)
                    }
                }

                12 -> {
                    tradableContainer = booleanAdapter.fromJson(reader)
                    if (tradableContainer == null) {
                        throw Util.unexpectedNull("tradable", "tradable", reader)
                    }
                }

                // validation is the only other nullable property; it is assigned with no check and
                // no mask bit.
                13 -> validationContainer = validationAdapter.fromJson(reader)
                14 -> {
                    maxSellQuantity = maxSellQuantityAdapter.fromJson(reader)
                    // Clear the bit of this defaulted parameter so the constructor uses the read value
                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    priceDate = priceDateAdapter.fromJson(reader)
                    // 0xffff7fff clears bit 15. As with maxSellQuantity, the bit is cleared
                    // whenever the key appears, even if its value is null.
                    mask = mask and 0xffff7fff.toInt()
                }
            }
        }
        // The whole object is consumed before any property is validated, so a missing key is
        // reported only after the closing brace is read.
        reader.endObject()

        // -49153 is 0xFFFF3FFF, which is the starting -1 with bits 14 and 15 cleared, so this
        // branch runs only when both defaulted keys were present. For example, if only
        // maxSellQuantity was present the mask is 0xFFFFBFFF (-16385), and the reflective branch
        // is taken.
        return if (mask == -49153) {
            // Required properties are checked in declaration order, so when several are absent the
            // error names the first one.
            if (idContainer == null) {
                throw Util.missingProperty("id", "id", reader)
            } else if (timestampContainer == null) {
                throw Util.missingProperty("timestamp", "timestamp", reader)
            } else if (commissionContainer == null) {
                throw Util.missingProperty("commission", "commission", reader)
            } else if (stampDutyContainer == null) {
                throw Util.missingProperty("stampDuty", "stampDuty", reader)
            } else if (ptmLevyContainer == null) {
                throw Util.missingProperty("ptmLevy", "ptmLevy", reader)
            } else if (quantityContainer == null) {
                throw Util.missingProperty("quantity", "quantity", reader)
            } else if (perShareContainer == null) {
                throw Util.missingProperty("perShare", "perShare", reader)
            } else if (perShareInAccountCurrencyContainer == null) {
                throw Util.missingProperty("perShareInAccountCurrency", "perShareInAccountCurrency", reader)
            } else if (valueOfSharesContainer == null) {
                throw Util.missingProperty("valueOfShares", "valueOfShares", reader)
            } else if (totalContainer == null) {
                throw Util.missingProperty("total", "total", reader)
            } else if (fxRateContainer == null) {
                throw Util.missingProperty("fxRate", "fxRate", reader)
            } else if (fxFeeContainer == null) {
                throw Util.missingProperty("fxFee", "fxFee", reader)
            } else if (tradableContainer == null) {
                throw Util.missingProperty("tradable", "tradable", reader)
            } else {
                // Every parameter is passed explicitly here, so no default applies.
                OrderQuoteResponseDTO(
                    id = idContainer,
                    timestamp = timestampContainer,
                    commission = commissionContainer,
                    stampDuty = stampDutyContainer,
                    ptmLevy = ptmLevyContainer,
                    quantity = quantityContainer,
                    perShare = perShareContainer,
                    perShareInAccountCurrency = perShareInAccountCurrencyContainer,
                    valueOfShares = valueOfSharesContainer,
                    total = totalContainer,
                    fxRate = fxRateContainer,
                    fxFee = fxFeeContainer,
                    tradable = tradableContainer,
                    validation = validationContainer,
                    maxSellQuantity = maxSellQuantity,
                    priceDate = priceDate
                )
            }
        } else {
            // The field is read once into a local, so the null test and its use see the same
            // value.
            val cachedConstructor: Constructor<OrderQuoteResponseDTO>? = this.constructorRef
            // Two threads reaching this point first may each perform the lookup. Both then obtain
            // the same constructor, and the later write simply replaces the earlier one.
            val localConstructor: Constructor<OrderQuoteResponseDTO> = if (cachedConstructor == null) {
                // The parameter types are the sixteen property types followed by the Int mask and
                // the marker type Kotlin appends to a defaults constructor. tradable is matched as
                // the primitive boolean that a non-null Kotlin Boolean compiles to. Any mismatch
                // with the DTO's parameter order makes getDeclaredConstructor throw
                // NoSuchMethodException.
                val constructor = OrderQuoteResponseDTO::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    MoneyDTO::class.java,
                    MoneyDTO::class.java,
                    MoneyDTO::class.java,
                    String::class.java,
                    MoneyDTO::class.java,
                    MoneyDTO::class.java,
                    MoneyDTO::class.java,
                    MoneyDTO::class.java,
                    String::class.java,
                    MoneyDTO::class.java,
                    Boolean::class.javaPrimitiveType,
                    Validation::class.java,
                    String::class.java,
                    ChartDate::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
                constructor
            } else {
                cachedConstructor
            }
            // The array has eighteen slots: the sixteen properties, the mask at index 16 and the
            // marker at index 17, which is passed as null.
            val objArr = arrayOfNulls<Any?>(18)

            // The required properties are checked again because this branch never passes through
            // the checks above. The first missing one throws before any instance is made.
            if (idContainer == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            objArr[0] = idContainer
            if (timestampContainer == null) {
                throw Util.missingProperty("timestamp", "timestamp", reader)
            }
            objArr[1] = timestampContainer
            if (commissionContainer == null) {
                throw Util.missingProperty("commission", "commission", reader)
            }
            objArr[2] = commissionContainer
            if (stampDutyContainer == null) {
                throw Util.missingProperty("stampDuty", "stampDuty", reader)
            }
            objArr[3] = stampDutyContainer
            if (ptmLevyContainer == null) {
                throw Util.missingProperty("ptmLevy", "ptmLevy", reader)
            }
            objArr[4] = ptmLevyContainer
            if (quantityContainer == null) {
                throw Util.missingProperty("quantity", "quantity", reader)
            }
            objArr[5] = quantityContainer
            if (perShareContainer == null) {
                throw Util.missingProperty("perShare", "perShare", reader)
            }
            objArr[6] = perShareContainer
            if (perShareInAccountCurrencyContainer == null) {
                throw Util.missingProperty("perShareInAccountCurrency", "perShareInAccountCurrency", reader)
            }
            objArr[7] = perShareInAccountCurrencyContainer
            if (valueOfSharesContainer == null) {
                throw Util.missingProperty("valueOfShares", "valueOfShares", reader)
            }
            objArr[8] = valueOfSharesContainer
            if (totalContainer == null) {
                throw Util.missingProperty("total", "total", reader)
            }
            objArr[9] = totalContainer
            if (fxRateContainer == null) {
                throw Util.missingProperty("fxRate", "fxRate", reader)
            }
            objArr[10] = fxRateContainer
            if (fxFeeContainer == null) {
                throw Util.missingProperty("fxFee", "fxFee", reader)
            }
            objArr[11] = fxFeeContainer
            if (tradableContainer == null) {
                throw Util.missingProperty("tradable", "tradable", reader)
            }
            // The array holds the boxed Boolean, and reflection unboxes it into the primitive
            // parameter.
            objArr[12] = tradableContainer
            objArr[13] = validationContainer
            // Whichever of these two keys was absent still holds null here, but its mask bit stays
            // set, so the constructor uses the default in place of this null.
            objArr[14] = maxSellQuantity
            objArr[15] = priceDate
            objArr[16] = mask
            objArr[17] = null
            // Reflection wraps any exception thrown inside the DTO's constructor in an
            // InvocationTargetException.
            localConstructor.newInstance(*objArr)
        }
    }

    /**
     * Every property is written in the same order as the options list, including the nullable
     * ones. The output therefore holds all sixteen keys, whatever values they carry.
     */
    override fun toJson(writer: JsonWriter, value: OrderQuoteResponseDTO?) {
        if (value == null) {
            // Only a null top-level value is rejected. Nullable properties are left to their own
            // delegate adapters.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)

        writer.name("commission")
        moneyDTOAdapter.toJson(writer, value.commission)

        writer.name("stampDuty")
        moneyDTOAdapter.toJson(writer, value.stampDuty)

        writer.name("ptmLevy")
        moneyDTOAdapter.toJson(writer, value.ptmLevy)

        writer.name("quantity")
        stringAdapter.toJson(writer, value.quantity)

        writer.name("perShare")
        moneyDTOAdapter.toJson(writer, value.perShare)

        writer.name("perShareInAccountCurrency")
        moneyDTOAdapter.toJson(writer, value.perShareInAccountCurrency)

        writer.name("valueOfShares")
        moneyDTOAdapter.toJson(writer, value.valueOfShares)

        writer.name("total")
        moneyDTOAdapter.toJson(writer, value.total)

        writer.name("fxRate")
        stringAdapter.toJson(writer, value.fxRate)

        writer.name("fxFee")
        moneyDTOAdapter.toJson(writer, value.fxFee)

        writer.name("tradable")
        booleanAdapter.toJson(writer, value.tradable)

        writer.name("validation")
        validationAdapter.toJson(writer, value.validation)

        writer.name("maxSellQuantity")
        maxSellQuantityAdapter.toJson(writer, value.maxSellQuantity)

        writer.name("priceDate")
        priceDateAdapter.toJson(writer, value.priceDate)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 43 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 21 for the class name and 1 for the closing parenthesis.
        return StringBuilder(43)
            .apply {
                append("GeneratedJsonAdapter(")
                append("OrderQuoteResponseDTO")
                append(')')
            }.toString()
    }
}
