/*
 * Reducer that turns a loaded account into wallet screen state: it clears the loading and error
 * flags, copies the account id, type and total, and maps each account wallet to a UI model. For
 * each wallet it picks the transfer options and whether each is enabled, a price-plan warning and
 * the shown interest rate. These depend on the account type, the wallet currency and the
 * constructor flags. When WalletViewModel.isGiaEligible holds for the account, zero-balance
 * placeholder wallets go in front of the real ones.
 */
package app.wallet

import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.wallet.TransferOption
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletViewModel
import invest.account.Account
import invest.account.AccountType
import money.Currencies
import money.Money
import presentation.util.updateIf

internal class WalletStateUpdate(
    private val account: Account,
    private val viewModel: WalletViewModel,
    private val upgradeEligible: Boolean,
    private val showDowngrade: Boolean,
    private val showWarning: Boolean,
    private val isPlanDowngraded: Boolean,
    private val hideInterestRate: Boolean,
) : (WalletViewState) -> WalletViewState {
    override fun invoke(state: WalletViewState): WalletViewState {
        val accountSummary = account.accountSummary
        val accountId = account.id
        val accountType = account.type
        val totalAmount = account.availableToInvest
        // The banner needs both the upgrade flag and the same eligibility check that adds the
        // placeholder wallets below.
        val showUpgradePricePlanBanner = upgradeEligible && WalletViewModel.isGiaEligible(viewModel, account)
        return state.copy(
            isLoading = false,
            isError = false,
            accountId = accountId,
            accountType = accountType,
            totalAmount = totalAmount,
            wallets = accountSummary.wallets.map { wallet ->
                val isMultiCurrency = accountSummary.wallets.size > 1
                // Move is only offered when both downgrade flags are set.
                val willPriceplanDowngradeShowWalletInfo = showDowngrade && showWarning
                val currency = wallet.availableToInvest.currency
                val isBaseCurrencyWallet = currency == Currencies.GBP
                // Example: a GIA account with GBP and USD wallets that is not downgraded and lacks
                // both downgrade flags gives the GBP wallet Withdraw, Convert and an enabled
                // AddCash. The USD wallet gets Withdraw and Convert.
                val availableOperations = mutableListOf<TransferOption>().apply {
                    // SIPP accounts never get Withdraw; for other accounts it is enabled only when
                    // the withdrawable amount is positive.
                    if (accountType != AccountType.SIPP) add(
                        TransferOption.Withdraw(wallet.withdrawableAmount.isPositive()),
                    )
                    // Convert needs a GIA with more than one wallet; a downgraded plan disables it
                    // and shows an info icon on the GBP wallet only.
                    if (accountType == AccountType.GIA && isMultiCurrency) {
                        add(
                            TransferOption.Convert(
                                showInfoIcon = isBaseCurrencyWallet && isPlanDowngraded,
                                isEnabled = if (isBaseCurrencyWallet) {
                                    isPlanDowngraded.not() && wallet.availableToInvest.isPositive()
                                } else {
                                    wallet.availableToInvest.isPositive()
                                },
                            ),
                        )
                    }
                    // Only the GBP wallet gets AddCash and Move; AddCash stays enabled for GIA
                    // even after a downgrade, but other account types lose it.
                    if (isBaseCurrencyWallet) {
                        add(
                            TransferOption.AddCash(isEnabled = accountType == AccountType.GIA || !isPlanDowngraded),
                        )
                        // Move is enabled for ISA with a positive balance and for GIA only when
                        // not downgraded; any other non-SIPP type gets it disabled.
                        if (accountType != AccountType.SIPP && willPriceplanDowngradeShowWalletInfo) {
                            add(
                                TransferOption.Move(
                                    showInfoIcon = accountType == AccountType.GIA && isPlanDowngraded,
                                    isEnabled = (
                                            accountType == AccountType.ISA ||
                                                    accountType == AccountType.GIA && isPlanDowngraded.not()
                                            ) && wallet.availableToInvest.isPositive(),
                                ),
                            )
                        }
                    }
                }.toList()
                // Without cash interest, the interest rate is replaced by an empty string.
                WalletUiModel(
                    chargedAmount = wallet.availableToInvest,
                    availableAmount = wallet.withdrawableAmount,
                    lockedAmount = wallet.reservedAmount,
                    availableOperations = availableOperations,
                    warning = when {
                        // ISA is checked first, so a downgraded ISA shows the ISA warning on every
                        // wallet, non-GBP ones included; a downgraded non-ISA GBP wallet gets no
                        // warning.
                        accountType == AccountType.ISA && isPlanDowngraded -> viewModel.stringProvider.getString(R.string.wallet_price_plan_downgraded_isa_warning)
                        currency != Currencies.GBP && isPlanDowngraded -> viewModel.stringProvider.getString(
                            R.string.wallet_price_plan_downgraded_wallet_warning,
                            currency.currencyCode,
                        )
                        else -> null
                    },
                    interestRate = wallet.interestRate?.updateIf({ hideInterestRate }) { "" },
                    showGrey = false,
                    clickable = true,
                )
            }.updateIf({
                WalletViewModel.isGiaEligible(viewModel, account)
            }) {
                // The placeholders are USD, plus EUR when upgrade-eligible, with zero amounts, no
                // operations and no clicks, greyed out unless upgrade-eligible.
                val currencies = buildSet {
                    add(Currencies.USD)
                    if (upgradeEligible) {
                        add(Currencies.EUR)
                    }
                }
                // buildSet keeps insertion order, so USD comes before EUR, and both precede the
                // real wallets held in this.
                currencies.map { currency ->
                    WalletUiModel(
                        chargedAmount = Money("0.00", currency),
                        availableAmount = Money("0.00", currency),
                        lockedAmount = Money("0.00", currency),
                        availableOperations = emptyList(),
                        warning = null,
                        interestRate = null,
                        showGrey = upgradeEligible.not(),
                        clickable = false,
                    )
                } + this
            },
            showUpgradePricePlanBanner = showUpgradePricePlanBanner,
            isEuroWalletEnabled = upgradeEligible,
        )
    }
}
