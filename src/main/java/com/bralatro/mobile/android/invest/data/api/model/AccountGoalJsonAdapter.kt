/*
 * Converts AccountGoal to and from a JSON object whose keys match the property names one for one.
 * fromJson reads keys in any order and routes each value to a nested adapter. Seven fields are
 * required and reject both an explicit null and a missing key, while targetDate and icon accept
 * null and stay null when absent. Money, InvestmentGoal and TaskStatus are read by whatever
 * adapters the supplied Moshi instance provides for those types. toJson writes the nine keys in
 * declaration order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.InvestmentGoal
import app.model.TaskStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import money.Money

@Suppress("DEPRECATION_ERROR", "unused", "RedundantVisibilityModifier", )
public class AccountGoalJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<com.bralatro.mobile.android.invest.data.api.model.AccountGoal>() {
  /**
   * The position of each name in this list is the result of selectName, and it matches branches 0
   * through 8 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "accountId",
      "targetAmount", "accountType", "targetDate", "type", "status", "icon")

  /**
   * One String adapter serves all four required string fields; the field name passed here is used
   * only for error reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "targetAmount")

  /**
   * This adapter is shared by targetDate and icon; unlike stringAdapter, its result may be null
   * and is not checked.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "targetDate")

  private val investmentGoalAdapter: JsonAdapter<InvestmentGoal> =
      moshi.adapter(InvestmentGoal::class.java, emptySet(), "type")

  private val taskStatusAdapter: JsonAdapter<TaskStatus> = moshi.adapter(TaskStatus::class.java,
      emptySet(), "status")

  public override fun fromJson(reader: JsonReader):
      com.bralatro.mobile.android.invest.data.api.model.AccountGoal {
    // All locals start null; after the loop, null in a required local means its key never
    // appeared.
    var id: String? = null
    var name: String? = null
    var accountId: String? = null
    var targetAmount: Money? = null
    var accountType: String? = null
    var targetDate: String? = null
    var type: InvestmentGoal? = null
    var status: TaskStatus? = null
    var icon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Duplicate keys are not rejected; the last occurrence wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)

        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)

        2 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "accountId", reader)

        3 -> targetAmount = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetAmount",
            "targetAmount", reader)

        4 -> accountType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountType",
            "accountType", reader)

        // There is no null check, so an explicit null and a missing key both leave targetDate null
        // and cannot be told apart after parsing.
        5 -> targetDate = nullableStringAdapter.fromJson(reader)

        6 -> type = investmentGoalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)

        7 -> status = taskStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)

        8 -> icon = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the order written, so when several keys are missing the
    // error reports the first of them, starting with id.
    return AccountGoal(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId",
        reader),
        targetAmount = targetAmount ?: throw Util.missingProperty("targetAmount",
        "targetAmount", reader),
        accountType = accountType ?: throw Util.missingProperty("accountType", "accountType", reader),
        targetDate = targetDate,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        icon = icon
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: com.bralatro.mobile.android.invest.data.api.model.AccountGoal?): Unit {
    // Rejects null input; callers that want null output must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("accountId")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("targetAmount")
    moneyAdapter.toJson(writer, value_.targetAmount)
    writer.name("accountType")
    stringAdapter.toJson(writer, value_.accountType)
    // When serializeNulls is off on the writer, Moshi drops this name for a null value, so the key
    // is omitted rather than written as null; the same applies to icon.
    writer.name("targetDate")
    nullableStringAdapter.toJson(writer, value_.targetDate)
    writer.name("type")
    investmentGoalAdapter.toJson(writer, value_.type)
    writer.name("status")
    taskStatusAdapter.toJson(writer, value_.status)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  /**
   * 33 is exactly the length of the produced text.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AccountGoal").append(')') }
}
