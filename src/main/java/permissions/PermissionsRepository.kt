/*
 * Reads permission state: whether notifications are granted right now, and the denial counts and
 * rationale flags that PermissionDeniedUpdater stores in the app DataStore. Missing entries read
 * as zero denials and no rationale.
 */
package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import app.settings.dataStore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class PermissionsRepository(val context: Context) {

    suspend fun isPermissionDeniedWithNeverAskedAgain(permission: String): Boolean {
        // With 0 or 1 recorded denials this returns false. From two denials on, a stored rationale
        // flag of false means never-ask-again; for example, count 2 with flag false gives true.
        if (permissionDeniedCount(permission) <= 1) return false
        return !permissionShouldShowRationale(permission)
    }

    fun canPostNotifications(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    suspend fun permissionDeniedCount(permissionName: String): Int {
        val dataStore = context.dataStore
        return dataStore.data.map { it[intPreferencesKey(permissionName)] }.firstOrNull() ?: 0
    }

    suspend fun permissionShouldShowRationale(permission: String): Boolean {
        val dataStore = context.dataStore
        return dataStore.data.map { it[booleanPreferencesKey("should_show_rationale_$permission")] }
            .firstOrNull() ?: false
    }
}
