/*
 * Immutable screen state for the AML flow. Callers change it through copy, and DEFAULT is the
 * starting value.
 */
package app.aml2

import app.presentation.core.ViewState
import invest.account.AccountType

data class AmlViewState(
    val isAmlComplete: Boolean,
    val isPortfolioValueOverThreshold: Boolean,
    val accountType: AccountType?,
    val portfolioValue: String,
) : ViewState {
    /**
     * Reads the same field as isAmlComplete and adds no logic of its own.
     */
    val isComplete: Boolean get() = isAmlComplete

    companion object {
        /**
         * Starts complete and not over the threshold, with no account type and an empty formatted
         * value, until later updates overwrite these fields.
         */
        val DEFAULT = AmlViewState(
            isAmlComplete = true,
            isPortfolioValueOverThreshold = false,
            accountType = null,
            portfolioValue = "",
        )
    }
}
