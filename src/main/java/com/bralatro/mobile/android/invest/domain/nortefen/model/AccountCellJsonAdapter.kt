/*
 * Reads and writes AccountCell as a JSON object using per-type adapters obtained from Moshi once,
 * at construction. fromJson gathers each property into a nullable local and records in a bit mask
 * whether the defaulted type was supplied. It then calls the primary constructor or the synthetic
 * defaults constructor, reached by reflection and cached. toJson writes all nine properties in a
 * fixed order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AccountCellJsonAdapter(moshi: Moshi) : JsonAdapter<AccountCell>() {
  /**
   * selectName returns the index into this list, so the when branches 0 to 8 in fromJson must keep
   * the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "icon",
      "balance", "badge", "enabled", "url", "button")

  /**
   * This one non-null adapter serves id, type, name and balance, so a JSON null for any of them is
   * rejected.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(Icon::class.java, emptySet(), "icon")

  /**
   * Typed as nullable, so a JSON null badge yields null rather than an error.
   */
  private val badgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, emptySet(),
      "badge")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java,
      emptySet(), "button")

  @Volatile
  private var constructorRef: Constructor<AccountCell>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AccountCell").append(')') }

  override fun fromJson(reader: JsonReader): AccountCell {
    var id: String? = null
    var type: String? = null
    var name: String? = null
    var icon: Icon? = null
    var balance: String? = null
    var badge: Badge? = null
    var enabled: Boolean? = null
    var url: String? = null
    var button: Button? = null
    // Bit 1 (value 2) stands for the defaulted type parameter; a set bit means the default must
    // still be applied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Present-but-null throws here, while an absent id is caught by missingProperty only after
        // the whole object is read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // Clearing bit 1 marks type as supplied, turning -1 into 0xfffffffd, which is -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        4 -> balance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
            "balance", reader)
        5 -> badge = badgeAdapter.fromJson(reader)
        6 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        7 -> url = nullableStringAdapter.fromJson(reader)
        8 -> button = nullableButtonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Runs before the missing-property checks, so a required field's absence is reported only
    // after the object is fully consumed.
    reader.endObject()
    // Example: JSON without "type" leaves mask0 at -1, so the else branch runs and the synthetic
    // constructor applies "accountCell".
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      AccountCell(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type as String,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
          balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
          badge = badge,
          enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          url = url,
          button = button
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AccountCell> = this.constructorRef ?:
          AccountCell::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Icon::class.java, String::class.java, Badge::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Button::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caching the reflected constructor lets later parses skip getDeclaredConstructor.
          this.constructorRef = it
        }
      // Arguments follow the declared parameter order, then mask0 and a null marker; type is null
      // here and is replaced by its default because bit 1 is still set.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          type,
          name ?: throw Util.missingProperty("name", "name", reader),
          icon ?: throw Util.missingProperty("icon", "icon", reader),
          balance ?: throw Util.missingProperty("balance", "balance", reader),
          badge,
          enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          url,
          button,
          mask0,
          null
      )
    }
  }

  /**
   * Writes badge, url and button even when null; with serializeNulls off, JsonWriter drops those
   * names from the output.
   */
  override fun toJson(writer: JsonWriter, value: AccountCell?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("icon")
    iconAdapter.toJson(writer, value.icon)
    writer.name("balance")
    stringAdapter.toJson(writer, value.balance)
    writer.name("badge")
    badgeAdapter.toJson(writer, value.badge)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("button")
    nullableButtonAdapter.toJson(writer, value.button)
    writer.endObject()
  }
}
