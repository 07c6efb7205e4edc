/*
 * Converts Explanation to and from a JSON object keyed name, title and detail, with one String
 * adapter serving all three keys. fromJson reads keys in any order and tracks in a bit mask
 * whether name was seen. It then builds the object with the plain constructor, or, when name is
 * absent, with a reflectively found defaults constructor cached in a volatile field.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class ExplanationJsonAdapter(moshi: Moshi) : JsonAdapter<Explanation>() {
  /**
   * Position here is the index selectName returns, so name is branch 0, title 1 and detail 2; any
   * other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "detail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var cachedConstructor: Constructor<Explanation>? = null

  override fun fromJson(reader: JsonReader): Explanation {
    var name: String? = null
    var title: String? = null
    var detail: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for name is an error rather than a fallback to the default; a repeated key
          // just overwrites the earlier value.
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        2 -> detail = stringAdapter.fromJson(reader) ?: throw unexpectedNull("detail", "detail",
            reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Only bit 0 (name) is tracked, so 0xfffffffe means name arrived; title and detail have no
    // defaults and must be present on either path, otherwise missingProperty throws.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Explanation(
          name = name as String,
          title = title ?: throw missingProperty("title", "title", reader),
          detail = detail ?: throw missingProperty("detail", "detail", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor; reuses the cached constructor across calls
      val localConstructor: Constructor<Explanation>? = this.cachedConstructor
      if (localConstructor == null) {
        // Two threads racing on the first call may both look the constructor up; the later write
        // wins and only the lookup is repeated.
        val constructor = Explanation::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            DEFAULT_CONSTRUCTOR_MARKER)
        this.cachedConstructor = constructor
        constructor
      } else {
        localConstructor
      }.newInstance(
          name,
          title ?: throw missingProperty("title", "title", reader),
          detail ?: throw missingProperty("detail", "detail", reader),
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Explanation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }

  /**
   * The capacity of 33 is exactly the length of GeneratedJsonAdapter(Explanation).
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Explanation").append(')')
    }
}
