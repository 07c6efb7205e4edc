/*
 * Fetches the account and its AML submission flag, then writes both into the state in one update.
 */
package app.aml2

import com.bralatro.mobile.android.invest.presentation.features.aml.AmlViewModel
import kotlinx.coroutines.flow.firstOrNull

suspend fun AmlViewModel.getAmlStatus(accountId: String) {
    // Takes only the first emission. If nothing is emitted or the result failed, account is null
    // and accountType becomes null.
    val account = accountsRepository.accountDetails(accountId)
        .firstOrNull()
        ?.getOrNull()
    val wasSubmitted = amlRepository.wasAmlSubmitted(accountId)
    setState {
        copy(
            isAmlComplete = wasSubmitted,
            accountType = account?.type,
        )
    }
}
