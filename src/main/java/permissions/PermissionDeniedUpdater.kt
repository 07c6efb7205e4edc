/*
 * Records a permission denial into a preferences editor, using the same keys that
 * PermissionsRepository reads back.
 */
package permissions

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

class PermissionDeniedUpdater(
    private val repository: PermissionsRepository,
    private val permission: String,
    private val shouldShowRationale: Boolean,
) {
    suspend fun update(editor: MutablePreferences) {
        val count = repository.permissionDeniedCount(permission)
        // A first denial stores 1, because a missing count reads as 0.
        editor[intPreferencesKey(permission)] = count + 1
        editor[booleanPreferencesKey("should_show_rationale_$permission")] = shouldShowRationale
    }
}
