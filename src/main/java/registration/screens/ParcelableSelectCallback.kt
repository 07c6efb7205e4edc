/*
 * Callable that, when invoked, reports a null result to onSelected.
 */
package registration.screens

import android.os.Parcelable

class ParcelableSelectCallback(
    private val onSelected: (Parcelable?) -> Unit,
) : (() -> Unit) {
    override operator fun invoke() {
        onSelected(null)
    }
}
