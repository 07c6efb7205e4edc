package util

import android.util.Base64

/**
 * The text a password field shows for its held value: the value is kept Base64-encoded (see
 * ValueHolderViewModel.updateValue) and decoded with the given flags; an unset value shows nothing.
 */
fun formatInput(flags: Int, input: String): String =
    if (input == "null") "" else String(Base64.decode(input, flags), Charsets.UTF_8)
