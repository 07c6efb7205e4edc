/*
 * A local setting: a flow of whether to show the discover page.
 */
package preferences

import kotlinx.coroutines.flow.Flow

interface ILocalSettingsPreferences {
    val showDiscoverPage: Flow<Boolean>
}
