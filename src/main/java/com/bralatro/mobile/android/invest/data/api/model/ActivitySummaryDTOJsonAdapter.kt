/*
 * Reads and writes ActivitySummaryDTO as a flat JSON object with eight keys. Three sub-adapters,
 * resolved at construction, do the value work: one non-null String adapter shared by six fields, a
 * nullable String adapter for linkedDocumentId, and a list adapter for properties. fromJson
 * gathers values into local nullables by selectName index and skips unknown names. After endObject
 * it requires every field except linkedDocumentId. toJson writes all eight keys in the same order
 * as the options list.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ActivitySummaryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ActivitySummaryDTO>() {
    /**
     * Positions 0 to 7 here must stay in step with the when branches in fromJson. Inserting a name
     * shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "accountId", "timestamp", "type", "name", "description", "linkedDocumentId",
            "properties")

    /**
     * The "id" label only names the field if the lookup fails. The same adapter serves id,
     * accountId, timestamp, type, name and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * This adapter has the same String type as stringAdapter but is declared String?. A null it
     * returns is stored as is rather than passed to unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "linkedDocumentId")

    private val propertiesAdapter: JsonAdapter<List<DynamicProperty>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DynamicProperty::class.java),
                    emptySet(), "properties")

    override fun fromJson(reader: JsonReader): ActivitySummaryDTO {
        var id: String? = null
        var accountId: String? = null
        var timestamp: String? = null
        var type: String? = null
        var name: String? = null
        var description: String? = null
        var linkedDocumentId: String? = null
        var properties: List<DynamicProperty>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)
                1 -> accountId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accountId",
                        "accountId", reader)
                2 -> timestamp = stringAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp",
                        "timestamp", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                5 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "description", "description", reader)
                // A JSON null and an absent key both leave linkedDocumentId null, and no
                // missingProperty check applies to it later.
                6 -> linkedDocumentId = nullableStringAdapter.fromJson(reader)
                7 -> properties =
                        propertiesAdapter.fromJson(reader) ?: throw unexpectedNull("properties",
                                "properties", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name stays unconsumed, so the name and its value are both
                    // skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in the order the arguments are written. If both id and name
        // are absent, the error names id.
        return ActivitySummaryDTO(id = id ?: throw missingProperty("id", "id", reader),
                accountId = accountId ?: throw missingProperty("accountId", "accountId", reader),
                timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                description = description ?: throw missingProperty("description", "description",
                        reader), linkedDocumentId = linkedDocumentId,
                properties = properties ?: throw missingProperty("properties", "properties", reader))
    }

    override fun toJson(writer: JsonWriter, value: ActivitySummaryDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("linkedDocumentId")
        // A null linkedDocumentId is handed to the writer rather than rejected. The other seven
        // values are non-null by their declared types.
        nullableStringAdapter.toJson(writer, value.linkedDocumentId)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    /**
     * 40 is 21 for the prefix, plus 18 for the type name, plus 1 for the bracket.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ActivitySummaryDTO").append(')')
    }
}
