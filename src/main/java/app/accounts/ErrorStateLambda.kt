/*
 * Effect factory that yields the error-dialog side effect.
 */
package app.accounts

import app.presentation.core.ViewEffect

object ErrorStateLambda : () -> ViewEffect {
    override fun invoke(): ViewEffect = HomeSideEffect.ShowErrorDialog
}
