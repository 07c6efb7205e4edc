/*
 * Converts SystemStatusReport to and from JSON, mapping the JSON key components to services and
 * currentStatus to systemStatus. fromJson collects both values while scanning the object. It
 * checks for presence only after endObject, so a missing key is reported once the whole object has
 * been consumed. Each map value goes through the adapter moshi supplies for ServiceStatus, so
 * input is shaped like {"components":{"a":{"status":"NORMAL"}},"currentStatus":"FAULT"}.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class SystemStatusReportJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SystemStatusReport>() {
  /**
   * Index 0 is components and 1 is currentStatus, matching the when branches; reordering one
   * without the other would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("components", "currentStatus")

  private val servicesAdapter: JsonAdapter<Map<String, SystemStatusReport.ServiceStatus>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      SystemStatusReport.ServiceStatus::class.java), emptySet(), "services")

  private val systemStatusAdapter: JsonAdapter<SystemStatusReport.SystemStatus> =
      moshi.adapter(SystemStatusReport.SystemStatus::class.java, emptySet(), "systemStatus")

  override fun fromJson(reader: JsonReader): SystemStatusReport {
    var services: Map<String, SystemStatusReport.ServiceStatus>? = null
    var systemStatus: SystemStatusReport.SystemStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names both the Kotlin property and the JSON key, here services and components.
        0 -> services = servicesAdapter.fromJson(reader) ?: throw unexpectedNull("services",
            "components", reader)
        1 -> systemStatus = systemStatusAdapter.fromJson(reader) ?: throw unexpectedNull("systemStatus",
            "currentStatus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SystemStatusReport(
        services = services ?: throw missingProperty("services", "components", reader),
        systemStatus = systemStatus ?: throw missingProperty("systemStatus", "currentStatus",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SystemStatusReport?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Always emits components before currentStatus, whatever order the input had.
    writer.name("components")
    servicesAdapter.toJson(writer, value.services)
    writer.name("currentStatus")
    systemStatusAdapter.toJson(writer, value.systemStatus)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SystemStatusReport").append(')') }
}
