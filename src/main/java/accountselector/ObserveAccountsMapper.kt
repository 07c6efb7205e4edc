package accountselector

import account.InvestAccount
import formatting.formatAmount

class ObserveAccountsMapper {
    /**
     * A failed result passes through unchanged. A null selectedAccountId leaves every option
     * unselected.
     */
    suspend operator fun invoke(
        selectedAccountId: String?,
        accounts: Result<List<InvestAccount>>,
    ): Result<List<AccountSelectionOption>> = accounts.map { list ->
        list.map { account ->
            AccountSelectionOption(
                accountId = account.id,
                accountType = account.type,
                totalValuation = formatAmount(account.valuation, null),
                isSelected = account.id == selectedAccountId,
            )
        }
    }
}
