/*
 * Reads the stored username, or null, from encrypted preferences.
 */
package app.di

import app.settings.EncryptedPreferencesHolder

public class UsernameStorage(val storage: EncryptedPreferencesHolder) {
    val username: String?
        get() = storage.encryptedPrefs.getString("username", null)
}
