/*
 * Converts AssetDTO to and from JSON with Moshi, handing each property to an adapter fetched once
 * from the Moshi instance at construction. fromJson reads keys in any order and matches them
 * through options to one local variable per property. It records in mask0 which of the defaulted
 * lists were present. It then either calls the data class constructor directly or, when a default
 * is needed, invokes Kotlin's synthetic defaults constructor by reflection and caches that
 * constructor in constructorRef. toJson writes every property in declaration order under its JSON
 * name, using the same adapters.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AssetDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetDTO>() {
    /**
     * selectName returns the index of the matching string in this list, so the order must stay
     * aligned with branches 0 to 22 in fromJson. "class" is the JSON key for assetClass, and names
     * not listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "symbol",
        "currencyCode",
        "industry",
        "sector",
        "exchange",
        "findable",
        "class",
        "allowedInPricePlan",
        "nonEligibleFor",
        "tradable",
        "additionalInfoRequiredToTrade",
        "reduceOnlyReasons",
        "company",
        "relatedProducts",
        "availableTabs",
        "components",
        "isAdr",
        "isRestricted",
        "chartRangeTabs",
        "selectedChartRangeTab",
        "minPricePlanTier",
    )

    /**
     * Shared by every non-null String property; the last argument names the field only for Moshi's
     * error messages.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Resolves the same String type as stringAdapter; the difference lies in fromJson, which
     * stores a JSON null for industry instead of throwing.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "industry",
    )

    /**
     * Boolean::class.java is the primitive boolean class here, used for the two required flags
     * findable and allowedInPricePlan.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "findable",
    )

    /**
     * Shared by nonEligibleFor and reduceOnlyReasons, both of which fromJson requires to be
     * non-null.
     */
    private val stringListAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "nonEligibleFor",
    )

    private val qualifierListAdapter = moshi.adapter<List<AccountQualifierDTO>>(
        Types.newParameterizedType(List::class.java, AccountQualifierDTO::class.java),
        emptySet(),
        "tradable",
    )

    /**
     * Same List<String> type as stringListAdapter; fromJson skips the null check for this one, so
     * additionalInfoRequiredToTrade may hold null.
     */
    private val optionalStringListAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "additionalInfoRequiredToTrade",
    )

    private val companyAdapter = moshi.adapter<CompanyDTO?>(
        CompanyDTO::class.java,
        emptySet(),
        "company",
    )

    /**
     * The element type is AssetDTO itself, so each related product is read through the adapter
     * Moshi resolves for AssetDTO and may carry its own relatedProducts.
     */
    private val assetListAdapter = moshi.adapter<List<AssetDTO>>(
        Types.newParameterizedType(List::class.java, AssetDTO::class.java),
        emptySet(),
        "relatedProducts",
    )

    private val tabListAdapter = moshi.adapter<List<AssetTab>?>(
        Types.newParameterizedType(List::class.java, AssetTab::class.java),
        emptySet(),
        "availableTabs",
    )

    private val widgetListAdapter = moshi.adapter<List<PrileLin>?>(
        Types.newParameterizedType(List::class.java, PrileLin::class.java),
        emptySet(),
        "components",
    )

    /**
     * javaObjectType selects the boxed Boolean, so isAdr and isRestricted can hold null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isAdr",
    )

    /**
     * Decodes chartRangeTabs into a Set, so duplicate entries in the JSON array collapse into one.
     */
    private val chartRangeSetAdapter = moshi.adapter<Set<ChartRange>?>(
        Types.newParameterizedType(Set::class.java, ChartRange::class.java),
        emptySet(),
        "chartRangeTabs",
    )

    private val chartRangeAdapter = moshi.adapter<ChartRange?>(ChartRange::class.java, emptySet(), "selectedChartRangeTab")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "minPricePlanTier")

    @Volatile
    private var constructorRef: Constructor<AssetDTO>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AssetDTO").append(')')
    }

    /**
     * Fails with unexpectedNull when a required key carries JSON null, and with missingProperty
     * when a required key is absent once the object ends. A nullable key that is absent stays
     * null, and a key repeated in the object keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AssetDTO {
        var id: String? = null
        var name: String? = null
        var symbol: String? = null
        var currencyCode: String? = null
        var industry: String? = null
        var sector: String? = null
        var exchange: String? = null
        var findable: Boolean? = null
        var assetClass: String? = null
        var allowedInPricePlan: Boolean? = null
        var nonEligibleFor: List<String>? = null
        var tradable: List<AccountQualifierDTO>? = null
        var additionalInfoRequiredToTrade: List<String>? = null
        var reduceOnlyReasons: List<String>? = null
        var company: CompanyDTO? = null
        var relatedProducts: List<AssetDTO>? = null
        var availableTabs: List<AssetTab>? = null
        var components: List<PrileLin>? = null
        var isAdr: Boolean? = null
        var isRestricted: Boolean? = null
        var chartRangeTabs: Set<ChartRange>? = null
        var selectedChartRangeTab: ChartRange? = null
        var minPricePlanTier: Int? = null
        // Starts with every bit set, which tells the defaults constructor to use the default for
        // each parameter. Branches 11, 13 and 15 clear the bit at their constructor position so
        // the supplied value wins. Example: with only tradable present, -1 and ~0x800 give
        // 0xfffff7ff.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested objects included, are skipped without
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // Reached when the key is present with value null; an absent key is caught
                        // later by missingProperty.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                2 -> {
                    symbol = stringAdapter.fromJson(reader)
                    if (symbol == null) {
                        throw Util.unexpectedNull("symbol", "symbol", reader)
                    }
                }

                3 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                    }
                }

                4 -> {
                    // No null check here, so industry accepts a JSON null.
                    industry = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    sector = stringAdapter.fromJson(reader)
                    if (sector == null) {
                        throw Util.unexpectedNull("sector", "sector", reader)
                    }
                }

                6 -> {
                    exchange = stringAdapter.fromJson(reader)
                    if (exchange == null) {
                        throw Util.unexpectedNull("exchange", "exchange", reader)
                    }
                }

                7 -> {
                    findable = booleanAdapter.fromJson(reader)
                    if (findable == null) {
                        throw Util.unexpectedNull("findable", "findable", reader)
                    }
                }

                8 -> {
                    assetClass = stringAdapter.fromJson(reader)
                    if (assetClass == null) {
                        // The error names the Kotlin property first and the JSON key "class"
                        // second.
                        throw Util.unexpectedNull("assetClass", "class", reader)
                    }
                }

                9 -> {
                    allowedInPricePlan = booleanAdapter.fromJson(reader)
                    if (allowedInPricePlan == null) {
                        throw Util.unexpectedNull("allowedInPricePlan", "allowedInPricePlan", reader)
                    }
                }

                10 -> {
                    nonEligibleFor = stringListAdapter.fromJson(reader)
                    if (nonEligibleFor == null) {
                        throw Util.unexpectedNull("nonEligibleFor", "nonEligibleFor", reader)
                    }
                }

                11 -> {
                    // An explicit null still throws here; the empty-list default applies only when
                    // the key is absent.
                    tradable = qualifierListAdapter.fromJson(reader)
                    if (tradable == null) {
                        throw Util.unexpectedNull("tradable", "tradable", reader)
                    }
                    // Clears bit 11, the position of tradable among the constructor parameters.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    additionalInfoRequiredToTrade = optionalStringListAdapter.fromJson(reader)
                }

                13 -> {
                    reduceOnlyReasons = stringListAdapter.fromJson(reader)
                    if (reduceOnlyReasons == null) {
                        throw Util.unexpectedNull("reduceOnlyReasons", "reduceOnlyReasons", reader)
                    }
                    // Clears bit 13, the position of reduceOnlyReasons.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    company = companyAdapter.fromJson(reader)
                }

                15 -> {
                    relatedProducts = assetListAdapter.fromJson(reader)
                    if (relatedProducts == null) {
                        throw Util.unexpectedNull("relatedProducts", "relatedProducts", reader)
                    }
                    // Clears bit 15, the position of relatedProducts.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    availableTabs = tabListAdapter.fromJson(reader)
                }

                17 -> {
                    components = widgetListAdapter.fromJson(reader)
                }

                18 -> {
                    isAdr = nullableBooleanAdapter.fromJson(reader)
                }

                19 -> {
                    isRestricted = nullableBooleanAdapter.fromJson(reader)
                }

                20 -> {
                    chartRangeTabs = chartRangeSetAdapter.fromJson(reader)
                }

                21 -> {
                    selectedChartRangeTab = chartRangeAdapter.fromJson(reader)
                }

                22 -> {
                    minPricePlanTier = intAdapter.fromJson(reader)
                    if (minPricePlanTier == null) {
                        throw Util.unexpectedNull("minPricePlanTier", "minPricePlanTier", reader)
                    }
                }
            }
        }
        // Consumes the closing brace before the result is built, leaving the reader positioned
        // after this object.
        reader.endObject()
        // All defaulted properties (tradable, reduceOnlyReasons, relatedProducts) were present
        if (mask0 == 0xffff57ff.toInt()) {
            // The casts cannot fail here, because each of the three lists was read non-null when
            // its bit was cleared.
            return AssetDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
                currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
                industry = industry,
                sector = sector ?: throw Util.missingProperty("sector", "sector", reader),
                exchange = exchange ?: throw Util.missingProperty("exchange", "exchange", reader),
                findable = findable ?: throw Util.missingProperty("findable", "findable", reader),
                assetClass = assetClass ?: throw Util.missingProperty("assetClass", "class", reader),
                allowedInPricePlan = allowedInPricePlan
                    ?: throw Util.missingProperty("allowedInPricePlan", "allowedInPricePlan", reader),
                nonEligibleFor = nonEligibleFor ?: throw Util.missingProperty("nonEligibleFor", "nonEligibleFor", reader),
                tradable = tradable as List<AccountQualifierDTO>,
                additionalInfoRequiredToTrade = additionalInfoRequiredToTrade,
                reduceOnlyReasons = reduceOnlyReasons as List<String>,
                company = company,
                relatedProducts = relatedProducts as List<AssetDTO>,
                availableTabs = availableTabs,
                components = components,
                isAdr = isAdr,
                isRestricted = isRestricted,
                chartRangeTabs = chartRangeTabs,
                selectedChartRangeTab = selectedChartRangeTab,
                minPricePlanTier = minPricePlanTier
                    ?: throw Util.missingProperty("minPricePlanTier", "minPricePlanTier", reader),
            )
        } else {
            // Kotlin's synthetic constructor takes the 23 properties, then the Int mask, then a
            // marker; the second Int::class.javaPrimitiveType is the mask slot.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: AssetDTO::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                CompanyDTO::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Set::class.java,
                ChartRange::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                // Stored so later calls skip the reflective lookup.
                constructorRef = it
            }
            // Absent defaulted lists are passed as null, and the constructor replaces them with
            // emptyList() because their mask bits are still set. Example: JSON without
            // relatedProducts leaves bit 15 set, which gives relatedProducts = emptyList(). The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
                currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
                industry,
                sector ?: throw Util.missingProperty("sector", "sector", reader),
                exchange ?: throw Util.missingProperty("exchange", "exchange", reader),
                findable ?: throw Util.missingProperty("findable", "findable", reader),
                assetClass ?: throw Util.missingProperty("assetClass", "class", reader),
                allowedInPricePlan
                    ?: throw Util.missingProperty("allowedInPricePlan", "allowedInPricePlan", reader),
                nonEligibleFor ?: throw Util.missingProperty("nonEligibleFor", "nonEligibleFor", reader),
                tradable,
                additionalInfoRequiredToTrade,
                reduceOnlyReasons,
                company,
                relatedProducts,
                availableTabs,
                components,
                isAdr,
                isRestricted,
                chartRangeTabs,
                selectedChartRangeTab,
                minPricePlanTier
                    ?: throw Util.missingProperty("minPricePlanTier", "minPricePlanTier", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all 23 keys in declaration order, using "class" for assetClass; whether null values
     * appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AssetDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("symbol")
        stringAdapter.toJson(writer, value_.symbol)

        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)

        writer.name("industry")
        nullableStringAdapter.toJson(writer, value_.industry)

        writer.name("sector")
        stringAdapter.toJson(writer, value_.sector)

        writer.name("exchange")
        stringAdapter.toJson(writer, value_.exchange)

        writer.name("findable")
        booleanAdapter.toJson(writer, value_.findable)

        writer.name("class")
        stringAdapter.toJson(writer, value_.assetClass)

        writer.name("allowedInPricePlan")
        booleanAdapter.toJson(writer, value_.allowedInPricePlan)

        writer.name("nonEligibleFor")
        stringListAdapter.toJson(writer, value_.nonEligibleFor)

        writer.name("tradable")
        qualifierListAdapter.toJson(writer, value_.tradable)

        writer.name("additionalInfoRequiredToTrade")
        optionalStringListAdapter.toJson(writer, value_.additionalInfoRequiredToTrade)

        writer.name("reduceOnlyReasons")
        stringListAdapter.toJson(writer, value_.reduceOnlyReasons)

        writer.name("company")
        companyAdapter.toJson(writer, value_.company)

        writer.name("relatedProducts")
        // Each related product is written through the AssetDTO adapter, so nesting is written to
        // whatever depth the data holds.
        assetListAdapter.toJson(writer, value_.relatedProducts)

        writer.name("availableTabs")
        tabListAdapter.toJson(writer, value_.availableTabs)

        writer.name("components")
        widgetListAdapter.toJson(writer, value_.components)

        writer.name("isAdr")
        nullableBooleanAdapter.toJson(writer, value_.isAdr)

        writer.name("isRestricted")
        nullableBooleanAdapter.toJson(writer, value_.isRestricted)

        writer.name("chartRangeTabs")
        chartRangeSetAdapter.toJson(writer, value_.chartRangeTabs)

        writer.name("selectedChartRangeTab")
        chartRangeAdapter.toJson(writer, value_.selectedChartRangeTab)

        writer.name("minPricePlanTier")
        // minPricePlanTier is written as a JSON number.
        intAdapter.toJson(writer, value_.minPricePlanTier)

        writer.endObject()
    }
}
