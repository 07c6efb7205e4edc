/*
 * Converts Page to and from JSON with ten named members. fromJson reads the members in any order
 * and skips unknown ones. It also tracks, in an Int bit mask, which members with defaults were
 * present. After the object closes, it calls the Page constructor directly when every defaulted
 * member was seen. Otherwise it invokes Page's defaults constructor by reflection, so that absent
 * members take Page's defaults. That Constructor is looked up once and kept in a volatile field
 * reused by later calls. toJson writes all ten members in a fixed order.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import app.nortefen.model.RenamableWidget
import java.lang.reflect.Constructor

internal class PageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Page>() {
    /**
     * selectName returns the position of the matched name here; each when branch in fromJson and
     * each mask bit use that same position, so this order must stay in step with both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "title",
            "subtitle",
            "components",
            "branches",
            "footerComponents",
            "cta",
            "impressionEvent",
            "isIntroductionPage",
            "refreshOnResume",
        )

    /**
     * Shared by name and title, both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val subtitleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subtitle")

    private val componentsAdapter: JsonAdapter<List<RenamableWidget>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RenamableWidget::class.java,
            ),
            emptySet(),
            "components",
        )

    private val branchesAdapter: JsonAdapter<List<Branch>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Branch::class.java,
            ),
            emptySet(),
            "branches",
        )

    private val footerComponentsAdapter: JsonAdapter<List<RenamableWidget>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RenamableWidget::class.java,
            ),
            emptySet(),
            "footerComponents",
        )

    private val ctaAdapter: JsonAdapter<Cta?> =
        moshi.adapter(Cta::class.java, emptySet(), "cta")

    private val impressionEventAdapter: JsonAdapter<ImpressionEvent?> =
        moshi.adapter(ImpressionEvent::class.java, emptySet(), "impressionEvent")

    /**
     * Shared by isIntroductionPage and refreshOnResume; the boxed Boolean type allows the value to
     * be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isIntroductionPage")

    /**
     * The synthetic defaults constructor of [Page], looked up on first use and cached.
     */
    @Volatile
    private var constructor: Constructor<Page>? = null

    override fun fromJson(reader: JsonReader): Page {
        var name: String? = null
        var title: String? = null
        var subtitle: String? = null
        var components: List<RenamableWidget>? = null
        var branches: List<Branch>? = null
        var footerComponents: List<RenamableWidget>? = null
        var cta: Cta? = null
        var impressionEvent: ImpressionEvent? = null
        var isIntroductionPage: Boolean? = null
        var refreshOnResume: Boolean? = null

        reader.beginObject()
        // Every bit starts set, meaning "use the default". Each defaulted member that is read
        // clears the bit at its options index; for example, title at index 1 clears bit 1 with
        // 0xfffffffd. name and components have no defaults, so their bits 0 and 3 are never
        // cleared.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    // The bit is cleared only after the null check passes. A cleared title bit
                    // therefore guarantees that title is non-null, which the direct constructor
                    // call below relies on for its cast.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    subtitle = subtitleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    components = componentsAdapter.fromJson(reader)
                    if (components == null) {
                        throw Util.unexpectedNull("components", "components", reader)
                    }
                }

                4 -> {
                    branches = branchesAdapter.fromJson(reader)
                    if (branches == null) {
                        throw Util.unexpectedNull("branches", "branches", reader)
                    }
                    // As with title, the bit is cleared only once branches is non-null, so the
                    // cast to List<Branch> on the direct path holds.
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    footerComponents = footerComponentsAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    cta = ctaAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    impressionEvent = impressionEventAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    // An explicit JSON null also clears the bit, so "isIntroductionPage": null
                    // yields null rather than the default false; refreshOnResume behaves the same
                    // way.
                    isIntroductionPage = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    refreshOnResume = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc09 has bits 1, 2 and 4 to 9 cleared and bits 0 and 3 set, which is the mask
        // after all eight defaulted members were read, in any order. For example, JSON with only
        // name, title and components leaves the mask at 0xfffffffd. The reflective branch then
        // runs, and subtitle, branches and the rest take Page's defaults.
        return if (mask == 0xfffffc09.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Page(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                title = title as String,
                subtitle = subtitle,
                components = components ?: throw Util.missingProperty("components", "components", reader),
                branches = branches as List<Branch>,
                footerComponents = footerComponents,
                cta = cta,
                impressionEvent = impressionEvent,
                isIntroductionPage = isIntroductionPage,
                refreshOnResume = refreshOnResume,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Page> = this.constructor ?: Page::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Cta::class.java,
                ImpressionEvent::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructor = it }
            // The array holds ten parameters, then the mask, then the marker, matching the
            // getDeclaredConstructor signature above. That signature's order and types must track
            // Page's primary constructor, or the lookup throws NoSuchMethodException.
            val args = arrayOfNulls<Any?>(12)
            // A missing name or components still throws on this path, since Page gives them no
            // defaults.
            args[0] = name ?: throw Util.missingProperty("name", "name", reader)
            args[1] = title
            args[2] = subtitle
            args[3] = components ?: throw Util.missingProperty("components", "components", reader)
            args[4] = branches
            args[5] = footerComponents
            args[6] = cta
            args[7] = impressionEvent
            args[8] = isIntroductionPage
            args[9] = refreshOnResume
            // Set bits tell the defaults constructor which arguments to replace with Page's
            // defaults; the corresponding slots in args hold null.
            args[10] = mask
            // The marker parameter is passed as null.
            args[11] = null
            // Reflection wraps any exception thrown inside Page's constructor in
            // InvocationTargetException.
            localConstructor.newInstance(*args)
        }
    }

    /**
     * Passes every member, nulls included, to its adapter in options order; a null Page throws
     * instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Page?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value_.subtitle)
        writer.name("components")
        componentsAdapter.toJson(writer, value_.components)
        writer.name("branches")
        branchesAdapter.toJson(writer, value_.branches)
        writer.name("footerComponents")
        footerComponentsAdapter.toJson(writer, value_.footerComponents)
        writer.name("cta")
        ctaAdapter.toJson(writer, value_.cta)
        writer.name("impressionEvent")
        impressionEventAdapter.toJson(writer, value_.impressionEvent)
        writer.name("isIntroductionPage")
        booleanAdapter.toJson(writer, value_.isIntroductionPage)
        writer.name("refreshOnResume")
        booleanAdapter.toJson(writer, value_.refreshOnResume)
        writer.endObject()
    }

    /**
     * The capacity 26 is exactly the length of GeneratedJsonAdapter(Page).
     */
    override fun toString(): String = buildString(capacity = 26) {
        append("GeneratedJsonAdapter(").append("Page").append(')')
    }
}
