/*
 * Converts one message of a thread (header, body, type, read flag, time and its attachment list)
 * between JSON and MessageDetailsDTO. fromJson gathers each recognised key into a nullable local,
 * in whatever order the keys arrive. It throws as soon as any of them is an explicit null, and
 * after the closing brace it throws for any key that never appeared. toJson writes the six keys in
 * a fixed order. It hands the attachment list to a list adapter, which in turn relies on the
 * attachment-summary adapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessageThreadWrapperDTO_MessageDetailsDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageThreadWrapperDTO.MessageDetailsDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("header", "body", "type",
      "readByClient", "time", "attachmentSummaries")

  /**
   * One string adapter serves header, body, type and time.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "header")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "readByClient")

  /**
   * Built from a parameterized List type, so Moshi resolves the element adapter for
   * AttachmentSummaryDTO; an empty JSON array is accepted and yields an empty list.
   */
  private val attachmentSummariesAdapter: JsonAdapter<List<MessageThreadWrapperDTO.AttachmentSummaryDTO>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      MessageThreadWrapperDTO.AttachmentSummaryDTO::class.java), emptySet(), "attachmentSummaries")

  override fun fromJson(reader: JsonReader): MessageThreadWrapperDTO.MessageDetailsDTO {
    var _reader = reader
    var header_: String? = null
    var body: String? = null
    var type: String? = null
    var readByClient: Boolean? = null
    var time: String? = null
    var attachmentSummaries: List<MessageThreadWrapperDTO.AttachmentSummaryDTO>? = null

    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // The first argument is the property name and the second the JSON key, so the error for
        // this field mentions both header_ and header.
        0 -> header_ = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("header_", "header", _reader)
        1 -> body = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("body", "body", _reader)
        2 -> type = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("type", "type", _reader)
        // readByClient must be a JSON boolean; a null or missing value is an error rather than
        // defaulting to false.
        3 -> readByClient = booleanAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("readByClient", "readByClient", _reader)
        4 -> time = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("time", "time", _reader)
        5 -> attachmentSummaries = attachmentSummariesAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("attachmentSummaries", "attachmentSummaries", _reader)
        else -> {
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Example: an object without "time" reads fine up to here, then throws a missing-property
    // error for time that carries the reader's path.
    return MessageThreadWrapperDTO.MessageDetailsDTO(
        header = header_ ?: throw Util.missingProperty("header_", "header", _reader),
        body = body ?: throw Util.missingProperty("body", "body", _reader),
        type = type ?: throw Util.missingProperty("type", "type", _reader),
        readByClient = readByClient ?: throw Util.missingProperty("readByClient",
            "readByClient", _reader),
        time = time ?: throw Util.missingProperty("time", "time", _reader),
        attachmentSummaries = attachmentSummaries ?: throw
            Util.missingProperty("attachmentSummaries", "attachmentSummaries",
            _reader)
    )
  }

  override fun toJson(writer_: JsonWriter, value_: MessageThreadWrapperDTO.MessageDetailsDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("header")
    stringAdapter.toJson(writer_, value_.header)
    writer_.name("body")
    stringAdapter.toJson(writer_, value_.body)
    writer_.name("type")
    stringAdapter.toJson(writer_, value_.type)
    writer_.name("readByClient")
    booleanAdapter.toJson(writer_, value_.readByClient)
    writer_.name("time")
    stringAdapter.toJson(writer_, value_.time)
    writer_.name("attachmentSummaries")
    attachmentSummariesAdapter.toJson(writer_, value_.attachmentSummaries)
    writer_.endObject()
  }

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("MessageThreadWrapperDTO.MessageDetailsDTO")
      append(')')
  }
}
