/*
 * Suspends to fetch the current price plan tier through getTier.
 */
package accountdetails

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.AccountDetailsViewModel
import session.PlanId

internal suspend fun AccountDetailsViewModel.yourPricePlan(): PlanId = getTier()
