/*
 * Converts JwtPayload to and from JSON with Moshi. fromJson matches keys by their position in a
 * name table, collects each value into a nullable local and skips unknown keys. It then calls the
 * constructor directly, because JwtPayload declares no default values. exp, env and featureFlags
 * must be present and non-null, while personId, pricePlan and pendingPricePlan may be null or
 * missing and then stay null.
 */
package com.bralatro.mobile.android.invest.data.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JwtPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JwtPayload>() {
  /**
   * Each name's index is the branch number used in fromJson, so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exp", "personId",
      "env", "featureFlags", "pricePlan", "pendingPricePlan")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expiredAt")

  /**
   * One nullable String adapter serves personId, pricePlan and pendingPricePlan.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "personId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "env")

  /**
   * Builds the List<String> type at runtime, because a class literal cannot carry the String
   * element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "featureFlags")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("JwtPayload").append(')') }

  override fun fromJson(reader: JsonReader): JwtPayload {
    var expiredAt: Long? = null
    var personId: String? = null
    var env: String? = null
    var featureFlags: List<String>? = null
    var pricePlan: String? = null
    var pendingPricePlan: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Rejects an explicit null for exp; a missing exp is reported at construction instead.
        0 -> expiredAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredAt",
            "exp", reader)

        // An explicit null and an absent key both leave personId null.
        1 -> personId = nullableStringAdapter.fromJson(reader)

        2 -> env = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("env", "env", reader)

        3 -> featureFlags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureFlags", "featureFlags", reader)

        4 -> pricePlan = nullableStringAdapter.fromJson(reader)

        5 -> pendingPricePlan = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required value still null here was never read, so missingProperty names both the
    // property and its JSON key.
    return JwtPayload(
        expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "exp", reader),
        personId = personId,
        env = env ?: throw Util.missingProperty("env", "env", reader),
        featureFlags = featureFlags ?: throw Util.missingProperty("featureFlags", "featureFlags",
            reader),
        pricePlan = pricePlan,
        pendingPricePlan = pendingPricePlan
    )
  }

  /**
   * Writes all six keys in table order and hands the nullable fields to nullableStringAdapter even
   * when they are null.
   */
  override fun toJson(writer: JsonWriter, value_: JwtPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exp")
    longAdapter.toJson(writer, value_.expiredAt)
    writer.name("personId")
    nullableStringAdapter.toJson(writer, value_.personId)
    writer.name("env")
    stringAdapter.toJson(writer, value_.env)
    writer.name("featureFlags")
    listOfStringAdapter.toJson(writer, value_.featureFlags)
    writer.name("pricePlan")
    nullableStringAdapter.toJson(writer, value_.pricePlan)
    writer.name("pendingPricePlan")
    nullableStringAdapter.toJson(writer, value_.pendingPricePlan)
    writer.endObject()
  }
}
