/*
 * Wraps an AppPreferences value as a single read-only account property.
 */
package app.orderticket.sellaccountselector

import app.preferences.AppPreferences

internal class AccountRef(val account: AppPreferences)
