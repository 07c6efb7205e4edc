/*
 * Describes the wallet's transfer actions as a closed set of options. Each option carries fixed
 * key, category and payment-method strings plus its own flags. Equality, hashing and toString are
 * written by hand and look only at the flags, so two instances of the same option type are equal
 * when their flags match.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

sealed class TransferOption(
    val key: String,
    val category: String,
    val paymentMethod: String,
) {
    /**
     * Enabled unless told otherwise; this is the only subtype with a default flag.
     */
    class AddCash(val isEnabled: Boolean = true) : TransferOption("add_cash", "invest_funding", "card_deposit") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The type check means an AddCash never equals a Withdraw, even though both hash to 0
            // or 1.
            if (other !is AddCash) return false
            return isEnabled == other.isEnabled
        }

        override fun hashCode(): Int {
            return if (isEnabled) 1 else 0
        }

        override fun toString(): String {
            return "Add(isEnabled=$isEnabled)"
        }
    }

    class Withdraw(val isEnabled: Boolean) : TransferOption("withdraw", "invest_funding", "simplified_withdrawal") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Withdraw) return false
            return isEnabled == other.isEnabled
        }

        override fun hashCode(): Int {
            return if (isEnabled) 1 else 0
        }

        override fun toString(): String {
            return "Withdraw(isEnabled=$isEnabled)"
        }
    }

    class Move(val showInfoIcon: Boolean, val isEnabled: Boolean) : TransferOption("move_money", "invest_move_money", "") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Move) return false
            if (showInfoIcon != other.showInfoIcon) return false
            return isEnabled == other.isEnabled
        }

        override fun hashCode(): Int {
            // The hash folds in showInfoIcon, then isEnabled: (true, false) gives 31, (false,
            // true) gives 1, and (true, true) gives 32.
            var result = if (showInfoIcon) 1 else 0
            result = 31 * result + (if (isEnabled) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Move(showInfoIcon=$showInfoIcon, isEnabled=$isEnabled)"
        }
    }

    /**
     * Uses the same flag layout and hashing as Move, but equals still rejects a Move whose flags
     * match.
     */
    class Convert(val showInfoIcon: Boolean, val isEnabled: Boolean) : TransferOption("convert", "invest_convert", "") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Convert) return false
            if (showInfoIcon != other.showInfoIcon) return false
            return isEnabled == other.isEnabled
        }

        override fun hashCode(): Int {
            var result = if (showInfoIcon) 1 else 0
            result = 31 * result + (if (isEnabled) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Convert(showInfoIcon=$showInfoIcon, isEnabled=$isEnabled)"
        }
    }
}
