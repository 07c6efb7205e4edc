/*
 * Converts Banner objects to and from JSON objects with Moshi. fromJson matches each name against
 * the options table and decodes its value with the adapter for that property's type. It builds a
 * Banner directly when "type" was present, and otherwise through Banner's defaults-aware
 * constructor, which is looked up once and cached in constructorRef. toJson writes every property
 * back with the same member adapters.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Banner>() {
    /**
     * Each name's position here is the branch number selectName returns in fromJson, so reordering
     * or inserting names must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "type", "label", "iconUrl", "iconOverlayUrl", "url", "style", "footer", "dismissable",
            "isSticky", "sheet")

    /**
     * One non-null String adapter serves id, type and label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "iconUrl")

    /**
     * The boxed Boolean type lets a JSON null be read and kept as null for dismissable and
     * isSticky.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "dismissable")

    private val nullableSheetAdapter: JsonAdapter<Sheet?> =
            moshi.adapter(Sheet::class.java, emptySet(), "sheet")

    /**
     * Cached after the first reflective lookup; two threads racing here only repeat that lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Banner>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Banner").append(')')
    }

    override fun fromJson(reader: JsonReader): Banner {
        // Bit mask for parameters with defaults: every bit starts set, and bit 1 (value 2) stands
        // for type, the only defaulted parameter, cleared once type is read.
        var mask0 = -1
        var id: String? = null
        var type: String? = null
        var label: String? = null
        var iconUrl: String? = null
        var iconOverlayUrl: String? = null
        var url: String? = null
        var style: String? = null
        var footer: String? = null
        var dismissable: Boolean? = null
        var isSticky: Boolean? = null
        var sheet: Sheet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field throws unexpectedNull here, while an absent
                // name is caught after the loop by missingProperty.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                1 -> {
                    type = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> label = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("label", "label", reader)
                // Nullable fields stay null whether the name is absent or its value is null; a
                // repeated name keeps its last value.
                3 -> iconUrl = nullableStringAdapter.fromJson(reader)
                4 -> iconOverlayUrl = nullableStringAdapter.fromJson(reader)
                5 -> url = nullableStringAdapter.fromJson(reader)
                6 -> style = nullableStringAdapter.fromJson(reader)
                7 -> footer = nullableStringAdapter.fromJson(reader)
                8 -> dismissable = nullableBooleanAdapter.fromJson(reader)
                9 -> isSticky = nullableBooleanAdapter.fromJson(reader)
                10 -> sheet = nullableSheetAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"id":"a","label":"b","type":"x"} clears bit 1 and gives 0xfffffffd, so the
        // constructor is called directly; without "type" the mask stays -1 and the else branch
        // runs.
        if (mask0 == 0xfffffffd.toInt()) {
            // Bit 1 is cleared only after type gets a non-null value, so this cast succeeds.
            @Suppress("UNCHECKED_CAST")
            return Banner(
                id = id ?: throw missingProperty("id", "id", reader),
                type = type as String,
                label = label ?: throw missingProperty("label", "label", reader),
                iconUrl = iconUrl,
                iconOverlayUrl = iconOverlayUrl,
                url = url,
                style = style,
                footer = footer,
                dismissable = dismissable,
                isSticky = isSticky,
                sheet = sheet
            )
        } else {
            // The parameter list is Banner's eleven property types, then the Int mask and Moshi's
            // marker type; it must change whenever a Banner property is added or retyped.
            val localConstructor: Constructor<Banner> = this.constructorRef ?:
                    Banner::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Sheet::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // type may be null here; the set bit 1 in mask0 makes the constructor use the declared
            // default "banner", and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                type,
                label ?: throw missingProperty("label", "label", reader),
                iconUrl,
                iconOverlayUrl,
                url,
                style,
                footer,
                dismissable,
                isSticky,
                sheet,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Banner?) {
        // A null Banner is refused; wrapping with nullSafe() handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are handed to the writer as JSON null, so whether their names appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("label")
        stringAdapter.toJson(writer, value_.label)

        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)

        writer.name("iconOverlayUrl")
        nullableStringAdapter.toJson(writer, value_.iconOverlayUrl)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("style")
        nullableStringAdapter.toJson(writer, value_.style)

        writer.name("footer")
        nullableStringAdapter.toJson(writer, value_.footer)

        writer.name("dismissable")
        nullableBooleanAdapter.toJson(writer, value_.dismissable)

        writer.name("isSticky")
        nullableBooleanAdapter.toJson(writer, value_.isSticky)

        writer.name("sheet")
        nullableSheetAdapter.toJson(writer, value_.sheet)

        writer.endObject()
    }
}
