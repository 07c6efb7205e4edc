/*
 * Returns newer on Android P (API 28) and later, otherwise older.
 */
package biometric

import android.os.Build

object BuildVersionSelector {
    @JvmStatic
    fun select(newer: Int, older: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            newer
        } else {
            older
        }
    }
}
