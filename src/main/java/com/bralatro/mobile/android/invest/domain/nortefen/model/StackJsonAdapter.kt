/*
 * Converts Stack objects to and from JSON with Moshi, using one adapter per property fetched from
 * the Moshi instance at construction. fromJson matches keys against a fixed name table, gathers
 * values into locals and records in a bit mask which of id, type, stackDirection and spacing
 * appeared. When all four appeared it calls the Stack constructor directly. Otherwise it calls a
 * cached default constructor that takes the mask, so the absent ones get their declared defaults.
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
import app.nortefen.model.Orientation
import app.nortefen.model.WidgetIdentity
import app.nortefen.model.WidgetSection

class StackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Stack>() {
    /**
     * selectName returns a key's position in this table, so the order must match the when branches
     * in fromJson, from "id" at 0 to "cornerRadius" at 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "stackDirection", "spacing", "elements", "scrollable",
        "color", "padding", "cornerRadius"
    )

    /**
     * Shared by id and type, which are both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val stackDirectionAdapter: JsonAdapter<Orientation> =
        moshi.adapter(Orientation::class.java, emptySet(), "stackDirection")

    private val spacingAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "spacing")

    private val elementsAdapter: JsonAdapter<List<WidgetIdentity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WidgetIdentity::class.java), emptySet(), "elements")

    /**
     * Uses the boxed Boolean class, so a JSON null is accepted and stored as null without an
     * error.
     */
    private val scrollableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "scrollable")

    private val colorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

    private val paddingAdapter: JsonAdapter<Padding?> = moshi.adapter(Padding::class.java, emptySet(), "padding")

    private val cornerRadiusAdapter: JsonAdapter<WidgetSection?> =
        moshi.adapter(WidgetSection::class.java, emptySet(), "cornerRadius")

    @Volatile
    private var constructorRef: Constructor<Stack>? = null

    override fun fromJson(reader: JsonReader): Stack {
        var id: String? = null
        var type: String? = null
        var stackDirection: Orientation? = null
        // Placeholder for the primitive; it is used only when the 8 bit is cleared, otherwise the
        // default constructor substitutes the declared default.
        var spacing = 0
        var elements: List<WidgetIdentity>? = null
        var scrollable: Boolean? = null
        var color: String? = null
        var padding: Padding? = null
        var cornerRadius: WidgetSection? = null
        // A cleared bit marks a defaulted property that was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and its bit stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // id, type, stackDirection and spacing clear bit values 1, 2, 4 and 8; no
                    // other bits are ever cleared.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    stackDirection = stackDirectionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stackDirection", "stackDirection", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    spacing = spacingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("spacing", "spacing", reader)
                    mask0 = mask0 and 8.inv()
                }
                // elements is required but has no mask bit: a null fails here, and a missing key
                // fails when the Stack is built.
                4 -> elements = elementsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("elements", "elements", reader)
                // The four nullable properties get no mask bit; when absent they stay null, and
                // that null is what gets passed on.
                5 -> scrollable = scrollableAdapter.fromJson(reader)
                6 -> color = colorAdapter.fromJson(reader)
                7 -> padding = paddingAdapter.fromJson(reader)
                8 -> cornerRadius = cornerRadiusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -16 is -1 with bits 1, 2, 4 and 8 cleared. Example: JSON with only id and type gives -1
        // & ~1 & ~2 = -4, so the else branch runs and stackDirection and spacing take defaults.
        if (mask0 == -16) {
            // The casts hold because each of the four locals got a non-null value when its bit was
            // cleared.
            return Stack(
                id = id as String,
                type = type as String,
                stackDirection = stackDirection as Orientation,
                spacing = spacing,
                elements = elements ?: throw Util.missingProperty("elements", "elements", reader),
                scrollable = scrollable,
                color = color,
                padding = padding,
                cornerRadius = cornerRadius
            )
        } else {
            // Missing defaulted properties are filled in by the synthetic default constructor.
            val localConstructor: Constructor<Stack> = this.constructorRef
                ?: Stack::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Orientation::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Padding::class.java,
                    WidgetSection::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the lookup order: the nine properties, then mask0, then null for
            // the marker. An unread id or stackDirection goes in as null and is ignored because
            // its bit is still set.
            return localConstructor.newInstance(
                id,
                type,
                stackDirection,
                spacing,
                elements ?: throw Util.missingProperty("elements", "elements", reader),
                scrollable,
                color,
                padding,
                cornerRadius,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all nine keys in declaration order, handing each value, nullable ones included, to
     * the adapter used to read it.
     */
    override fun toJson(writer: JsonWriter, value_: Stack?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("stackDirection")
        stackDirectionAdapter.toJson(writer, value_.stackDirection)
        writer.name("spacing")
        spacingAdapter.toJson(writer, value_.spacing)
        writer.name("elements")
        elementsAdapter.toJson(writer, value_.elements)
        writer.name("scrollable")
        scrollableAdapter.toJson(writer, value_.scrollable)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.name("padding")
        paddingAdapter.toJson(writer, value_.padding)
        writer.name("cornerRadius")
        cornerRadiusAdapter.toJson(writer, value_.cornerRadius)
        writer.endObject()
    }

    /**
     * 27 is the length of "GeneratedJsonAdapter(Stack)": 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Stack").append(')')
    }
}
