/*
 * Converts IconWithDetail objects to and from JSON. fromJson reads the seven keys in any order.
 * Two adapters do the work: idAdapter for non-null strings and textAdapter for nullable ones. A
 * bit mask tracks which defaulted fields, id and type, were present. When both appear, the normal
 * constructor is used. Otherwise a defaults constructor, looked up once by reflection and cached,
 * fills in the missing ones. toJson writes all seven keys in declaration order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IconWithDetailJsonAdapter(moshi: Moshi) : JsonAdapter<IconWithDetail>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "type",
            "title",
            "subtitle",
            "detail",
            "iconUrl",
            "iconOverlayUrl"
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * Shared by title, subtitle, detail and iconOverlayUrl, all nullable Strings, so null or
     * absent values pass without error.
     */
    private val textAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<IconWithDetail>? = null

    override fun fromJson(reader: JsonReader): IconWithDetail {
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var subtitle: String? = null
        var detail: String? = null
        var iconUrl: String? = null
        var iconOverlayUrl: String? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Bit 0 tracks id and bit 1 tracks type; -1 with both cleared gives -4.
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 2.inv()
                }
                2 -> title = textAdapter.fromJson(reader)
                3 -> subtitle = textAdapter.fromJson(reader)
                4 -> detail = textAdapter.fromJson(reader)
                // iconUrl uses the non-null adapter, so an explicit null fails here.
                5 -> iconUrl = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
                6 -> iconOverlayUrl = textAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both id and type were read, so the casts hold and no defaults are needed.
        if (mask == -4) {
            return IconWithDetail(
                    id = id as String,
                    type = type as String,
                    title = title,
                    subtitle = subtitle,
                    detail = detail,
                    iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                    iconOverlayUrl = iconOverlayUrl
            )
        }
        // Missing defaulted parameters are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<IconWithDetail> = constructorRef ?: IconWithDetail::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // id and type may be null here; their set mask bits tell the constructor to ignore those
        // arguments and use defaults.
        return localConstructor.newInstance(
                id,
                type,
                title,
                subtitle,
                detail,
                iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                iconOverlayUrl,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: IconWithDetail?) {
        if (value == null) {
            // Writing a null IconWithDetail throws instead of emitting JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        idAdapter.toJson(writer, value.type)
        writer.name("title")
        textAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        textAdapter.toJson(writer, value.subtitle)
        writer.name("detail")
        textAdapter.toJson(writer, value.detail)
        writer.name("iconUrl")
        idAdapter.toJson(writer, value.iconUrl)
        writer.name("iconOverlayUrl")
        textAdapter.toJson(writer, value.iconOverlayUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IconWithDetail)"
}
