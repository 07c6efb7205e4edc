/*
 * Turns a result of account summaries into selector rows and passes any failure through unchanged.
 * isSelected is true only for the account whose id equals selectedAccountId, so a null id selects
 * no row.
 */
package accountselector

import invest.account.AccountSummary as InvestAccount
import presentation.util.AmountFormatter

class ObserveAccountsMapper {
    suspend operator fun invoke(
        selectedAccountId: String?,
        accounts: Result<List<InvestAccount>>,
    ): Result<List<AccountSelectionOption>> = accounts.map { list ->
        list.map { account ->
            AccountSelectionOption(
                accountId = account.id,
                accountType = account.type,
                totalValuation = AmountFormatter.format(account.totalValuation, null),
                isSelected = account.id == selectedAccountId,
            )
        }
    }
}
