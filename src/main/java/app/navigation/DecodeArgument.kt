package app.navigation

import android.util.Base64

/** Decodes a route segment written by app.core.Base64Utils.base64Encode with the same [flags]. */
fun decodeArgument(flags: Int, value: String): String = String(Base64.decode(value, flags), Charsets.UTF_8)
