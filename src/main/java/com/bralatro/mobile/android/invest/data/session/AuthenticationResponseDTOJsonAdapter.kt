/*
 * Converts AuthenticationResponseDTO to and from JSON with Moshi, matching keys by their position
 * in a fixed name table and skipping unknown keys. Both tokens are required and must not be null.
 * The two Boolean flags may be absent: a bitmask records which ones were read, and when one is
 * missing a reflectively found defaults constructor lets the data class apply its own default.
 * toJson always writes all four keys.
 */
package com.bralatro.mobile.android.invest.data.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthenticationResponseDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthenticationResponseDTO>() {
  /**
   * The index of each name here is the branch number returned by selectName in fromJson, so
   * reordering this list changes which property each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token",
      "refresh_token", "hasUserSetPrivacyPreferences",
      "hasUserAgreedToPerformanceOrTargetingCookies")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  /**
   * This single Boolean adapter reads and writes both flags.
   */
  private val hasUserSetPrivacyPreferencesAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "hasUserSetPrivacyPreferences")

  @Volatile
  private var constructorRef: Constructor<AuthenticationResponseDTO>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AuthenticationResponseDTO").append(')') }

  override fun fromJson(reader: JsonReader): AuthenticationResponseDTO {
    var accessToken: String? = null
    var refreshToken: String? = null
    // The false values are placeholders: when a flag is absent its mask bit stays set and the
    // defaults constructor ignores the placeholder, so a missing hasUserSetPrivacyPreferences
    // still becomes true.
    var hasUserSetPrivacyPreferences: Boolean? = false
    var hasUserAgreedToPerformanceOrTargetingCookies: Boolean? = false
    // Bits still set mark properties that take their default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull here, while an absent key is only caught later as
        // missingProperty.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accessToken", "access_token", reader)

        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("refreshToken", "refresh_token", reader)

        2 -> {
          hasUserSetPrivacyPreferences = hasUserSetPrivacyPreferencesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasUserSetPrivacyPreferences", "hasUserSetPrivacyPreferences", reader)
          // Clears bit 2, marking the first flag as read.
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          hasUserAgreedToPerformanceOrTargetingCookies = hasUserSetPrivacyPreferencesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasUserAgreedToPerformanceOrTargetingCookies", "hasUserAgreedToPerformanceOrTargetingCookies", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both flags were read. Example: if only
    // the cookies flag appears, mask0 is 0xfffffff7, this test fails, and the else branch lets the
    // class default set hasUserSetPrivacyPreferences to true.
    if (mask0 == 0xfffffff3.toInt()) {
      // All properties were read, no defaults needed.
      return AuthenticationResponseDTO(
          accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
              reader),
          refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
              reader),
          hasUserSetPrivacyPreferences = hasUserSetPrivacyPreferences as Boolean,
          hasUserAgreedToPerformanceOrTargetingCookies = hasUserAgreedToPerformanceOrTargetingCookies as Boolean
      )
    } else {
      // Use the synthetic defaults constructor for the properties left unset.
      val localConstructor: Constructor<AuthenticationResponseDTO> = this.constructorRef
          ?: AuthenticationResponseDTO::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, then null for the
      // DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
          refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
          hasUserSetPrivacyPreferences,
          hasUserAgreedToPerformanceOrTargetingCookies,
          mask0,
          null
      )
    }
  }

  /**
   * Writes the flags even when they hold their default values, so the output always has all four
   * keys.
   */
  override fun toJson(writer: JsonWriter, value_: AuthenticationResponseDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("hasUserSetPrivacyPreferences")
    hasUserSetPrivacyPreferencesAdapter.toJson(writer, value_.hasUserSetPrivacyPreferences)
    writer.name("hasUserAgreedToPerformanceOrTargetingCookies")
    hasUserSetPrivacyPreferencesAdapter.toJson(writer, value_.hasUserAgreedToPerformanceOrTargetingCookies)
    writer.endObject()
  }
}
