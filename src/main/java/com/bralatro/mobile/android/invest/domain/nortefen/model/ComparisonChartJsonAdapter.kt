/*
 * Converts ComparisonChart to and from a JSON object. fromJson walks the object's keys, maps each
 * to an index through the options table, decodes the value with the matching sub-adapter into a
 * local, and skips keys it does not know. mask0 records whether "type" appeared. If it did, the
 * plain constructor is called. If not, a reflectively found constructor that takes the mask is
 * used so that the "comparisonChart" default applies. toJson writes the seven keys back in a fixed
 * order through the same sub-adapters.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComparisonChartJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComparisonChart>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches of the when in fromJson; reordering the names silently routes values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "label",
            "isinValue", "category", "defaultViewRange", "expandedViewRange")

    /**
     * Shared by "id" and "type". A JSON null comes back as null, which fromJson turns into an
     * unexpectedNull error for both keys.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "label")

    /**
     * One Performance adapter serves both isinValue and category; a null result is kept as is
     * because both fields are nullable.
     */
    private val performanceAdapter: JsonAdapter<Performance?> = moshi.adapter(Performance::class.java,
            emptySet(), "isinValue")

    /**
     * Decodes both view range arrays as List<String>; the same instance handles defaultViewRange
     * and expandedViewRange.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "defaultViewRange")

    @Volatile
    private var constructorRef: Constructor<ComparisonChart>? = null

    override fun fromJson(reader: JsonReader): ComparisonChart {
        var mask0 = -1
        var id: String? = null
        var type: String? = null
        var label: String? = null
        var isinValue: Performance? = null
        var category: Performance? = null
        var defaultViewRange: List<String>? = null
        var expandedViewRange: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; only the last occurrence counts.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)

                1 -> {
                    type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    // Bit 1 cleared: "type" was given, so its default is not needed
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> label = labelAdapter.fromJson(reader)
                3 -> isinValue = performanceAdapter.fromJson(reader)
                4 -> category = performanceAdapter.fromJson(reader)
                5 -> defaultViewRange = stringListAdapter.fromJson(reader)
                6 -> expandedViewRange = stringListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys: both the name and its value are consumed so the loop resumes
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 1 can be cleared, so mask0 is either -1 (type absent) or -3 (type present).
        if (mask0 == (1 shl 1).inv()) {
            // The cast cannot fail here, because bit 1 is cleared only after a non-null type was
            // assigned.
            return ComparisonChart(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    type = type as String,
                    label = label,
                    isinValue = isinValue,
                    category = category,
                    defaultViewRange = defaultViewRange,
                    expandedViewRange = expandedViewRange
            )
        } else {
            // Synthetic constructor fills in the defaults of parameters whose mask bit is set
            val localConstructor: Constructor<ComparisonChart> = this.constructorRef
                    ?: ComparisonChart::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Performance::class.java,
                            Performance::class.java, List::class.java, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a trailing null
            // marker. type is still null at this point, and bit 1 being set makes the constructor
            // use "comparisonChart" instead. A missing id throws before any object is built.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    type,
                    label,
                    isinValue,
                    category,
                    defaultViewRange,
                    expandedViewRange,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value is rejected instead of writing JSON null; callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ComparisonChart?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        idAdapter.toJson(writer, value.type)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("isinValue")
        performanceAdapter.toJson(writer, value.isinValue)
        writer.name("category")
        performanceAdapter.toJson(writer, value.category)
        writer.name("defaultViewRange")
        stringListAdapter.toJson(writer, value.defaultViewRange)
        writer.name("expandedViewRange")
        stringListAdapter.toJson(writer, value.expandedViewRange)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ComparisonChart)"
    }
}
