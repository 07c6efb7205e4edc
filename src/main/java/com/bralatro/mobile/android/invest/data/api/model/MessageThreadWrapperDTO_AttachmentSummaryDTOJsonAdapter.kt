/*
 * Reads and writes one attachment summary as a JSON object with attachmentId, attachmentName and
 * extension, all of them required and non-null. Each key is matched by its index in the option set
 * and decoded into a nullable local. Missing values are rejected only after the whole object has
 * been read, so the order of keys in the input does not matter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageThreadWrapperDTO_AttachmentSummaryDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageThreadWrapperDTO.AttachmentSummaryDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attachmentId", "attachmentName",
      "extension")

  private val attachmentIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "attachmentId")

  /**
   * One string adapter serves both attachmentName and extension, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "attachmentName")

  override fun fromJson(reader: JsonReader): MessageThreadWrapperDTO.AttachmentSummaryDTO {
    var _reader = reader
    var attachmentId: Long? = null
    var attachmentName: String? = null
    var extension: String? = null

    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null here throws at once and names the field, unlike an absent key, which is
        // caught only after endObject.
        0 -> attachmentId = attachmentIdAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("attachmentId", "attachmentId", _reader)
        1 -> attachmentName = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("attachmentName", "attachmentName", _reader)
        2 -> extension = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("extension", "extension", _reader)
        else -> {
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Example: {"attachmentId":7,"attachmentName":"a"} reads both keys, then throws a
    // missing-property error for extension here.
    return MessageThreadWrapperDTO.AttachmentSummaryDTO(
        attachmentId = attachmentId ?: throw Util.missingProperty("attachmentId",
            "attachmentId", _reader),
        attachmentName = attachmentName ?: throw
            Util.missingProperty("attachmentName", "attachmentName", _reader),
        extension = extension ?: throw Util.missingProperty("extension", "extension",
            _reader)
    )
  }

  /**
   * A null value is refused outright; to write nulls, a caller must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer_: JsonWriter, value_: MessageThreadWrapperDTO.AttachmentSummaryDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("attachmentId")
    attachmentIdAdapter.toJson(writer_, value_.attachmentId)
    writer_.name("attachmentName")
    stringAdapter.toJson(writer_, value_.attachmentName)
    writer_.name("extension")
    stringAdapter.toJson(writer_, value_.extension)
    writer_.endObject()
  }

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("MessageThreadWrapperDTO.AttachmentSummaryDTO")
      append(')')
  }
}
