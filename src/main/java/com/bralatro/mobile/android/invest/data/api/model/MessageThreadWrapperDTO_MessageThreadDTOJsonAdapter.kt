/*
 * Converts a message thread between JSON and MessageThreadDTO: two numeric ids, an optional
 * trading account id, a topic and the list of messages. fromJson collects keys in any order, skips
 * unknown ones and builds the object after the closing brace. toJson writes the five keys in a
 * fixed order. The messages list is decoded by a list adapter that depends on the
 * MessageDetailsDTO adapter, which in turn uses the attachment-summary adapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessageThreadWrapperDTO_MessageThreadDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageThreadWrapperDTO.MessageThreadDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("threadId", "customerId",
      "tradingAccountId", "topic", "messages")

  /**
   * Serves both threadId and customerId, which share the primitive long type.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "threadId")

  /**
   * Typed String? so that a JSON null or an absent key leaves tradingAccountId null instead of
   * failing.
   */
  private val tradingAccountIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tradingAccountId")

  private val topicAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "topic")

  private val messagesAdapter: JsonAdapter<List<MessageThreadWrapperDTO.MessageDetailsDTO>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      MessageThreadWrapperDTO.MessageDetailsDTO::class.java), emptySet(), "messages")

  override fun fromJson(reader: JsonReader): MessageThreadWrapperDTO.MessageThreadDTO {
    var _reader = reader
    var threadId: Long? = null
    var customerId: Long? = null
    var tradingAccountId: String? = null
    var topic: String? = null
    var messages: List<MessageThreadWrapperDTO.MessageDetailsDTO>? = null

    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> threadId = longAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("threadId", "threadId", _reader)
        1 -> customerId = longAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("customerId", "customerId", _reader)
        // Unlike the other fields there is no null check here: null is a valid value and passes
        // straight to the constructor.
        2 -> tradingAccountId = tradingAccountIdAdapter.fromJson(_reader)
        3 -> topic = topicAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("topic", "topic", _reader)
        4 -> messages = messagesAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("messages", "messages", _reader)
        else -> {
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Example: {"threadId":1,"customerId":2,"topic":"t","messages":[]} builds a thread with a null
    // tradingAccountId and no messages; without "topic" it throws a missing-property error.
    return MessageThreadWrapperDTO.MessageThreadDTO(
        threadId = threadId ?: throw Util.missingProperty("threadId", "threadId",
            _reader),
        customerId = customerId ?: throw Util.missingProperty("customerId",
            "customerId", _reader),
        tradingAccountId = tradingAccountId,
        topic = topic ?: throw Util.missingProperty("topic", "topic", _reader),
        messages = messages ?: throw Util.missingProperty("messages", "messages",
            _reader)
    )
  }

  override fun toJson(writer_: JsonWriter, value_: MessageThreadWrapperDTO.MessageThreadDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("threadId")
    longAdapter.toJson(writer_, value_.threadId)
    writer_.name("customerId")
    longAdapter.toJson(writer_, value_.customerId)
    writer_.name("tradingAccountId")
    // A null tradingAccountId goes through the nullable adapter; whether the output shows it as
    // null depends on the writer's serializeNulls setting.
    tradingAccountIdAdapter.toJson(writer_, value_.tradingAccountId)
    writer_.name("topic")
    topicAdapter.toJson(writer_, value_.topic)
    writer_.name("messages")
    messagesAdapter.toJson(writer_, value_.messages)
    writer_.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("MessageThreadWrapperDTO.MessageThreadDTO")
      append(')')
  }
}
