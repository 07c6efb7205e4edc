/*
 * Shows the push notification opt-in screen and routes its outcomes through
 * PushNotificationViewModel. PushNotificationPrompt passes the view model's events flow into
 * PermissionPrompt, which collects it in ConfigureSideEffects. A Denied event reveals the prompt
 * content, and a Primary event calls openHome. The opt-in button launches the POST_NOTIFICATIONS
 * request. The request callbacks and the decline button report a PermissionRequested event
 * carrying the grant flag to the view model. The content stays hidden until the first Denied event
 * arrives, and that visibility is kept in saved state.
 */
package app.upgrade.ui

import android.Manifest
import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.nortefen.model.ButtonStyle
import theme.LocalAppColors
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.pushnotification.PushNotificationViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.ui.components.Button
import notifications.PermissionRequested
import app.ui.components.TextButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import permission.rememberPermissionRequestState
import theme.AppTheme
import theme.screenBackground

@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("InlinedApi")
@Composable
private fun PermissionPrompt(
    permissionRequestResult: Flow<PermissionEvent>,
    onSecondaryButtonClick: (Boolean) -> Unit,
    onPrimaryButtonClick: () -> Unit,
) {
    // Stays false, so nothing is drawn, until a Denied event arrives; rememberSaveable keeps it
    // across configuration changes and process recreation.
    var isPermissionGranted by rememberSaveable { mutableStateOf(false) }
    // Both result callbacks end in onSecondaryButtonClick; the first always reports false, and the
    // second passes the grant flag through.
    val permissionState = rememberPermissionRequestState(
        Manifest.permission.POST_NOTIFICATIONS,
        { onSecondaryButtonClick(false) },
        { isGranted -> onSecondaryButtonClick(isGranted) }
    )

    ConfigureSideEffects(
        permissionFlow = permissionRequestResult,
        onPermissionRequested = { isPermissionGranted = true },
        onBackButtonClick = onPrimaryButtonClick
    )

    if (isPermissionGranted) {
        // The opt-in button only launches the system request; its result reaches the view model
        // through the callbacks given to the request state.
        PromptContent(
            onPrimaryButtonClick = { permissionState.launchPermissionRequest() },
            onSecondaryButtonClick = { onSecondaryButtonClick(false) }
        )
    }
}

@Composable
internal fun PushNotificationPrompt(
    viewModel: PushNotificationViewModel = hiltViewModel(),
    openHome: () -> Unit,
) {
    // Swallows back presses so the prompt can't be skipped with the back button.
    BackHandler {}

    PermissionPrompt(
        permissionRequestResult = viewModel.events,
        onSecondaryButtonClick = { isGranted ->
            viewModel.onEvent(PermissionRequested(isGranted))
        },
        onPrimaryButtonClick = openHome
    )
}

@Composable
private fun ConfigureSideEffects(
    permissionFlow: Flow<PermissionEvent>,
    onPermissionRequested: () -> Unit,
    onBackButtonClick: () -> Unit
) {
    // Holds the latest lambda so the long-running collector never calls a stale one, while
    // onBackButtonClick stays the one captured when the effect started.
    val updatedPermissionRequested by rememberUpdatedState(onPermissionRequested)

    // Keyed on Unit, so the flow is collected once while the composable stays in composition and
    // is cancelled when it leaves.
    LaunchedEffect(Unit) {
        // Each event runs its callback in arrival order, and collection continues until the effect
        // is cancelled.
        permissionFlow.onEach { event ->
            when (event) {
                is PermissionEvent.Primary -> onBackButtonClick()
                is PermissionEvent.Denied -> updatedPermissionRequested()
            }
        }.collect()
    }
}

@Composable
internal fun PromptContent(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    AppTheme(false) {
        // The branded opt-in button sits in the body and the decline button in the footer; both
        // only invoke the callbacks passed in.
        GenericScreen(
            backgroundColor = screenBackground(LocalAppColors.current),
            contentPadding = PaddingValues(vertical = 12.dp),
            titleResId = R.string.push_notifications_permission_title,
            iconContent = notificationIconContent,
            contentBody = {
                TextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                    style = ButtonStyle.BRANDED,
                    text = stringResource(R.string.push_notifications_opt_in),
                    onClick = onPrimaryButtonClick
                )
            },
            footerContent = {
                TextButton(
                    modifier = Modifier.padding(bottom = 24.dp),
                    text = stringResource(R.string.no_thanks),
                    onClick = onSecondaryButtonClick
                )
            },
            descriptionContent = permissionDescriptionContent
        )
    }
}
