/*
 * Reads and writes the nested ServiceStatus value as a JSON object with one key, status. The
 * adapter that moshi returns for SystemStatus converts the status string. This adapter only
 * requires that the key be present and non-null, and it skips any other keys.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class SystemStatusReport_ServiceStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SystemStatusReport.ServiceStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val statusAdapter: JsonAdapter<SystemStatusReport.SystemStatus> =
      moshi.adapter(SystemStatusReport.SystemStatus::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): SystemStatusReport.ServiceStatus {
    var status: SystemStatusReport.SystemStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, whereas a missing key throws later at construction;
        // both abort the read.
        0 -> status = statusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SystemStatusReport.ServiceStatus(
        status = status ?: throw missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SystemStatusReport.ServiceStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SystemStatusReport.ServiceStatus").append(')') }
}
