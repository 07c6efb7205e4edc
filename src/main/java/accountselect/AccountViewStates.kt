package accountselect

import invest.account.AccountSummary
import invest.account.AccountType
import session.PlanId
import wallet.currency
import java.util.Currency

/**
 * The selector row for an account trading a product in the given currency: wallets in another
 * currency pay FX fees, ineligible account types are marked, and an ISA on the core plan is
 * flagged. Whether the account holds the product is left to the sell side.
 */
fun accountViewState(
    account: AccountSummary,
    productCurrency: Currency,
    nonEligibleFor: List<AccountType>,
    plan: PlanId,
): AccountViewState = AccountViewState(
    id = account.id,
    type = account.type,
    wallets = account.wallets.map { WalletViewState(it, applyForFxFees = it.currency != productCurrency) },
    accountHoldProduct = null,
    isAccountEligible = account.type !in nonEligibleFor,
    isIsaOnCore = account.type == AccountType.ISA && plan == PlanId.TIER10,
)
