package core

import android.util.Base64

/**
 * The password a form holds arrives Base64-encoded, as in the registration web flow; this gives
 * the plain password to sign in with.
 */
fun transformPassword(flags: Int, password: String): String =
    String(Base64.decode(password, flags), Charsets.UTF_8)
