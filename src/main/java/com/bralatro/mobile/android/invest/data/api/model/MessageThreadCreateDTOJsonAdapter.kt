/*
 * Converts MessageThreadCreateDTO to and from JSON, handing the thread object and the attachments
 * list to adapters obtained from Moshi. thread is required. attachments may be absent, and then
 * the class's default of an empty list has to be applied. fromJson tracks this with a bit mask.
 * When attachments was read, it calls the ordinary constructor directly; otherwise it calls the
 * defaults constructor through reflection and caches that constructor for later calls.
 */
package com.bralatro.mobile.android.invest.data.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("NullableProblems")
class MessageThreadCreateDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageThreadCreateDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("thread", "attachments")

    private val threadAdapter: JsonAdapter<MessageThreadCreateDTO.MessageThreadDTO> =
        moshi.adapter(
            MessageThreadCreateDTO.MessageThreadDTO::class.java,
            emptySet(),
            "thread"
        )

    private val attachmentsAdapter: JsonAdapter<List<FileAttachmentDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FileAttachmentDTO::class.java),
        emptySet(),
        "attachments"
    )

    /**
     * Cached reflective handle to the defaults constructor. Concurrent first calls may each look
     * it up, which only repeats an identical lookup, and volatile makes the stored reference
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<MessageThreadCreateDTO>? = null

    override fun fromJson(reader: JsonReader): MessageThreadCreateDTO {
        var thread: MessageThreadCreateDTO.MessageThreadDTO? = null
        var attachments: List<FileAttachmentDTO>? = null
        // Bits still set mark constructor parameters that fall back to their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> thread = threadAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "thread",
                    "thread",
                    reader
                )

                1 -> {
                    attachments = attachmentsAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "attachments",
                        "attachments",
                        reader
                    )
                    // This clears bit 1, the second constructor parameter, so -1 becomes
                    // 0xfffffffd (-3) and attachments no longer takes its default. A repeated
                    // attachments key only clears the same bit again.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Equality means every field that has a default was supplied, so the plain constructor can
        // be used. The cast holds because the bit is cleared only after attachments has been given
        // a non-null value.
        if (mask0 == 0xfffffffd.toInt()) {
            return MessageThreadCreateDTO(
                thread = thread ?: throw missingProperty("thread", "thread", reader),
                attachments = attachments as List<FileAttachmentDTO>
            )
        } else {
            val localConstructor: Constructor<MessageThreadCreateDTO> = this.constructorRef
                ?: MessageThreadCreateDTO::class.java.getDeclaredConstructor(
                    MessageThreadCreateDTO.MessageThreadDTO::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The Int argument is the mask telling the constructor which parameters to default;
            // here bit 1 is still set, so attachments becomes an empty list. The trailing null
            // fills the marker parameter. thread is checked first, so a missing thread throws
            // before reflection runs.
            return localConstructor.newInstance(
                thread ?: throw missingProperty("thread", "thread", reader),
                attachments,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MessageThreadCreateDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thread")
        threadAdapter.toJson(writer, value_.thread)
        writer.name("attachments")
        attachmentsAdapter.toJson(writer, value_.attachments)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MessageThreadCreateDTO").append(')')
    }
}
