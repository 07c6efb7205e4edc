/*
 * Converts TileConfigDTO to and from a JSON object with seven required keys. fromJson scans the
 * object once and stores each recognised value in a nullable local. Only after endObject does it
 * check that all seven were seen. Adapters are shared by type rather than by field: stringAdapter
 * serves id and title, and linkDTOAdapter serves icon and link. toJson writes the seven keys in
 * the same order as options.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.NudgeType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class TileConfigDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TileConfigDTO>() {
  /**
   * These positions are the indices 0 to 6 matched in fromJson; a new key must be appended here
   * and given a branch with its new index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "icon",
      "isAvailableWithLimitedAccess", "link", "title", "type", "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val linkDTOAdapter: JsonAdapter<LinkDTO> = moshi.adapter(LinkDTO::class.java, emptySet(),
      "icon")

  /**
   * Boolean::class.java is the primitive boolean type, so its Moshi adapter reads only JSON true
   * or false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isAvailableWithLimitedAccess")

  private val typeAdapter: JsonAdapter<NudgeType> = moshi.adapter(NudgeType::class.java, emptySet(),
      "type")

  /**
   * Int::class.java is the primitive int type, so an order value outside the Int range makes the
   * reader throw.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "order")

  override fun fromJson(reader: JsonReader): TileConfigDTO {
    var id: String? = null
    var icon: LinkDTO? = null
    var isAvailableWithLimitedAccess: Boolean? = null
    var link: LinkDTO? = null
    var title: String? = null
    var type: NudgeType? = null
    var order: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> icon = linkDTOAdapter.fromJson(reader) ?: throw unexpectedNull("icon", "icon", reader)
        // An explicit null for any of the seven keys throws at once with that key's name, instead
        // of reaching the missing-property check.
        2 -> isAvailableWithLimitedAccess = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isAvailableWithLimitedAccess", "isAvailableWithLimitedAccess", reader)
        3 -> link = linkDTOAdapter.fromJson(reader) ?: throw unexpectedNull("link", "link", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        5 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        6 -> order = intAdapter.fromJson(reader) ?: throw unexpectedNull("order", "order", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so only the first absent key is reported: if both title and
    // order are missing, the error names title.
    return TileConfigDTO(
        id = id ?: throw missingProperty("id", "id", reader),
        icon = icon ?: throw missingProperty("icon", "icon", reader),
        isAvailableWithLimitedAccess = isAvailableWithLimitedAccess ?: throw missingProperty("isAvailableWithLimitedAccess", "isAvailableWithLimitedAccess", reader),
        link = link ?: throw missingProperty("link", "link", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        order = order ?: throw missingProperty("order", "order", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TileConfigDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("icon")
    linkDTOAdapter.toJson(writer, value.icon)
    writer.name("isAvailableWithLimitedAccess")
    booleanAdapter.toJson(writer, value.isAvailableWithLimitedAccess)
    writer.name("link")
    linkDTOAdapter.toJson(writer, value.link)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TileConfigDTO").append(')') }
}
