/*
 * Converts the outer thread wrapper to and from JSON and hands the nested thread object to the
 * Moshi adapter for MessageThreadDTO. Reading matches only the "thread" key and skips all others.
 * It fails when thread is null or missing. Writing always emits exactly that one key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageThreadWrapperDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageThreadWrapperDTO>() {
  /**
   * selectName returns index 0 when the current key is "thread" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thread")

  private val threadAdapter: JsonAdapter<MessageThreadWrapperDTO.MessageThreadDTO> =
      moshi.adapter(MessageThreadWrapperDTO.MessageThreadDTO::class.java, emptySet(), "thread")

  override fun fromJson(reader: JsonReader): MessageThreadWrapperDTO {
    var _reader = reader
    var thread_: MessageThreadWrapperDTO.MessageThreadDTO? = null

    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> thread_ = threadAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("thread", "thread", _reader)
        else -> {
          // An unknown key is consumed as a name and then a value, so that the reader is placed at
          // the next key before hasNext runs again.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return MessageThreadWrapperDTO(
        thread = thread_ ?: throw Util.missingProperty("thread", "thread",
            _reader)
    )
  }

  override fun toJson(writer_: JsonWriter, value_: MessageThreadWrapperDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("thread")
    threadAdapter.toJson(writer_, value_.thread)
    writer_.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MessageThreadWrapperDTO").append(')')
  }
}
