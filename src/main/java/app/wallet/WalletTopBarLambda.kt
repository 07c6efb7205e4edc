/*
 * Top bar for the wallet screen: the title is the label for the state's account type, onClick is
 * passed as trailingIcon, and the scroll behavior is forwarded as it is.
 */
package app.wallet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import presentation.util.accountTypeLabel
import app.ui.components.SmallTopBar

/**
 * The opt-in is needed because TopAppBarScrollBehavior is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletTopBarLambda(onClick: () -> Unit, state: State<WalletViewState>, scrollBehavior: TopAppBarScrollBehavior) = SmallTopBar(title = accountTypeLabel(state.value.accountType), trailingIcon = onClick, scrollBehavior = scrollBehavior)
