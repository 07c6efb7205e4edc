/*
 * Converts MessageThreadReply to and from JSON, passing the nested thread object and the
 * attachments list to adapters obtained from Moshi. thread is required. attachments may be missing
 * and must then take the class's default of an empty list. fromJson records which defaultable
 * fields arrived in a bit mask. It then picks between the ordinary constructor and a defaults
 * constructor found by reflection, caching the latter for later calls.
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
class MessageThreadReplyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageThreadReply>() {
    private val options: JsonReader.Options = JsonReader.Options.of("thread", "attachments")

    private val threadAdapter: JsonAdapter<MessageThreadReply.MessageThreadDTO> = moshi.adapter(
        MessageThreadReply.MessageThreadDTO::class.java,
        emptySet(),
        "thread"
    )

    private val attachmentsAdapter: JsonAdapter<List<FileAttachmentDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FileAttachmentDTO::class.java),
        emptySet(),
        "attachments"
    )

    /**
     * Filled on the first object that lacks attachments. volatile publishes the cached constructor
     * to other threads, and a race only repeats an identical lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MessageThreadReply>? = null

    override fun fromJson(reader: JsonReader): MessageThreadReply {
        var thread: MessageThreadReply.MessageThreadDTO? = null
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
                    // attachments is constructor parameter 1, so bit 1 (value 2) is cleared: -1
                    // and 0xfffffffd gives 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"thread":{...},"attachments":[]} leaves mask0 at 0xfffffffd and takes this
        // branch, while {"thread":{...}} leaves it at -1 and goes down the reflective path.
        if (mask0 == 0xfffffffd.toInt()) {
            return MessageThreadReply(
                thread = thread ?: throw missingProperty("thread", "thread", reader),
                attachments = attachments as List<FileAttachmentDTO>
            )
        } else {
            // The lookup signature is the two declared parameters followed by the Int mask and the
            // marker type, matching the arguments passed to newInstance below.
            val localConstructor: Constructor<MessageThreadReply> = this.constructorRef
                ?: MessageThreadReply::class.java.getDeclaredConstructor(
                    MessageThreadReply.MessageThreadDTO::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // thread is checked before the call, so a missing thread throws missingProperty
            // instead of passing null through reflection.
            return localConstructor.newInstance(
                thread ?: throw missingProperty("thread", "thread", reader),
                attachments,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MessageThreadReply?) {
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

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MessageThreadReply").append(')')
    }
}
