/*
 * Renders the in-app notifications held by an injected view model as a column of animated sheets,
 * one per notification. The screen collects the view model's state in a lifecycle-aware way. It
 * sends a dismiss-all event each time the host resumes. It passes the view model's setEvent down
 * so each sheet can report its own events. Each sheet fades in, then slides and fades out once its
 * dismissed flag turns true.
 */
package com.bralatro.mobile.android.invest.presentation.features.notification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.animation.FadingAnimatedContent as FadingAnimatedContentState
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import notification.InAppNotificationViewState
import theme.AppTheme

@Composable
public fun InAppNotificationsScreen(
    modifier: Modifier = Modifier,
    viewModel: InAppNotificationsViewModel = hiltViewModel()
) {
    val notificationsState = viewModel.uiState.collectAsStateWithLifecycle()

    // Runs on every resume, not just the first, so returning to the screen always sends a
    // dismiss-all event.
    LocalLifecycleObserver(
        onResume = {
            viewModel.setEvent(InAppNotificationEvent.DismissInAppNotifications)
        }
    )

    AppTheme(darkTheme = false) {
        // Receives true only while the list has at least one entry; an empty list passes false.
        FadingAnimatedContentState(
            notificationsState.value.inAppNotifications.isEmpty().not(),
            modifier
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                notificationsState.value.inAppNotifications.forEach { inAppNotification ->
                    InAppNotificationBottomSheet(
                        modifier = Modifier.fillMaxWidth(),
                        notification = inAppNotification,
                        onEvent = viewModel::setEvent
                    )
                }
            }
        }
    }
}

@Composable
private fun InAppNotificationBottomSheet(
    modifier: Modifier = Modifier,
    notification: InAppNotificationViewState,
    onEvent: (InAppNotificationEvent) -> Unit
) {
    // A dismissed entry is hidden by this animation even while it can still be present in the
    // list.
    AnimatedVisibility(
        modifier = modifier.fillMaxWidth(),
        visible = notification.dismissed.not(),
        enter = fadeIn(),
        exit = slideOutVertically() + fadeOut(),
    ) {
        InAppNotificationBottomSheet(
            viewState = notification,
            onEvent = onEvent,
            modifier = modifier
        )
    }
}
