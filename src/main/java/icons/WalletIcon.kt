package icons

import androidx.annotation.DrawableRes
import com.bralatro.mobile.android.invest.R
import invest.account.Wallet

/** The icon drawn beside a wallet's amount. */
@DrawableRes
@Suppress("UNUSED_PARAMETER")
fun walletIcon(wallet: Wallet): Int = R.drawable.ic_wallet
