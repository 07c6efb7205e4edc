/*
 * Shows the closed-account screen, with one button to call and one to go back. Go back sends an
 * event to AccountClosedViewModel, which logs out and then emits NavigateToLogin.
 * ConfigureSideEffects collects that effect, starts the login activity and finishes the current
 * one.
 */
package com.bralatro.mobile.android.invest.presentation.features.home.accountclosed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import kotlinx.coroutines.flow.Flow
import app.ui.components.GenericScreenWithButtons
import presentation.util.dialPhone
import presentation.util.findActivity

@Composable
fun AccountClosedScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        val model = hiltViewModel<AccountClosedViewModel>()
        // The effect collector must be in the composition before the button can fire, or the
        // navigation effect would have no collector.
        ConfigureSideEffects(model.effects)
        val context = LocalContext.current
        GenericScreenWithButtons(
            vectorBadgeRes = R.drawable.ic_account_closed,
            titleRes = R.string.account_closed_title,
            contentRes = R.string.account_closed_description,
            primaryButtonTitleRes = R.string.account_closed_button_call_us_now,
            primaryButtonClickHandler = { context.dialPhone() },
            secondaryButtonTitleRes = R.string.account_closed_button_go_back,
            secondaryButtonClickHandler = { model.setEvent(AccountClosedEvent.GoBackClicked) }
        )
    }
}

/**
 * If no activity can be found from the context, the effect is dropped and nothing happens.
 */
@Composable
private fun ConfigureSideEffects(effectFlow: Flow<AccountClosedEffect>) {
    val context = LocalContext.current
    // Because the key is Unit, collection starts once when the screen enters composition and is
    // not restarted on recomposition. It is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = Unit) {
        effectFlow.collect {
            when (it) {
                AccountClosedEffect.NavigateToLogin -> context.findActivity()?.let { activity ->
                    LoginActivity.Launcher.start(activity, openRegistration = false)
                    // Finishing after the start takes this activity off the back stack, so
                    // pressing back from login does not return here.
                    activity.finish()
                }
            }
        }
    }
}
