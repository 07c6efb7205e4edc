/*
 * Holds one tracking preference: its id, a string-resource label and its consent flag.
 */
package app.tracking2

import androidx.annotation.StringRes

data class TrackingPreferences(val id: String, @StringRes val nameId: Int, val consented: Boolean) {
    /**
     * Returns a copy with only the consent flag changed and leaves this instance as it is.
     */
    fun withConsented(consented: Boolean) = copy(consented = consented)
}
