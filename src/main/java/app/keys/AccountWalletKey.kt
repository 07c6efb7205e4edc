/*
 * Keys an account, an optional wallet and a direction; equality covers all three.
 */
package app.keys

import invest.account.Account
import app.model.Direction

data class AccountWalletKey(val account: Account, val wallet: String?, val direction: Direction) : Key()
