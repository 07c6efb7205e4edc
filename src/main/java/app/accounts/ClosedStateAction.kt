/*
 * Effect factory returning the account-locked side effect.
 */
package app.accounts

import app.presentation.core.ViewEffect

object ClosedStateAction : () -> ViewEffect{
    override fun invoke(): ViewEffect = HomeSideEffect.ShowAccountLocked
}
