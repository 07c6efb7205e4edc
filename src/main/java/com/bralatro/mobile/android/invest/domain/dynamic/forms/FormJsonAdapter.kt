/*
 * Converts a Form to and from JSON with seven keys, of which only pages must be present and
 * non-null. Besides routing keys to fields, fromJson records in a bit mask whether isPersistable
 * appeared, because that field has a default value. If it appeared, the primary constructor is
 * called directly. Otherwise, Kotlin's defaults-aware constructor is called by reflection so the
 * default applies; that constructor is looked up once and cached in a shared field.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.bralatro.mobile.android.invest.domain.nortefen.model.IntroductionPage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class FormJsonAdapter(moshi: Moshi) : JsonAdapter<Form>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "introductionPage",
        "pages",
        "shouldShowProgressBar",
        "uploadingSubissionMessage",
        "isPersistable",
        "error"
    )

    /**
     * This nullable String adapter serves both url and uploadingSubissionMessage, just as
     * booleanAdapter serves both Boolean fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val introductionPageAdapter: JsonAdapter<IntroductionPage?> =
        moshi.adapter(IntroductionPage::class.java, emptySet(), "introductionPage")

    private val pagesAdapter: JsonAdapter<List<Page>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Page::class.java),
        emptySet(),
        "pages"
    )

    /**
     * javaObjectType requests the boxed Boolean adapter, so a JSON null becomes Kotlin null
     * instead of failing as the primitive adapter would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldShowProgressBar")

    private val descriptionAdapter: JsonAdapter<Description?> =
        moshi.adapter(Description::class.java, emptySet(), "error")

    /**
     * Volatile makes a constructor stored by one thread visible to others; two threads racing on
     * the first lookup may both run it and store equal results.
     */
    @Volatile
    private var formConstructor: Constructor<Form>? = null

    override fun fromJson(reader: JsonReader): Form {
        // Starts with every bit set, meaning "use the default" for each parameter; only bit 5,
        // which matches isPersistable at parameter position 5, is ever cleared.
        var mask0 = -1
        var url: String? = null
        var introductionPage: IntroductionPage? = null
        var pages: List<Page>? = null
        var shouldShowProgressBar: Boolean? = null
        var uploadingSubissionMessage: String? = null
        var isPersistable: Boolean? = null
        var error: Description? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                1 -> introductionPage = introductionPageAdapter.fromJson(reader)
                2 -> pages = pagesAdapter.fromJson(reader)
                  ?: throw unexpectedNull("pages", "pages", reader)
                3 -> shouldShowProgressBar = booleanAdapter.fromJson(reader)
                4 -> uploadingSubissionMessage = stringAdapter.fromJson(reader)
                5 -> {
                    isPersistable = booleanAdapter.fromJson(reader)
                    // Clears bit 5 (0x20) even when the JSON value is null, so "isPersistable":
                    // null yields null, not the default false.
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> error = descriptionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFDF is -1 with bit 5 cleared, meaning isPersistable was present. For example,
        // {"pages": [], "isPersistable": true} takes this branch, while {"pages": []} leaves mask0
        // at -1 and goes to the else branch.
        return if (mask0 == 0xFFFFFFDF.toInt()) {
            Form(
                url = url,
                introductionPage = introductionPage,
                pages = pages ?: throw missingProperty("pages", "pages", reader),
                shouldShowProgressBar = shouldShowProgressBar,
                uploadingSubissionMessage = uploadingSubissionMessage,
                isPersistable = isPersistable,
                error = error
            )
        } else {
            // The parameter types must match Kotlin's defaults constructor exactly: the seven
            // fields in declaration order, then the Int mask and a DefaultConstructorMarker.
            // getDeclaredConstructor throws if any type differs.
            val constructor = formConstructor
                ?: Form::class.java.getDeclaredConstructor(
                    String::class.java,             // url
                    IntroductionPage::class.java,   // introductionPage
                    List::class.java,               // pages
                    Boolean::class.javaObjectType,  // shouldShowProgressBar
                    String::class.java,             // uploadingSubissionMessage
                    Boolean::class.javaObjectType,  // isPersistable
                    Description::class.java,        // error
                    Int::class.javaPrimitiveType,   // mask
                    DefaultConstructorMarker::class.java
                ).also { formConstructor = it }

            // Which args are passed by value depends on the mask bits (0 = provided, 1 = use defaults).
            val args = arrayOfNulls<Any?>(9)
            args[0] = url
            args[1] = introductionPage
            // The missing-pages check is repeated here because this branch never reaches the one
            // above.
            args[2] = pages ?: throw missingProperty("pages", "pages", reader)
            args[3] = shouldShowProgressBar
            args[4] = uploadingSubissionMessage
            args[5] = isPersistable
            args[6] = error
            args[7] = mask0
            args[8] = null // DefaultConstructorMarker

            // With mask bit 5 set, the constructor ignores args[5] and uses false; newInstance
            // wraps anything the constructor throws in an InvocationTargetException.
            constructor.newInstance(*args)
        }
    }

    /**
     * Always writes all seven keys in declaration order, including isPersistable even when it
     * holds the default.
     */
    override fun toJson(writer: JsonWriter, value_: Form?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("url"); stringAdapter.toJson(writer, value_.url)
        writer.name("introductionPage"); introductionPageAdapter.toJson(writer, value_.introductionPage)
        writer.name("pages"); pagesAdapter.toJson(writer, value_.pages)
        writer.name("shouldShowProgressBar"); booleanAdapter.toJson(writer, value_.shouldShowProgressBar)
        writer.name("uploadingSubissionMessage"); stringAdapter.toJson(writer, value_.uploadingSubissionMessage)
        writer.name("isPersistable"); booleanAdapter.toJson(writer, value_.isPersistable)
        writer.name("error"); descriptionAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    /**
     * 26 is the exact length: 21 for the prefix, 4 for "Form" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
        append("Form")
        append(')')
    }
}
