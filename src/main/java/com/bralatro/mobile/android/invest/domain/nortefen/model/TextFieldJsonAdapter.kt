/*
 * Converts TextField objects to and from JSON objects through Moshi, handing each property's value
 * to an adapter fetched once from the supplied Moshi instance. fromJson reads keys in any order
 * into local variables and records in a bitmask which of ten defaultable properties appeared. When
 * all ten appeared it calls the plain constructor; otherwise it calls TextField's defaults
 * constructor, which it looks up by reflection and caches in constructorRef. toJson writes all
 * nineteen properties in a fixed order. name, placeholder, isSecure and isMultiline reject an
 * explicit JSON null, and this adapter raises no error of its own for a null in any other
 * property.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Description
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.bralatro.mobile.android.invest.domain.dynamic.forms.InputType
import java.lang.reflect.Constructor

class TextFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextField>() {
    /**
     * The position of each key here fixes the index that selectName returns, and the when branches
     * in fromJson match those numbers, so inserting or reordering a key means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "placeholder", "header",
        "hint", "mask", "explanation", "shouldBecomeFirstResponder", "inputType", "valueForPlaceholder",
        "keyboardType", "submitLabel", "characterLimit", "isDisabled", "isSecure", "capitalisation",
        "validation", "isVisible", "isEnabled", "isMultiline")

    /**
     * Serves both required strings, name and placeholder; fromJson turns a null result from it
     * into an unexpectedNull error itself.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Shared by every optional string property, not only header.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "header")
    private val explanationAdapter: JsonAdapter<Description?> = moshi.adapter(Description::class.java,
        emptySet(), "explanation")
    private val shouldBecomeFirstResponderAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "shouldBecomeFirstResponder")
    private val inputTypeAdapter: JsonAdapter<InputType?> = moshi.adapter(InputType::class.java,
        emptySet(), "inputType")
    private val characterLimitAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "characterLimit")
    /**
     * One Condition adapter serves isDisabled, isVisible and isEnabled.
     */
    private val conditionAdapter: JsonAdapter<Condition?> = moshi.adapter(Condition::class.java,
        emptySet(), "isDisabled")
    /**
     * Also reused for isMultiline; fromJson turns a null result from it into an error for both
     * fields.
     */
    private val isSecureAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSecure")
    /**
     * Built from the parameterized type List<Validation>, so each element is read by whatever
     * adapter Moshi supplies for Validation.
     */
    private val validationAdapter: JsonAdapter<List<Validation>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Validation::class.java),
        emptySet(), "validation")

    @Volatile
    private var constructorRef: Constructor<TextField>? = null

    /**
     * A required key holding JSON null fails at once with unexpectedNull, and a missing name or
     * placeholder fails after the object closes with missingProperty. Unknown keys are skipped,
     * and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): TextField {
        var name: String? = null
        var placeholder: String? = null
        var header: String? = null
        var hint: String? = null
        var mask: String? = null
        var explanation: Description? = null
        var shouldBecomeFirstResponder: Boolean? = null
        var inputType: InputType? = null
        var valueForPlaceholder: String? = null
        var keyboardType: String? = null
        var submitLabel: String? = null
        var characterLimit: Int? = null
        var isDisabled: Condition? = null
        // Starts as false, not null, because the reflective call below passes it to a primitive
        // boolean parameter, which cannot take null. If the key never appears, bit 13 stays set
        // and the constructor uses its default instead of this false.
        var isSecure: Boolean? = false
        var capitalisation: String? = null
        var validation: List<Validation>? = null
        var isVisible: Condition? = null
        var isEnabled: Condition? = null
        // Starts as false for the same reason as isSecure, with bit 18.
        var isMultiline: Boolean? = false
        // Bit i stands for constructor parameter i. All bits start set, and reading a defaultable
        // key clears its bit: for example, header at index 2 clears 4, and isMultiline at index 18
        // clears 262144.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> placeholder = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("placeholder", "placeholder", reader)
                // An explicit null still clears the bit, so "header": null gives null in the
                // object rather than the constructor's default. The same holds for every optional
                // branch that clears a bit.
                2 -> {
                    header = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }
                3 -> {
                    hint = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }
                4 -> {
                    mask = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 16.inv()
                }
                5 -> {
                    explanation = explanationAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }
                6 -> {
                    shouldBecomeFirstResponder = shouldBecomeFirstResponderAdapter.fromJson(reader)
                    mask1 = mask1 and 64.inv()
                }
                7 -> {
                    inputType = inputTypeAdapter.fromJson(reader)
                    mask1 = mask1 and 128.inv()
                }
                // Keys 8 to 12, 14 and 15 clear no bit, so whether they appear never changes which
                // constructor path is taken.
                8 -> valueForPlaceholder = stringAdapter.fromJson(reader)
                9 ->  keyboardType = stringAdapter.fromJson(reader)
                10 -> submitLabel = stringAdapter.fromJson(reader)
                11 -> characterLimit = characterLimitAdapter.fromJson(reader)
                12 -> isDisabled = conditionAdapter.fromJson(reader)
                13 -> {
                    // An explicit null throws here, so isSecure stays non-null from this point on.
                    isSecure = isSecureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSecure", "isSecure", reader)
                    mask1 = mask1 and 8192.inv()
                }
                14 -> capitalisation = stringAdapter.fromJson(reader)
                15 -> validation = validationAdapter.fromJson(reader)
                16 -> {
                    isVisible = conditionAdapter.fromJson(reader)
                    mask1 = mask1 and 65536.inv()
                }
                17 -> {
                    isEnabled = conditionAdapter.fromJson(reader)
                    mask1 = mask1 and 131072.inv()
                }
                18 -> {
                    isMultiline = isSecureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMultiline", "isMultiline", reader)
                    mask1 = mask1 and 262144.inv()
                }
                -1 -> {
                    // selectName returns -1 for a key outside options; the name and its whole
                    // value, nested or not, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -467197 is -1 with the ten tracked bits cleared
        // (4+8+16+32+64+128+8192+65536+131072+262144 = 467196). Equality therefore means every
        // defaultable key appeared, and the ordinary constructor can be called directly.
        return if (mask1 == -467197) {
            TextField(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                placeholder = placeholder ?: throw Util.missingProperty("placeholder", "placeholder", reader),
                header = header,
                hint = hint,
                mask = mask,
                explanation = explanation,
                shouldBecomeFirstResponder = shouldBecomeFirstResponder,
                inputType = inputType,
                valueForPlaceholder = valueForPlaceholder,
                keyboardType = keyboardType,
                submitLabel = submitLabel,
                characterLimit = characterLimit,
                isDisabled = isDisabled,
                isSecure = isSecure!!,
                capitalisation = capitalisation,
                validation = validation,
                isVisible = isVisible,
                isEnabled = isEnabled,
                isMultiline = isMultiline!!)
        } else {
            // Some defaulted properties were absent: call the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<TextField> = this.constructorRef
                ?: TextField::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Description::class.java, Boolean::class.javaObjectType,
                    InputType::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Condition::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, List::class.java, Condition::class.java, Condition::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Holds the nineteen properties in constructor order, then the mask at index 19, then
            // the marker slot at index 20, which is always null. The order must match the
            // parameter types given to getDeclaredConstructor.
            val arrayOfNulls = arrayOfNulls<Any?>(21)
            // The required properties are checked again here because this path is also taken when
            // name or placeholder is missing.
            arrayOfNulls[0] = name
                ?: throw Util.missingProperty("name", "name", reader)
            arrayOfNulls[1] = placeholder ?: throw Util.missingProperty("placeholder", "placeholder", reader)
            arrayOfNulls[2] = header
            arrayOfNulls[3] = hint
            arrayOfNulls[4] = mask
            arrayOfNulls[5] = explanation
            arrayOfNulls[6] = shouldBecomeFirstResponder
            arrayOfNulls[7] = inputType
            arrayOfNulls[8] = valueForPlaceholder
            arrayOfNulls[9] = keyboardType
            arrayOfNulls[10] = submitLabel
            arrayOfNulls[11] = characterLimit
            arrayOfNulls[12] = isDisabled
            arrayOfNulls[13] = isSecure
            arrayOfNulls[14] = capitalisation
            arrayOfNulls[15] = validation
            arrayOfNulls[16] = isVisible
            arrayOfNulls[17] = isEnabled
            arrayOfNulls[18] = isMultiline
            // Each bit that is still set tells the constructor to substitute that parameter's
            // default. Bits of parameters that have no default are not consulted.
            arrayOfNulls[19] = mask1
            arrayOfNulls[20] = null
            localConstructor.newInstance(*arrayOfNulls)
        }
    }

    /**
     * Writes all nineteen names in declaration order. Whether a null value is emitted, or dropped
     * together with its name, depends on the writer's serializeNulls setting. A null TextField is
     * rejected; wrapping the adapter with nullSafe() makes it write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: TextField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null!".plus(" Wrap in .nullSafe() to write nullable values."))
        } else {
            writer.beginObject()
            writer.name("name")
            nameAdapter.toJson(writer, value_.name)
            writer.name("placeholder")
            nameAdapter.toJson(writer, value_.placeholder)
            writer.name("header")
            stringAdapter.toJson(writer, value_.header)
            writer.name("hint")
            stringAdapter.toJson(writer, value_.hint)
            writer.name("mask")
            stringAdapter.toJson(writer, value_.mask)
            writer.name("explanation")
            explanationAdapter.toJson(writer, value_.explanation)
            writer.name("shouldBecomeFirstResponder")
            shouldBecomeFirstResponderAdapter.toJson(writer, value_.shouldBecomeFirstResponder)
            writer.name("inputType")
            inputTypeAdapter.toJson(writer, value_.inputType)
            writer.name("valueForPlaceholder")
            stringAdapter.toJson(writer, value_.valueForPlaceholder)
            writer.name("keyboardType")
            stringAdapter.toJson(writer, value_.keyboardType)
            writer.name("submitLabel")
            stringAdapter.toJson(writer, value_.submitLabel)
            writer.name("characterLimit")
            characterLimitAdapter.toJson(writer, value_.characterLimit)
            writer.name("isDisabled")
            conditionAdapter.toJson(writer, value_.isDisabled)
            writer.name("isSecure")
            isSecureAdapter.toJson(writer, value_.isSecure)
            writer.name("capitalisation")
            stringAdapter.toJson(writer, value_.capitalisation)
            writer.name("validation")
            validationAdapter.toJson(writer, value_.validation)
            writer.name("isVisible")
            conditionAdapter.toJson(writer, value_.isVisible)
            writer.name("isEnabled")
            conditionAdapter.toJson(writer, value_.isEnabled)
            writer.name("isMultiline")
            isSecureAdapter.toJson(writer, value_.isMultiline)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TextField)"
    }
}
