/*
 * Converts MessageThreadSummaryDTO to and from a flat JSON object with ten required keys. Three
 * shared adapters from the Moshi instance cover every field: strings for body, header,
 * messageStatus, time and topic; ints for customerId, threadId and numberOfMessages; booleans for
 * hasAttachment and readByClient. fromJson collects values into nullable locals as the keys
 * arrive, in any order, and checks that each was seen only after endObject. toJson writes all ten
 * keys in the same order as options.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessagesThreadSummaryWrapperDTO_MessageThreadSummaryDTOJsonAdapter(moshi: Moshi) :
  JsonAdapter<MessagesThreadSummaryWrapperDTO.MessageThreadSummaryDTO>() {
  /**
   * Each name's index here is its branch number in fromJson, from 0 for body up to 9 for topic;
   * inserting or reordering a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "customerId", "threadId",
      "hasAttachment", "header", "messageStatus", "numberOfMessages", "readByClient", "time",
      "topic")


  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "body")


  /**
   * The int adapter reads through the reader's nextInt, so a fractional value such as 1.5, or one
   * outside the Int range, makes parsing fail.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "customerId")


  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasAttachment")


  /**
   * Each field must be non-null when it is read and must also be present at the end; a key given
   * twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): MessagesThreadSummaryWrapperDTO.MessageThreadSummaryDTO {
    var body: String? = null
   var customerId: Int? = null
    var threadId: Int? = null
    var hasAttachment: Boolean? = null
    var header: String? = null
    var messageStatus: String? = null
    var numberOfMessages: Int? = null
    var readByClient: Boolean? = null
    var time: String? = null
    var topic: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
        body = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("body", "body", reader)
      }
       1 ->
       {
         customerId = intAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("customerId", "customerId", reader)
       }
       2 -> {
         val _temp1 = intAdapter.fromJson(reader)
         if (_temp1 == null) {
           throw Util.unexpectedNull("threadId", "threadId", reader)
         } else {
           threadId = _temp1
         }
       }
       3 -> {
         val _temp2 = booleanAdapter.fromJson(reader)
         if (_temp2 == null) {
           throw Util.unexpectedNull("hasAttachment", "hasAttachment", reader)
         } else {
           hasAttachment = _temp2
         }
       }
       4 ->  {
         header = stringAdapter.fromJson(reader) ?: throw
                 // Error reports for this field name the property header_, while the JSON key is
                 // header.
                 Util.unexpectedNull("header_", "header", reader)
       }
       5 -> {
         messageStatus = stringAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("messageStatus", "messageStatus", reader)
       }
       6 -> {
         numberOfMessages = intAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("numberOfMessages", "numberOfMessages", reader)
       }
       7 -> {
         readByClient = booleanAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("readByClient", "readByClient", reader)
       }
       8 -> {
         time = stringAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("time", "time", reader)
       }
       9 -> {
         topic = stringAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("topic", "topic", reader)
       }
      -1 -> {
        // Skipping both the name and its value leaves the reader at the next key, so an extra
        // "priority":{...} is ignored whole.
        reader.skipName()
        reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input that lacks only topic, the other nine keys parse, and then this call throws the
    // missing-property error for topic before the object is built.
    return MessagesThreadSummaryWrapperDTO.MessageThreadSummaryDTO(
        body = body ?: throw Util.missingProperty("body", "body", reader),
        customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
        threadId = threadId ?: throw Util.missingProperty("threadId", "threadId",
            reader),
        hasAttachment = hasAttachment ?: throw Util.missingProperty("hasAttachment",
            "hasAttachment", reader),
        header = header ?: throw Util.missingProperty("header_", "header", reader),
        messageStatus = messageStatus ?: throw Util.missingProperty("messageStatus",
            "messageStatus", reader),
        numberOfMessages = numberOfMessages ?: throw
                Util.missingProperty("numberOfMessages", "numberOfMessages",
                    reader),
        readByClient = readByClient ?: throw Util.missingProperty("readByClient",
            "readByClient", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        topic = topic ?: throw Util.missingProperty("topic", "topic", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MessagesThreadSummaryWrapperDTO.MessageThreadSummaryDTO?) {
    // The parameter is nullable but must not be null; callers that need to write null use
    // nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written and none is left out, so the output reads back through fromJson
    // without missing-property errors.
    writer.beginObject()
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("customerId")
    intAdapter.toJson(writer, value.customerId)
    writer.name("threadId")
    intAdapter.toJson(writer, value.threadId)
    writer.name("hasAttachment")
    booleanAdapter.toJson(writer, value.hasAttachment)
    writer.name("header")
    stringAdapter.toJson(writer, value.header)
    writer.name("messageStatus")
    stringAdapter.toJson(writer, value.messageStatus)
    writer.name("numberOfMessages")
    intAdapter.toJson(writer, value.numberOfMessages)
    writer.name("readByClient")
    booleanAdapter.toJson(writer, value.readByClient)
    writer.name("time")
    stringAdapter.toJson(writer, value.time)
    writer.name("topic")
    stringAdapter.toJson(writer, value.topic)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MessagesThreadSummaryWrapperDTO.MessageThreadSummaryDTO)"
}
