/*
 * Converts the message centre's config, its topics, its wrapper object and the unread count
 * between Moshi JSON and their data classes. The config adapter keeps every value in one slot
 * array indexed by key position, then checks that all slots are filled before it builds the
 * object. The other three types share one base class that reads a single named key through an
 * inner adapter and turns the value into the target type through wrap and unwrap. The wrapper
 * adapter asks Moshi for the config adapter, so it reads the inner object with whichever adapter
 * Moshi resolves for that class.
 */
package com.bralatro.mobile.android.invest.data.messaging.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Reads and writes EvtaLiaConfigDTO; every key is required and none may be JSON null. */
class EvtaLiaConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<EvtaLiaConfigDTO>() {
    private val names = arrayOf(
        "maxMessageContentLengthInChars", "maxSubjectLengthInChars", "maxAttachmentCount",
        "maxAttachmentTotalSizeInMb", "topics", "freeWritingPluginBlacklistedAttachmentExtensions",
        "freeWritingPluginWhitelistedAttachmentExtensions",
    )
    /**
     * Built once from names, so selectName returns a key's position in that array; the order of
     * names must match the branches in fromJson, the constructor arguments and the order toJson
     * writes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*names)
    /**
     * One int adapter serves all four numeric keys, positions 0 to 3.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), names[0])
    private val topicsAdapter: JsonAdapter<List<MessageTopicDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MessageTopicDTO::class.java), emptySet(), names[4])
    /**
     * Shared by both extension lists, positions 5 and 6.
     */
    private val stringsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), names[5])

    /**
     * A repeated key overwrites its slot, so the last value wins, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): EvtaLiaConfigDTO {
        val values = arrayOfNulls<Any>(names.size)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            // Positions 0 to 3 are ints, 4 the topics and 5 and 6 the string lists; a JSON null at
            // any of them raises unexpectedNull for that key.
            values[index] = when (index) {
                4 -> topicsAdapter.fromJson(reader)
                5, 6 -> stringsAdapter.fromJson(reader)
                else -> intAdapter.fromJson(reader)
            } ?: throw Util.unexpectedNull(names[index], names[index], reader)
        }
        reader.endObject()
        // Checked in names order, so the first absent key is reported; for example, a body without
        // "topics" leaves slot 4 null and fails on "topics".
        names.forEachIndexed { i, name -> if (values[i] == null) throw Util.missingProperty(name, name, reader) }
        @Suppress("UNCHECKED_CAST")
        return EvtaLiaConfigDTO(
            values[0] as Int, values[1] as Int, values[2] as Int, values[3] as Int,
            values[4] as List<MessageTopicDTO>, values[5] as List<String>, values[6] as List<String>,
        )
    }

    /**
     * Writes all seven keys in names order, the same keys fromJson requires; a null value throws
     * instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: EvtaLiaConfigDTO?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name(names[0]); intAdapter.toJson(writer, value.maxMessageContentLengthInChars)
        writer.name(names[1]); intAdapter.toJson(writer, value.maxSubjectLengthInChars)
        writer.name(names[2]); intAdapter.toJson(writer, value.maxAttachmentCount)
        writer.name(names[3]); intAdapter.toJson(writer, value.maxAttachmentTotalSizeInMb)
        writer.name(names[4]); topicsAdapter.toJson(writer, value.topics)
        writer.name(names[5]); stringsAdapter.toJson(writer, value.freeWritingPluginBlacklistedAttachmentExtensions)
        writer.name(names[6]); stringsAdapter.toJson(writer, value.freeWritingPluginWhitelistedAttachmentExtensions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EvtaLiaConfigDTO)"
}

/** Reads and writes an object with one required key whose value another adapter handles. */
abstract class SingleKeyJsonAdapter<T, V>(private val key: String, private val valueAdapter: JsonAdapter<V>) :
    JsonAdapter<T>() {
    /**
     * A single-entry option list: selectName returns 0 for the key and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(key)

    /**
     * Builds the target object from the value read under the key.
     */
    abstract fun wrap(value: V): T

    /**
     * Extracts the value to write under the key.
     */
    abstract fun unwrap(value: T): V

    /**
     * Keys other than the one named are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): T {
        var result: V? = null
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(options) == 0) {
                // A JSON null under the key fails here, so result stays null only when the key is
                // absent.
                result = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull(key, key, reader)
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // An object without the key throws missingProperty before wrap is called.
        return wrap(result ?: throw Util.missingProperty(key, key, reader))
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name(key)
        valueAdapter.toJson(writer, unwrap(value))
        writer.endObject()
    }
}

/**
 * Reads {"id":"x"} as a topic with id "x".
 */
class MessageTopicDTOJsonAdapter(moshi: Moshi) :
    SingleKeyJsonAdapter<MessageTopicDTO, String>("id", moshi.adapter(String::class.java)) {
    override fun wrap(value: String) = MessageTopicDTO(value)
    override fun unwrap(value: MessageTopicDTO) = value.id
    override fun toString(): String = "GeneratedJsonAdapter(MessageTopicDTO)"
}

class EvtaLiaConfigWrapperDTOJsonAdapter(moshi: Moshi) :
    SingleKeyJsonAdapter<EvtaLiaConfigWrapperDTO, EvtaLiaConfigDTO>("config", moshi.adapter(EvtaLiaConfigDTO::class.java)) {
    override fun wrap(value: EvtaLiaConfigDTO) = EvtaLiaConfigWrapperDTO(value)
    override fun unwrap(value: EvtaLiaConfigWrapperDTO) = value.config
    override fun toString(): String = "GeneratedJsonAdapter(EvtaLiaConfigWrapperDTO)"
}

/**
 * Reads {"count":3} as an unread count of 3.
 */
class UnreadCountDTOJsonAdapter(moshi: Moshi) :
    SingleKeyJsonAdapter<UnreadCountDTO, Int>("count", moshi.adapter(Int::class.javaPrimitiveType!!)) {
    override fun wrap(value: Int) = UnreadCountDTO(value)
    override fun unwrap(value: UnreadCountDTO) = value.count
    override fun toString(): String = "GeneratedJsonAdapter(UnreadCountDTO)"
}
