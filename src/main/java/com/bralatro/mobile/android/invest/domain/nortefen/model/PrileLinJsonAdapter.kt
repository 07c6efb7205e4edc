/*
 * Converts PrileLin to and from a JSON object with forty keys, looking up one Moshi adapter per
 * distinct property type when the adapter is built and sharing it across keys of that type.
 * fromJson gathers values into locals and records in a bit mask which of the four defaulted
 * properties arrived. It then calls the direct constructor when all four are present, or a cached
 * reflective defaults constructor otherwise. The options list, the when branches, the constructor
 * type list and both argument lists must stay aligned by position, since each is matched by index
 * alone.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.unexpectedNull
import app.nortefen.model.ButtonStyle
import app.nortefen.model.TextAlignment
import app.nortefen.model.Orientation
import app.nortefen.model.WidgetIdentity
import app.nortefen.model.WidgetSection
import java.lang.reflect.Constructor

/**
 * Reads and writes PrileLin as a JSON object. name, id, properties and type may be absent, in
 * which case the constructor's own defaults apply, but they may never be JSON null. Every other
 * field is nullable and is taken as read.
 */
public class PrileLinJsonAdapter(moshi: Moshi) : JsonAdapter<PrileLin>() {
  /**
   * Position in this list is the index selectName returns, so inserting or reordering a key shifts
   * every when branch below and the mask bit tied to it; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "properties",
      "rangeStartLabel", "rangeMidLabel", "rangeEndLabel", "orientation", "higherIsBetter", "type",
      "notes", "columns", "label", "header", "footer", "url", "iconUrl", "iconOverlayUrl", "icon",
      "align", "isSticky", "teaser", "button", "bottomSheetLink", "description", "dismissable",
      "style", "ctaTitle", "status", "link", "value", "fontWeight", "color", "fontSize", "elements",
      "stackDirection", "spacing", "scrollable", "sheet", "cornerRadius", "disabled")

  /**
   * Shared by name, id and type; each of those read sites turns a JSON null into an error instead
   * of storing null.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Declared as a non-null list, so a JSON null for properties fails at the read site, while an
   * absent key leaves the constructor default in effect.
   */
  private val propertiesAdapter: JsonAdapter<List<DynamicProperty>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicProperty::class.java),
      emptySet(), "properties")

  /**
   * One nullable String adapter serves every optional text key, from rangeStartLabel through
   * color, and its results are stored without any null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rangeStartLabel")

  private val orientationAdapter: JsonAdapter<Orientation?> = moshi.adapter(Orientation::class.java,
      emptySet(), "orientation")

  /**
   * Boxed Boolean shared by higherIsBetter, isSticky, dismissable, scrollable and disabled, so an
   * absent flag stays null instead of false.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "higherIsBetter")

  private val notesAdapter: JsonAdapter<List<DynamicNote>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicNote::class.java),
      emptySet(), "notes")

  /**
   * Boxed Int shared by columns, fontWeight, fontSize and spacing; an absent key stays null rather
   * than zero.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "columns")

  private val alignAdapter: JsonAdapter<TextAlignment?> = moshi.adapter(TextAlignment::class.java,
      emptySet(), "align")

  private val teaserAdapter: JsonAdapter<Teaser?> = moshi.adapter(Teaser::class.java, emptySet(),
      "teaser")

  /**
   * One adapter serves button, bottomSheetLink and link, which all hold LegacyButton values.
   */
  private val legacyButtonAdapter: JsonAdapter<LegacyButton?> =
      moshi.adapter(LegacyButton::class.java, emptySet(), "button")

  private val styleAdapter: JsonAdapter<ButtonStyle?> = moshi.adapter(ButtonStyle::class.java,
      emptySet(), "style")

  /**
   * WidgetIdentity is an interface, so this lookup depends on the Moshi instance having an adapter
   * or factory registered for it.
   */
  private val elementsAdapter: JsonAdapter<List<WidgetIdentity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WidgetIdentity::class.java),
      emptySet(), "elements")

  private val sheetAdapter: JsonAdapter<Sheet?> = moshi.adapter(Sheet::class.java, emptySet(),
      "sheet")

  private val cornerRadiusAdapter: JsonAdapter<WidgetSection?> = moshi.adapter(
      WidgetSection::class.java, emptySet(), "cornerRadius")

  /**
   * Filled on the first call that needs defaults; volatile so a constructor found by one thread is
   * seen by others, and a race only repeats the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<PrileLin>? = null

  override fun fromJson(reader: JsonReader): PrileLin {
    var name: String? = null
    var id: String? = null
    var properties: List<DynamicProperty>? = null
    var rangeStartLabel: String? = null
    var rangeMidLabel: String? = null
    var rangeEndLabel: String? = null
    var orientation: Orientation? = null
    var higherIsBetter: Boolean? = null
    var type: String? = null
    var notes: List<DynamicNote>? = null
    var columns: Int? = null
    var label: String? = null
    var header: String? = null
    var footer: String? = null
    var url: String? = null
    var iconUrl: String? = null
    var iconOverlayUrl: String? = null
    var icon: String? = null
    var align: TextAlignment? = null
    var isSticky: Boolean? = null
    var teaser: Teaser? = null
    var button: LegacyButton? = null
    var bottomSheetLink: LegacyButton? = null
    var description: String? = null
    var dismissable: Boolean? = null
    var style: ButtonStyle? = null
    var ctaTitle: String? = null
    var status: String? = null
    var link: LegacyButton? = null
    var value: String? = null
    var fontWeight: Int? = null
    var color: String? = null
    var fontSize: Int? = null
    var elements: List<WidgetIdentity>? = null
    var stackDirection: Orientation? = null
    var spacing: Int? = null
    var scrollable: Boolean? = null
    var sheet: Sheet? = null
    var cornerRadius: WidgetSection? = null
    var disabled: Boolean? = null
    // One bit per constructor parameter 0 to 31; it starts with every bit set, and a bit is
    // cleared when its defaulted property is read. Only bits 0, 1, 2 and 8 (name, id, properties,
    // type) are ever cleared here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch index matches the key's position in options; a key that appears twice in the
      // JSON overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed with their values and dropped, so extra keys do not fail the
          // parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          // Bit 0 is cleared only after a non-null name is stored, which is what lets the direct
          // path cast name as String.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = nameAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          // id is the second parameter, so its bit is 0x2, and 0xfffffffd is -1 without it.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          properties = propertiesAdapter.fromJson(reader) ?: throw unexpectedNull("properties",
              "properties", reader)
          // properties is the third parameter, so its bit is 0x4, and 0xfffffffb is -1 without it.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // Optional keys store whatever the adapter returns and clear no bit, so an absent key and
        // a JSON null both end up as null.
        3 -> rangeStartLabel = nullableStringAdapter.fromJson(reader)
        4 -> rangeMidLabel = nullableStringAdapter.fromJson(reader)
        5 -> rangeEndLabel = nullableStringAdapter.fromJson(reader)
        6 -> orientation = orientationAdapter.fromJson(reader)
        7 -> higherIsBetter = booleanAdapter.fromJson(reader)
        8 -> {
          type = nameAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
          // type is parameter index 8, so its bit is 0x100, and 0xfffffeff clears exactly that
          // bit.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> notes = notesAdapter.fromJson(reader)
        10 -> columns = integerAdapter.fromJson(reader)
        11 -> label = nullableStringAdapter.fromJson(reader)
        12 -> header = nullableStringAdapter.fromJson(reader)
        13 -> footer = nullableStringAdapter.fromJson(reader)
        14 -> url = nullableStringAdapter.fromJson(reader)
        15 -> iconUrl = nullableStringAdapter.fromJson(reader)
        16 -> iconOverlayUrl = nullableStringAdapter.fromJson(reader)
        17 -> icon = nullableStringAdapter.fromJson(reader)
        18 -> align = alignAdapter.fromJson(reader)
        19 -> isSticky = booleanAdapter.fromJson(reader)
        20 -> teaser = teaserAdapter.fromJson(reader)
        21 -> button = legacyButtonAdapter.fromJson(reader)
        22 -> bottomSheetLink = legacyButtonAdapter.fromJson(reader)
        23 -> description = nullableStringAdapter.fromJson(reader)
        24 -> dismissable = booleanAdapter.fromJson(reader)
        25 -> style = styleAdapter.fromJson(reader)
        26 -> ctaTitle = nullableStringAdapter.fromJson(reader)
        27 -> status = nullableStringAdapter.fromJson(reader)
        28 -> link = legacyButtonAdapter.fromJson(reader)
        29 -> value = nullableStringAdapter.fromJson(reader)
        30 -> fontWeight = integerAdapter.fromJson(reader)
        31 -> color = nullableStringAdapter.fromJson(reader)
        32 -> fontSize = integerAdapter.fromJson(reader)
        33 -> elements = elementsAdapter.fromJson(reader)
        34 -> stackDirection = orientationAdapter.fromJson(reader)
        35 -> spacing = integerAdapter.fromJson(reader)
        36 -> scrollable = booleanAdapter.fromJson(reader)
        37 -> sheet = sheetAdapter.fromJson(reader)
        38 -> cornerRadius = cornerRadiusAdapter.fromJson(reader)
        39 -> disabled = booleanAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffef8 is -1 with bits 0, 1, 2 and 8 cleared, meaning all four defaulted keys were read;
    // the casts below then hold because each bit is cleared only after a non-null store. Example:
    // JSON with only name and id leaves mask0 at 0xfffffffc, bits 2 and 8 are still set, so the
    // comparison fails and the reflective path runs.
    return if (mask0 == 0xfffffef8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PrileLin(
          name = name as String,
          id = id as String,
          properties = properties as List<DynamicProperty>,
          rangeStartLabel = rangeStartLabel,
          rangeMidLabel = rangeMidLabel,
          rangeEndLabel = rangeEndLabel,
          orientation = orientation,
          higherIsBetter = higherIsBetter,
          type = type as String,
          notes = notes,
          columns = columns,
          label = label,
          header = header,
          footer = footer,
          url = url,
          iconUrl = iconUrl,
          iconOverlayUrl = iconOverlayUrl,
          icon = icon,
          align = align,
          isSticky = isSticky,
          teaser = teaser,
          button = button,
          bottomSheetLink = bottomSheetLink,
          description = description,
          dismissable = dismissable,
          style = style,
          ctaTitle = ctaTitle,
          status = status,
          link = link,
          value = value,
          fontWeight = fontWeight,
          color = color,
          fontSize = fontSize,
          elements = elements,
          stackDirection = stackDirection,
          spacing = spacing,
          scrollable = scrollable,
          sheet = sheet,
          cornerRadius = cornerRadius,
          disabled = disabled
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor; reuses the cached constructor across calls
      val localConstructor: Constructor<PrileLin>? = this.cachedConstructor
      if (localConstructor == null) {
        // With 40 parameters the constructor needs two Int masks of 32 bits each, plus the marker.
        // This type list must mirror PrileLin's constructor exactly, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val constructor = PrileLin::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, List::class.java, String::class.java,
            String::class.java, String::class.java, Orientation::class.java, Boolean::class.javaObjectType,
            String::class.java, List::class.java, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, TextAlignment::class.java,
            Boolean::class.javaObjectType, Teaser::class.java, LegacyButton::class.java,
            LegacyButton::class.java, String::class.java, Boolean::class.javaObjectType,
            ButtonStyle::class.java, String::class.java, String::class.java, LegacyButton::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java,
            Int::class.javaObjectType, List::class.java, Orientation::class.java,
            Int::class.javaObjectType, Boolean::class.javaObjectType, Sheet::class.java,
            WidgetSection::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
        // The field is set only after a successful lookup; if getDeclaredConstructor throws, it
        // stays null and the next call tries again.
        this.cachedConstructor = constructor
        constructor
      } else {
        // Arguments follow the constructor's parameter order; absent defaulted properties arrive
        // as null with their mask0 bit still set, and the second mask, covering parameters from
        // fontSize onward, is passed as -1 with every bit set.
        localConstructor
      }.newInstance(
          name,
          id,
          properties,
          rangeStartLabel,
          rangeMidLabel,
          rangeEndLabel,
          orientation,
          higherIsBetter,
          type,
          notes,
          columns,
          label,
          header,
          footer,
          url,
          iconUrl,
          iconOverlayUrl,
          icon,
          align,
          isSticky,
          teaser,
          button,
          bottomSheetLink,
          description,
          dismissable,
          style,
          ctaTitle,
          status,
          link,
          value,
          fontWeight,
          color,
          fontSize,
          elements,
          stackDirection,
          spacing,
          scrollable,
          sheet,
          cornerRadius,
          disabled,
          mask0,
          -1,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PrileLin?) {
    // Refusing null here means the output is always an object; callers that need to write null
    // wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as the options list, null fields included; whether a
    // null-valued name is actually emitted depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("name")
    // name, id and type share one String adapter, which matches how fromJson reads them.
    nameAdapter.toJson(writer, value_.name)
    writer.name("id")
    nameAdapter.toJson(writer, value_.id)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.name("rangeStartLabel")
    nullableStringAdapter.toJson(writer, value_.rangeStartLabel)
    writer.name("rangeMidLabel")
    nullableStringAdapter.toJson(writer, value_.rangeMidLabel)
    writer.name("rangeEndLabel")
    nullableStringAdapter.toJson(writer, value_.rangeEndLabel)
    writer.name("orientation")
    orientationAdapter.toJson(writer, value_.orientation)
    writer.name("higherIsBetter")
    booleanAdapter.toJson(writer, value_.higherIsBetter)
    writer.name("type")
    nameAdapter.toJson(writer, value_.type)
    writer.name("notes")
    notesAdapter.toJson(writer, value_.notes)
    writer.name("columns")
    integerAdapter.toJson(writer, value_.columns)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("header")
    nullableStringAdapter.toJson(writer, value_.header)
    writer.name("footer")
    nullableStringAdapter.toJson(writer, value_.footer)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("iconOverlayUrl")
    nullableStringAdapter.toJson(writer, value_.iconOverlayUrl)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("align")
    alignAdapter.toJson(writer, value_.align)
    writer.name("isSticky")
    booleanAdapter.toJson(writer, value_.isSticky)
    writer.name("teaser")
    teaserAdapter.toJson(writer, value_.teaser)
    writer.name("button")
    legacyButtonAdapter.toJson(writer, value_.button)
    writer.name("bottomSheetLink")
    legacyButtonAdapter.toJson(writer, value_.bottomSheetLink)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("dismissable")
    booleanAdapter.toJson(writer, value_.dismissable)
    writer.name("style")
    styleAdapter.toJson(writer, value_.style)
    writer.name("ctaTitle")
    nullableStringAdapter.toJson(writer, value_.ctaTitle)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("link")
    legacyButtonAdapter.toJson(writer, value_.link)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("fontWeight")
    integerAdapter.toJson(writer, value_.fontWeight)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("fontSize")
    integerAdapter.toJson(writer, value_.fontSize)
    writer.name("elements")
    elementsAdapter.toJson(writer, value_.elements)
    writer.name("stackDirection")
    orientationAdapter.toJson(writer, value_.stackDirection)
    writer.name("spacing")
    integerAdapter.toJson(writer, value_.spacing)
    writer.name("scrollable")
    booleanAdapter.toJson(writer, value_.scrollable)
    writer.name("sheet")
    sheetAdapter.toJson(writer, value_.sheet)
    writer.name("cornerRadius")
    cornerRadiusAdapter.toJson(writer, value_.cornerRadius)
    writer.name("disabled")
    booleanAdapter.toJson(writer, value_.disabled)
    writer.endObject()
  }

  /**
   * 35 is only an initial capacity; the built text GeneratedJsonAdapter(PrileLin) is 30
   * characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PrileLin").append(')')
    }
}
