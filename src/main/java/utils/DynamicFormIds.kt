package utils

import android.util.Base64

/**
 * Turns a form id taken from a route segment (Base64 with the given flags, see
 * app.core.Base64Utils.base64Encode) back into the form URI.
 */
fun string2DynamicFormId(flags: Int, value: String): String =
    String(Base64.decode(value, flags), Charsets.UTF_8)
