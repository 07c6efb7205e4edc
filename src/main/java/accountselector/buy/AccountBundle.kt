/*
 * Pairs an AppPreferences with a PricePlanRepository so both are passed around as one value.
 */
package accountselector.buy

import app.preferences.AppPreferences
import invest.priceplan.PricePlanRepository

class AccountBundle(
    val account: AppPreferences,
    val accountSummary: PricePlanRepository,
)
