/*
 * Converts JSON objects to and from OrderStatusResponseDTO.ExecutedOrderDTO with Moshi's streaming
 * reader and writer. The constructor gets one child adapter per value type from the supplied Moshi
 * instance, and both fromJson and toJson send every field through those shared adapters. fromJson
 * matches each key by its index in a fixed options table and keeps the values in local nullable
 * variables. It builds the object only after the whole JSON object is consumed, so a required key
 * that never appeared is found only at that point. Every field except components and priceDate is
 * required and non-null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import chart.ChartDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrderStatusResponseDTO_ExecutedOrderDTOJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusResponseDTO.ExecutedOrderDTO>(){

    /**
     * Key table used by reader.selectName. The position of each name is the index handled in
     * fromJson's when, so reordering or inserting a name here needs the same change there. For
     * example, "components" is index 10 and "priceDate" is 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "productId",
            "side", "type", "timestamp", "commission", "stampDuty", "ptmLevy", "quantity", "perShare", "components",
            "perShareInAccountCurrency", "valueOfShares", "total", "fxRate", "fxFee", "priceDate")

    /**
     * Shared by every String field, from id through fxRate, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One MoneyDTO adapter serves all eight money fields, from commission through fxFee.
     */
    private val moneyDTOAdapter: JsonAdapter<MoneyDTO> = moshi.adapter(MoneyDTO::class.java, emptySet(), "commission")

    /**
     * The element type is built with Types.newParameterizedType so that Moshi resolves an adapter
     * for List<PrileLin> rather than for a raw List.
     */
    private val componentsAdapter: JsonAdapter<List<PrileLin>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            PrileLin::class.java), emptySet(), "components")

    /**
     * Declared with a nullable type, which matches priceDate being optional in fromJson.
     */
    private val priceDateAdapter: JsonAdapter<ChartDate?> = moshi.adapter(ChartDate::class.java, emptySet(), "priceDate")

    /**
     * An explicit JSON null for a required key throws at that key through Util.unexpectedNull,
     * while a key that never appears throws after endObject through Util.missingProperty. If a key
     * occurs twice, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): OrderStatusResponseDTO.ExecutedOrderDTO {
        var id: String? = null
        var productId: String? = null
        var side: String? = null
        var type: String? = null
        var timestamp: String? = null
        var commission: MoneyDTO? = null
        var stampDuty: MoneyDTO? = null
        var ptmLevy: MoneyDTO? = null
        var quantity: String? = null
        var perShare: MoneyDTO? = null
        var components: List<PrileLin>? = null
        var perShareInAccountCurrency: MoneyDTO? = null
        var valueOfShares: MoneyDTO? = null
        var total: MoneyDTO? = null
        var fxRate: String? = null
        var fxFee: MoneyDTO? = null
        var priceDate: ChartDate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                2 -> side = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("side", "side", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                5 -> commission = moneyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commission", "commission", reader)
                6 -> stampDuty = moneyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stampDuty", "stampDuty", reader)
                7 -> ptmLevy = moneyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ptmLevy", "ptmLevy", reader)
                8 -> quantity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                9 -> perShare = moneyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perShare", "perShare", reader)
                // There is no null check here, so components may be JSON null or absent and is
                // passed on as null.
                10 -> components = componentsAdapter.fromJson(reader)
                11 -> perShareInAccountCurrency = moneyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perShareInAccountCurrency", "perShareInAccountCurrency", reader)
                12 -> valueOfShares = moneyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueOfShares", "valueOfShares", reader)
                13 -> total = moneyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                14 -> fxRate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fxRate", "fxRate", reader)
                15 -> fxFee = moneyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fxFee", "fxFee", reader)
                16 -> priceDate = priceDateAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name has not been consumed, so skipName and then skipValue are
                    // both needed to move past an unknown key and its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a body that lacks "fxFee" reaches this point with fxFee still null and
        // throws a missingProperty error naming fxFee, even though every other key was read
        // successfully.
        return OrderStatusResponseDTO.ExecutedOrderDTO(id
                ?: throw Util.missingProperty("id", "id", reader),
                productId
                        ?: throw Util.missingProperty("productId", "productId", reader),
                side
                        ?: throw Util.missingProperty("side", "side", reader),
                type
                        ?: throw Util.missingProperty("type", "type", reader),
                timestamp
                        ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                commission
                        ?: throw Util.missingProperty("commission", "commission", reader),
                stampDuty
                        ?: throw Util.missingProperty("stampDuty", "stampDuty", reader),
                ptmLevy
                        ?: throw Util.missingProperty("ptmLevy", "ptmLevy", reader), quantity
                ?: throw Util.missingProperty("quantity", "quantity", reader),
                perShare
                        ?: throw Util.missingProperty("perShare", "perShare", reader), components,
                perShareInAccountCurrency
                        ?: throw Util.missingProperty("perShareInAccountCurrency", "perShareInAccountCurrency", reader),
                valueOfShares
                        ?: throw Util.missingProperty("valueOfShares", "valueOfShares", reader),
                total
                        ?: throw Util.missingProperty("total", "total", reader), fxRate
                ?: throw Util.missingProperty("fxRate", "fxRate", reader),
                fxFee
                        ?: throw Util.missingProperty("fxFee", "fxFee", reader), priceDate)
    }

    /**
     * Writes all 17 keys in the same order as the options table. A null value is rejected up
     * front, so callers that need to write null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: OrderStatusResponseDTO.ExecutedOrderDTO?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("side")
        stringAdapter.toJson(writer, value.side)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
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
        writer.name("components")
        componentsAdapter.toJson(writer, value.components)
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
        writer.name("priceDate")
        priceDateAdapter.toJson(writer, value.priceDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderStatusResponseDTO.ExecutedOrderDTO)"
    }
}
