package app.navigation

import android.util.Base64

/** The value's UTF-8 bytes in Base64 with the given android.util.Base64 flags, for use in a route. */
fun base64Encode(flags: Int, value: String): String = Base64.encodeToString(value.toByteArray(), flags)
