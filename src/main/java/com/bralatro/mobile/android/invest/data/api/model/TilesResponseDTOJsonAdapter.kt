/*
 * Reads and writes TilesResponseDTO as a JSON object whose tileConfig array maps to the tiles
 * property. The adapter moshi supplies for TileConfigDTO converts each element. A single invalid
 * tile therefore makes fromJson fail for the whole response rather than dropping that tile.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class TilesResponseDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TilesResponseDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tileConfig")

  private val listAdapter: JsonAdapter<List<TileConfigDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      TileConfigDTO::class.java), emptySet(), "tiles")

  override fun fromJson(reader: JsonReader): TilesResponseDTO {
    var tiles: List<TileConfigDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here, while an absent key throws only after endObject; an empty
        // array is accepted as an empty list.
        0 -> tiles = listAdapter.fromJson(reader) ?: throw unexpectedNull("tiles", "tileConfig",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TilesResponseDTO(
        tiles = tiles ?: throw missingProperty("tiles", "tileConfig", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TilesResponseDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tileConfig")
    // Writes under the JSON name tileConfig, not the property name tiles.
    listAdapter.toJson(writer, value.tiles)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TilesResponseDTO").append(')') }
}
