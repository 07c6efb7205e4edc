/*
 * Converts AccountDetailsDTO to and from JSON and maps the Kotlin property accountSummary to the
 * key account. fromJson reads each known key through a nested adapter, then chooses how to build
 * the object. If availableTabs appeared, it calls the constructor directly. Otherwise it invokes
 * the Kotlin defaults constructor reflectively, so that availableTabs gets its declared default. A
 * bit mask records which defaulted parameters were supplied, and the reflected constructor is
 * cached in a volatile field that all calls share. toJson writes all three keys.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION_ERROR", "unused", "RedundantVisibilityModifier", )
public class AccountDetailsDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<com.bralatro.mobile.android.invest.data.api.model.AccountDetailsDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account", "positions",
      "availableTabs")

  private val accountSummaryDTOAdapter:
      JsonAdapter<com.bralatro.mobile.android.invest.data.api.model.AccountSummaryDTO> =
      moshi.adapter(com.bralatro.mobile.android.invest.data.api.model.AccountSummaryDTO::class.java,
      emptySet(), "accountSummary")

  /**
   * Types.newParameterizedType builds List<AccountDetailPositionDTO>, so Moshi can choose an
   * element adapter; a raw List class would lose the element type.
   */
  private val listOfAccountDetailPositionDTOAdapter:
      JsonAdapter<List<com.bralatro.mobile.android.invest.data.api.model.AccountDetailPositionDTO>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      com.bralatro.mobile.android.invest.data.api.model.AccountDetailPositionDTO::class.java),
      emptySet(), "positions")

  private val listOfAccountTabAdapter:
      JsonAdapter<List<com.bralatro.mobile.android.invest.data.api.model.AccountTab>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      com.bralatro.mobile.android.invest.data.api.model.AccountTab::class.java), emptySet(),
      "availableTabs")

  /**
   * The constructor is cached after the first lookup. Two concurrent first calls may both look it
   * up, which only repeats the same reflection and stores an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<AccountDetailsDTO>? = null

  public override fun fromJson(reader: JsonReader):
      com.bralatro.mobile.android.invest.data.api.model.AccountDetailsDTO {
    var accountSummary: com.bralatro.mobile.android.invest.data.api.model.AccountSummaryDTO? = null
    var positions:
        List<com.bralatro.mobile.android.invest.data.api.model.AccountDetailPositionDTO>?
        = null
    var availableTabs:
        List<com.bralatro.mobile.android.invest.data.api.model.AccountTab>? = null
    // A set bit i means parameter i was not supplied. Only bit 2, for availableTabs, is ever
    // cleared; the defaults constructor ignores the other bits because those parameters have no
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountSummary = accountSummaryDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountSummary",
            "account", reader)

        1 -> positions = listOfAccountDetailPositionDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positions",
            "positions", reader)

        2 -> {
          availableTabs = listOfAccountTabAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableTabs",
              "availableTabs", reader)
          // 0xFFFFFFFB clears only bit 2, which marks availableTabs as present.
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with account, positions and availableTabs leaves mask0 at 0xFFFFFFFB, so the
    // plain constructor runs. If availableTabs is omitted, mask0 stays -1 and the reflective path
    // is taken.
    if (mask0 == 0xFFFFFFFB.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AccountDetailsDTO(
          accountSummary = accountSummary ?: throw Util.missingProperty("accountSummary", "account", reader),
          positions = positions ?: throw Util.missingProperty("positions", "positions", reader),
          availableTabs = availableTabs as List<com.bralatro.mobile.android.invest.data.api.model.AccountTab>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes default-constructor marker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AccountDetailsDTO> = this.constructorRef ?:
          AccountDetailsDTO::class.java.getDeclaredConstructor(AccountSummaryDTO::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor is found by its parameter layout: the three properties, an int mask and
      // the marker class. On this path availableTabs is always null, and the constructor replaces
      // it with emptyList() because its mask bit is still set; the marker argument is passed as
      // null.
      return localConstructor.newInstance(
          accountSummary ?: throw Util.missingProperty("accountSummary", "account", reader),
          positions ?: throw Util.missingProperty("positions", "positions", reader),
          availableTabs,
          mask0,
          null
      )
    }
  }

  /**
   * availableTabs is written even when it is the default, so an object read without tabs is
   * written back with an empty array.
   */
  public override fun toJson(writer: JsonWriter, value_: AccountDetailsDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    accountSummaryDTOAdapter.toJson(writer, value_.accountSummary)
    writer.name("positions")
    listOfAccountDetailPositionDTOAdapter.toJson(writer, value_.positions)
    writer.name("availableTabs")
    listOfAccountTabAdapter.toJson(writer, value_.availableTabs)
    writer.endObject()
  }

  /**
   * 39 is exactly the length of the produced text.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AccountDetailsDTO").append(')') }
}
