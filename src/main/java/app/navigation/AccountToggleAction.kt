/*
 * Stores the passed flag under the "accounts" key of a shared snapshot state map.
 */
package app.navigation

import androidx.compose.runtime.snapshots.SnapshotStateMap

class AccountToggleAction(val map: SnapshotStateMap<String, Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        map["accounts"] = state
    }
}
