/*
 * Converts Picker to and from JSON objects for Moshi. fromJson walks the object's keys, matches
 * each one against the options table and reads its value with a delegate adapter that is looked up
 * once from Moshi at construction. Unknown keys are skipped. A bit mask records whether the one
 * defaulted field, associatedKeys, was present. That decides between the plain constructor and a
 * reflective call to the synthetic default-argument constructor. toJson writes all nine properties
 * back in a fixed order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Description
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerDataSource
import java.lang.reflect.Constructor

class PickerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Picker>() {

    /**
     * selectName returns a name's position in this list, so the when branches in fromJson depend
     * on this order: "name" is 0 and "associatedKeys" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "style",
        "header", "additionalPropertyName", "explanation", "data", "isVisible",
        "isEnabled", "associatedKeys")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val styleAdapter: JsonAdapter<Picker.PickerStyle> =
        moshi.adapter(Picker.PickerStyle::class.java, emptySet(), "style")

    private val headerAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "header")

    private val explanationAdapter: JsonAdapter<Description?> =
        moshi.adapter(Description::class.java, emptySet(), "explanation")

    private val dataAdapter: JsonAdapter<PickerDataSource?> =
        moshi.adapter(PickerDataSource::class.java, emptySet(), "data")

    private val conditionAdapter: JsonAdapter<Condition?> =
        moshi.adapter(Condition::class.java, emptySet(), "isVisible")

    private val associatedKeysAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "associatedKeys")

    @Volatile
    private var constructorRef: Constructor<Picker>? = null

    override fun fromJson(reader: JsonReader): Picker {
        // Every bit starts set, which means "use the default". Kotlin's synthetic constructor
        // reads bit i as parameter i, so bit 8 (0x100) stands for associatedKeys.
        var constructorDefaultMarker = -1

        var name: String? = null
        var style: Picker.PickerStyle? = null
        var header: String? = null
        var additionalPropertyName: String? = null
        var explanation: Description? = null
        var data: PickerDataSource? = null
        var isVisible: Condition? = null
        var isEnabled: Condition? = null
        var associatedKeys: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For a required field, an explicit JSON null fails here with unexpectedNull,
                // while a missing key fails later with missingProperty.
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    style = styleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("style", "style", reader)
                }
                // A nullable field accepts either a JSON null or an absent key; both leave the
                // local as null.
                2 -> header = headerAdapter.fromJson(reader)
                3 -> additionalPropertyName = headerAdapter.fromJson(reader)
                4 -> explanation = explanationAdapter.fromJson(reader)
                5 -> {
                    data = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                6 -> isVisible = conditionAdapter.fromJson(reader)
                7 -> isEnabled = conditionAdapter.fromJson(reader)
                // associatedKeys may be absent but not null: {"associatedKeys": null} throws
                // instead of falling back to the empty list.
                8 -> {
                    associatedKeys = associatedKeysAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "associatedKeys",
                            "associatedKeys",
                            reader
                        )
                    // -1 and 0xfffffeff gives 0xfffffeff, which clears only bit 8 and records that
                    // associatedKeys was supplied.
                    constructorDefaultMarker = constructorDefaultMarker and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()

        // Only associatedKeys has a default; if it was read, the full constructor can be used
        return if (constructorDefaultMarker == 0xfffffeff.toInt()) {
            // Every property is known here, so the ordinary constructor runs without reflection.
            // The cast only narrows a local that branch 8 has already checked.
            Picker(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                style = style ?: throw Util.missingProperty("style", "style", reader),
                header = header,
                additionalPropertyName = additionalPropertyName,
                explanation = explanation,
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                isVisible = isVisible,
                isEnabled = isEnabled,
                associatedKeys = associatedKeys as List<String>
            )
        } else {
            // The parameter types are Picker's own, followed by the Int mask and the marker type
            // that Kotlin appends to default-argument constructors.
            val localConstructor = constructorRef ?: Picker::class.java.getDeclaredConstructor(
                String::class.java, Picker.PickerStyle::class.java, String::class.java, String::class.java,
                Description::class.java, PickerDataSource::class.java, Condition::class.java,
                Condition::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // For JSON without associatedKeys, the marker stays -1 and bit 8 is set, so the null
            // passed for associatedKeys becomes emptyList(). The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                style ?: throw Util.missingProperty("style", "style", reader),
                header,
                additionalPropertyName,
                explanation,
                data ?: throw Util.missingProperty("data_", "data", reader),
                isVisible,
                isEnabled,
                associatedKeys,
                constructorDefaultMarker,
                null
            )
        }
    }

    /**
     * A null Picker throws here instead of being written as JSON null; the adapter must be wrapped
     * with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: Picker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all nine keys in declaration order. Null nullable fields are handed to their
        // delegates as null, and the writer's serializeNulls setting decides whether such keys
        // appear.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("style")
        styleAdapter.toJson(writer, value_.style)
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("additionalPropertyName")
        headerAdapter.toJson(writer, value_.additionalPropertyName)
        writer.name("explanation")
        explanationAdapter.toJson(writer, value_.explanation)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("isVisible")
        conditionAdapter.toJson(writer, value_.isVisible)
        writer.name("isEnabled")
        conditionAdapter.toJson(writer, value_.isEnabled)
        writer.name("associatedKeys")
        associatedKeysAdapter.toJson(writer, value_.associatedKeys)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Picker)"
    }
}
