/*
 * Shows a full-width alert dialog whose title and message come from the current state's
 * walletInfo; dismissing it runs LaunchRefreshAction, which hides the bottom sheet in the given
 * scope.
 */
package app.wallet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.AlertDialog
import app.ui.components.BottomSheetState
import com.bralatro.mobile.android.invest.presentation.features.wallet.walletDescription
import com.bralatro.mobile.android.invest.presentation.features.wallet.walletTitle
import kotlinx.coroutines.CoroutineScope
import wallets.walletInfo

/**
 * Because state.value is read during composition, the dialog recomposes when the wallet state
 * changes, and each recomposition creates a new dismiss action.
 */
@Composable
fun WalletContentLambda(state: State<WalletViewState>, scope: CoroutineScope, owner: BottomSheetState) = AlertDialog(modifier = Modifier.fillMaxWidth(), title = state.value.walletInfo.walletTitle(), message = state.value.walletInfo.walletDescription(), onDismiss = LaunchRefreshAction(scope, owner))
