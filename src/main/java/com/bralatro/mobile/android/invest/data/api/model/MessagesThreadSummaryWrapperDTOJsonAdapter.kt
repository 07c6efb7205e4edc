/*
 * Reads and writes MessagesThreadSummaryWrapperDTO, whose only JSON key is messages. The list
 * adapter comes from Moshi for List<MessageThreadSummaryDTO>, so each element goes to whatever
 * adapter Moshi returns for that element type. This class handles only the surrounding object.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessagesThreadSummaryWrapperDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessagesThreadSummaryWrapperDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messages")

     /**
      * Built from a parameterized List type so that Moshi resolves the element adapter; an empty
      * array gives an empty list, which passes both null checks.
      */
     private val messagesAdapter: JsonAdapter<List<MessagesThreadSummaryWrapperDTO.MessageThreadSummaryDTO>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      MessagesThreadSummaryWrapperDTO.MessageThreadSummaryDTO::class.java),
      emptySet(), "messages")


  override fun fromJson(reader: JsonReader): MessagesThreadSummaryWrapperDTO {
    var messages: List<MessagesThreadSummaryWrapperDTO.MessageThreadSummaryDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for messages throws at once, while an absent key fails later, at the
          // constructor call.
          messages = messagesAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("messages", "messages", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessagesThreadSummaryWrapperDTO(
        messages = messages ?: throw Util.missingProperty("messages", "messages",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MessagesThreadSummaryWrapperDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    messagesAdapter.toJson(writer, value.messages)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MessagesThreadSummaryWrapperDTO)"
}
