/*
 * Reads and writes ScreenSectionsResponse as a JSON object that holds a single sections array. The
 * list adapter from moshi converts each element with whatever adapter moshi supplies for
 * ScreenSection. Any exception it throws propagates, so one unreadable element fails the whole
 * response.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ScreenSectionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScreenSectionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sections")

  private val listAdapter: JsonAdapter<List<ScreenSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScreenSection::class.java),
      emptySet(), "sections")

  override fun fromJson(reader: JsonReader): ScreenSectionsResponse {
    var sections: List<ScreenSection>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws, while an empty array gives an empty list; if the key repeats,
        // the last array read wins.
        0 -> sections = listAdapter.fromJson(reader) ?: throw unexpectedNull("sections", "sections", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScreenSectionsResponse(
        sections = sections ?: throw missingProperty("sections", "sections", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ScreenSectionsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    listAdapter.toJson(writer, value.sections)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ScreenSectionsResponse").append(')') }
}
