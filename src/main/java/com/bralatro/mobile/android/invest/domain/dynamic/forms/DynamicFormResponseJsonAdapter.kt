/*
 * Maps a DynamicFormResponse to and from a JSON object whose three keys, form, successMessage and
 * impressionEvent, are all optional and nullable, so {} yields a response with every field null.
 * Each value is handed to the Moshi adapter for its type, which reads the nested Form,
 * FormCompletion or ImpressionEvent object.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DynamicFormResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicFormResponse>() {

    /**
     * Index order matches the when branches in fromJson: 0 form, 1 successMessage, 2
     * impressionEvent.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("form", "successMessage", "impressionEvent")

    private val formAdapter: JsonAdapter<Form?> =
        moshi.adapter(Form::class.java, emptySet(), "form")

    private val completionAdapter: JsonAdapter<FormCompletion?> =
        moshi.adapter(FormCompletion::class.java, emptySet(), "successMessage")

    private val impressionEventAdapter: JsonAdapter<ImpressionEvent?> =
        moshi.adapter(ImpressionEvent::class.java, emptySet(), "impressionEvent")

    override fun fromJson(reader: JsonReader): DynamicFormResponse {
        var form: Form? = null
        var successMessage: FormCompletion? = null
        var impressionEvent: ImpressionEvent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No branch checks for null, so an explicit JSON null and a missing key both leave
                // the field null.
                0 -> form = formAdapter.fromJson(reader)
                1 -> successMessage = completionAdapter.fromJson(reader)
                2 -> impressionEvent = impressionEventAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DynamicFormResponse(
            form = form,
            successMessage = successMessage,
            impressionEvent = impressionEvent
        )
    }

    /**
     * Writes all three keys every time; a null field goes through its adapter as a JSON null,
     * which the writer drops along with its name unless serializeNulls is set.
     */
    override fun toJson(writer: JsonWriter, value_: DynamicFormResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("form")
        formAdapter.toJson(writer, value_.form)
        writer.name("successMessage")
        completionAdapter.toJson(writer, value_.successMessage)
        writer.name("impressionEvent")
        impressionEventAdapter.toJson(writer, value_.impressionEvent)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DynamicFormResponse").append(')')
    }
}
