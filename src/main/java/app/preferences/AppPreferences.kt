/*
 * Keeps user choices in the default shared preferences: whether the new-transfer banner was
 * dismissed, mirrored in a state flow, and the last account and wallet picked for buying and for
 * selling.
 */
package app.preferences

import accountselect.AccountSelected
import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import java.util.Currency
import kotlinx.coroutines.flow.MutableStateFlow
import trading.order.TradeDirection

private const val PREF_START_NEW_TRANSFER_BANNER_DISMISSED = "start_new_transfer_banner_dismissed"
private const val PREF_LAST_ACCOUNT_ID_PREFERRED_WHEN_BUYING = "last_account_id_preferred_when_buying"
private const val PREF_LAST_WALLET_PREFERRED_WHEN_BUYING = "last_wallet_preferred_when_buying"
private const val PREF_LAST_ACCOUNT_ID_PREFERRED_WHEN_SELLING = "last_account_id_preferred_when_selling"
private const val PREF_LAST_WALLET_PREFERRED_WHEN_SELLING = "last_wallet_preferred_when_selling"

class AppPreferences(context: Context) {
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * This is read once at construction; later changes reach it only through
     * dismissTransferBanner.
     */
    val transferBannerDismissed: MutableStateFlow<Boolean> =
        MutableStateFlow(preferences.getBoolean(PREF_START_NEW_TRANSFER_BANNER_DISMISSED, false))

    suspend fun dismissTransferBanner() {
        // The edit block runs first and apply follows it, so the flow shows true before the write
        // is applied, and apply then saves asynchronously.
        preferences.edit {
            putBoolean(PREF_START_NEW_TRANSFER_BANNER_DISMISSED, true)
            transferBannerDismissed.emit(true)
        }
    }

    private fun keysFor(tradeDirection: TradeDirection) =
        when (tradeDirection) {
            TradeDirection.BUY ->
                PREF_LAST_ACCOUNT_ID_PREFERRED_WHEN_BUYING to
                    PREF_LAST_WALLET_PREFERRED_WHEN_BUYING
            TradeDirection.SELL ->
                PREF_LAST_ACCOUNT_ID_PREFERRED_WHEN_SELLING to
                    PREF_LAST_WALLET_PREFERRED_WHEN_SELLING
        }

    fun getLastAccountAndWallet(tradeDirection: TradeDirection): AccountSelected? {
        val keys = keysFor(tradeDirection)
        // Missing keys read as empty strings, and both values are needed: account acc1 with EUR
        // gives a selection, while an account without a wallet gives null.
        val accountId = preferences.getString(keys.first, "").orEmpty()
        val walletCurrency = preferences.getString(keys.second, "").orEmpty()
        return if (accountId.isNotEmpty() && walletCurrency.isNotEmpty()) {
            // Currency.getInstance throws IllegalArgumentException if the stored code is not a
            // known ISO 4217 code.
            AccountSelected(accountId, Currency.getInstance(walletCurrency))
        } else {
            null
        }
    }

    fun saveLastAccountAndWallet(
        tradeDirection: TradeDirection,
        accountSelected: AccountSelected
    ) {
        val keys = keysFor(tradeDirection)
        preferences.edit {
            putString(keys.first, accountSelected.accountId)
            // Stores the currency code, the form getLastAccountAndWallet turns back into a
            // Currency.
            putString(keys.second, accountSelected.walletCurrency.currencyCode)
        }
    }
}
