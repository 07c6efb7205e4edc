/*
 * Builds Moshi adapters for enums that map each constant to its JSON name and back, with a
 * fallback for names it does not know.
 */
package jsonadapters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** Enum adapters that read an unknown name as the fallback instead of failing. */
object EnumAdapterFactory {
    @JvmStatic
    fun <T : Enum<T>> create(enumType: Class<T>, fallback: T?): JsonAdapter<T> =
        object : JsonAdapter<T>() {
            // Reflection reads the @Json annotation on each constant's field; without the
            // annotation, the constant's own name is its JSON value.
            private val names: Map<T, String> = enumType.enumConstants.associateWith { constant ->
                enumType.getField(constant.name).getAnnotation(Json::class.java)?.name ?: constant.name
            }
            private val constants: Map<String, T> = names.entries.associate { (constant, name) -> name to constant }

            // A JSON null reads as null, and a string that matches no name yields the fallback,
            // which may itself be null.
            override fun fromJson(reader: JsonReader): T? =
                if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else constants[reader.nextString()] ?: fallback

            override fun toJson(writer: JsonWriter, value: T?) {
                if (value == null) writer.nullValue() else writer.value(names.getValue(value))
            }
        }
}
