/*
 * Converts between JSON objects and PriceDTO, including its three properties that have Kotlin
 * defaults: priceDate, open and type. fromJson reads keys into local variables and clears one bit
 * in mask for each defaulted property it finds. If all three arrived, it calls the primary
 * constructor. Otherwise it calls, by reflection, the constructor Kotlin generates for default
 * arguments and passes the mask so that absent properties take their defaults.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.QuoteDelay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import chart.ChartDate
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("unused")
class PriceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PriceDTO>() {
    /**
     * This index order matches both the when branches and the constructor parameter positions, so
     * bit n of mask belongs to the property at index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "priceDate", "currencyCode", "buy", "sell", "mid", "open", "type")
    private val timestampAdapter: JsonAdapter<ChartDate> = moshi.adapter<ChartDate>(ChartDate::class.java, emptySet(), "timestamp")
    private val priceDateAdapter: JsonAdapter<ChartDate?> = moshi.adapter<ChartDate?>(ChartDate::class.java, emptySet(), "priceDate")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "currencyCode")
    private val openAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "open")
    private val typeAdapter: JsonAdapter<QuoteDelay> = moshi.adapter<QuoteDelay>(QuoteDelay::class.java, emptySet(), "type")
    @Volatile
    private var constructorRef: Constructor<PriceDTO>? = null

    override fun fromJson(reader: JsonReader): PriceDTO {
        // Starts with every bit set. A set bit at a parameter's position tells the
        // default-argument constructor to use that parameter's default.
        var mask = -1
        var timestamp: ChartDate? = null
        var priceDate: ChartDate? = null
        var currencyCode: String? = null
        var buy: String? = null
        var sell: String? = null
        var mid: String? = null
        var open: String? = null
        var type: QuoteDelay? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    timestamp = timestampAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                1 -> {
                    priceDate = priceDateAdapter.fromJson(reader)
                    // Clears bit 1 (0x2) for priceDate. This happens even for a JSON null, which
                    // then passes null explicitly.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                    }
                }
                3 -> {
                    buy = stringAdapter.fromJson(reader)
                    if (buy == null) {
                        throw Util.unexpectedNull("buy", "buy", reader)
                    }
                }
                4 -> {
                    sell = stringAdapter.fromJson(reader)
                    if (sell == null) {
                        throw Util.unexpectedNull("sell", "sell", reader)
                    }
                }
                5 -> {
                    mid = stringAdapter.fromJson(reader)
                    if (mid == null) {
                        throw Util.unexpectedNull("mid", "mid", reader)
                    }
                }
                6 -> {
                    open = openAdapter.fromJson(reader)
                    // Clears bit 6 (0x40) for open; an explicit null is accepted here too.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    // Clears bit 7 (0x80). Because type rejects JSON null, the bit is cleared only
                    // for a real value.
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly
        if (mask == 0xffffff3d.toInt()) {
            return PriceDTO(timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader), priceDate, currencyCode
                    ?: throw Util.missingProperty("currencyCode", "currencyCode", reader), buy
                    ?: throw Util.missingProperty("buy", "buy", reader), sell
                    ?: throw Util.missingProperty("sell", "sell", reader), mid
                    ?: throw Util.missingProperty("mid", "mid", reader), open, type as QuoteDelay)
        }

        // For example, JSON with priceDate but no open or type leaves mask at 0xfffffffd. That
        // reaches this path, and the constructor sets open to null and type to DELAYED.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameters are the eight properties in order, then the Int mask and the marker
            // type that Kotlin appends to its default-argument constructor.
            localConstructor = PriceDTO::class.java.getDeclaredConstructor(ChartDate::class.java, ChartDate::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, QuoteDelay::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Required properties are still checked while the arguments are evaluated, so a missing
        // one throws before newInstance. The trailing null fills the marker slot.
        return localConstructor.newInstance(timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader), priceDate, currencyCode
                ?: throw Util.missingProperty("currencyCode", "currencyCode", reader), buy
                ?: throw Util.missingProperty("buy", "buy", reader), sell
                ?: throw Util.missingProperty("sell", "sell", reader), mid
                ?: throw Util.missingProperty("mid", "mid", reader), open, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PriceDTO?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.name("priceDate")
        // toJson writes every property, defaulted or null, so each key is emitted unless the
        // writer drops null values.
        priceDateAdapter.toJson(writer, value.priceDate)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("buy")
        stringAdapter.toJson(writer, value.buy)
        writer.name("sell")
        stringAdapter.toJson(writer, value.sell)
        writer.name("mid")
        stringAdapter.toJson(writer, value.mid)
        writer.name("open")
        openAdapter.toJson(writer, value.open)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PriceDTO)"
    }
}
