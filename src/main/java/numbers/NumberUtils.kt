package numbers

object NumberUtils {
    /** The number in plain decimal text such as "12.5", or null when the text is not a number. */
    fun parseNumberOrNull(text: String): Double? = text.trim().toDoubleOrNull()
}
