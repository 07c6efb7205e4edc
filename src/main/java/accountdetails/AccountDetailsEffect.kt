/*
 * Sends an AccountChangedViewEvent to the model once for each distinct selected account id.
 */
package accountdetails

import accountselector.AccountSelectorViewState
import fennonex.AccountChangedViewEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.bralatro.mobile.android.invest.presentation.features.valuation.account.FennoNexViewModel

@Composable
internal fun AccountDetailsEffect(
  selector: AccountSelectorViewState,
  model: FennoNexViewModel
) {
  // The effect is keyed on the id, so it restarts only when the id changes. A null id sends no
  // event.
  LaunchedEffect(selector.selectedAccountId) {
    selector.selectedAccountId?.run(::AccountChangedViewEvent)?.also {
      model.setEvent(it)
    }
  }
}
