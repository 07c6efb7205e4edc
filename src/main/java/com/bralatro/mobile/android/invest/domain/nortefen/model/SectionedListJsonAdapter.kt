/*
 * Converts SectionedList objects to and from JSON objects with the keys id, type and sections
 * through Moshi. fromJson matches each key against the options table and hands the value to a
 * string or list adapter taken from the Moshi instance. It skips unknown keys and records in a bit
 * mask which of id and type were seen. When both were seen it calls the plain constructor;
 * otherwise it looks up once, and caches, the constructor that takes the mask, so that declared
 * defaults fill the gaps. toJson writes the three keys in a fixed order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SectionedListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionedList>() {
    /**
     * The index order here (0 id, 1 type, 2 sections) is what the when branches in fromJson match
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
        "sections")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val listOfSectionAdapter: JsonAdapter<List<SectionedList.Section>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SectionedList.Section::class.java),
        emptySet(), "sections")

    /**
     * Reused once set, so the reflective lookup is not repeated on every parse; volatile makes a
     * stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SectionedList>? = null

    override fun fromJson(reader: JsonReader): SectionedList {
        var id: String? = null
        var type: String? = null
        var sections: List<SectionedList.Section>? = null
        // A set bit marks a property with a default value that was not read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and 2.inv()
                }
                // sections has no mask bit because it is required: a missing key fails with
                // missingProperty after the loop.
                2 -> sections = this.listOfSectionAdapter.fromJson(reader) ?: throw unexpectedNull("sections", "sections", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 and not 1 and not 2, which is -4, so id and type were both
        // read and are non-null, and the casts hold.
        if (mask0 == -4) {
            return SectionedList(id as String, type as String, sections ?: throw missingProperty(
                "sections", "sections", reader))
        } else {
            // At least one defaulted property was absent; for example, reading only type leaves a
            // mask of -3. The mask and a null marker go to the defaults-aware constructor, which
            // uses the default for each set bit and ignores the null passed in that slot.
            val localConstructor: Constructor<SectionedList> = this.constructorRef
                ?: SectionedList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(id, type, sections ?: throw missingProperty(
                "sections", "sections", reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SectionedList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("sections")
        this.listOfSectionAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SectionedList)"
}
