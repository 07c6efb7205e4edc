/*
 * Transform for the four-way combine of account, plan, ISA flag and feature flags: on a successful
 * account it builds a WalletStateUpdate from them and pushes it to the view model, then hands the
 * same result downstream unchanged.
 */
package app.wallet

import invest.account.Account
import session.PlanId
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletViewModel
import app.plans.isTier10

class WalletCombineCollector(private val viewModel: WalletViewModel) :
    suspend (Result<Account>, PlanId, Boolean, Triple<Boolean, Boolean, Boolean>) -> Result<Account> {
    override suspend fun invoke(value: Result<Account>, tier: PlanId, hasIsa: Boolean, flags: Triple<Boolean, Boolean, Boolean>): Result<Account> {
        // A failed result skips the state update but is still returned, so collectors see the
        // error; inside this branch getOrThrow cannot throw. For example, a cashInterest flag of
        // false gives hideInterestRate true, and only a tier10 plan marks the plan as downgraded.
        if (value.isSuccess) {
            // Triple positions: first is the cyreTix flag, second euroWallet, third cashInterest.
            val state = WalletStateUpdate(
                account = value.getOrThrow(),
                viewModel = this.viewModel,
                upgradeEligible = flags.second, showDowngrade = hasIsa,
                showWarning = flags.first, isPlanDowngraded = tier.isTier10(),
                hideInterestRate = !flags.third,
            )
            val viewModel = this.viewModel
            // The state update is a side effect that runs on every combined emission.
            viewModel.setState(state)
        }
        return value
    }
}
