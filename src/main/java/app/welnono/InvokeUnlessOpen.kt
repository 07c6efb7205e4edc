package app.welnono

import androidx.navigation.NavController

/**
 * Back handler: it pops the form stack, or leaves through onFallback.
 */
class InvokeUnlessOpen(
  private val formState: NavController,
  private val onFallback: () -> Unit
) : () -> Unit {
  override fun invoke() {
    // Falls back when there is nothing left to pop.
    if (!formState.popBackStack()) onFallback()
  }
}
