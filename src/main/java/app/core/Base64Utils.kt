package app.core

import android.util.Base64

object Base64Utils {
    /**
     * NO_WRAP is always added: the result goes into a route segment, which can't hold line breaks.
     */
    fun base64Encode(flags: Int, value: String): String =
        Base64.encodeToString(value.toByteArray(Charsets.UTF_8), flags or Base64.NO_WRAP)
}
