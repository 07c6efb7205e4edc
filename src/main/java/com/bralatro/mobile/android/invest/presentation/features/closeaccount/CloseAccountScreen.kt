/*
 * Renders the account-closure flow in Compose: CloseAccountScreen gets a Hilt view model, collects
 * its uiState and always draws AccountClosureSection, adding a full-width Dialog holding
 * ConfirmCloseContent whenever the state's hasDialog is true. Data flows one way: composables only
 * read CloseAccountViewState, and every user action becomes a CloseAccountEvent passed to
 * vm.onEvent, so the view model owns the selected reason, whether submitting is allowed and the
 * pending flag. ErrorScreen and RequestSentDialog are standalone status layouts driven only by the
 * callbacks they receive.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.bralatro.mobile.android.invest.presentation.features.closeaccount

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.appendLink
import app.nortefen.model.ButtonStyle
import presentation.closeaccount.CloseAccountViewState
import com.bralatro.mobile.android.invest.R
import app.ui.components.AppScaffold
import designsystem.AppTextButton
import app.ui.components.AppTopBar
import designsystem.GradientStatusContent
import app.ui.components.TextButton as PrimaryButton
import app.ui.components.SectionHeader
import designsystem.StatusContent
import app.ui.components.cardCornerRadius as defaultCornerRadius
import app.presentation.core.ObserveLifecycle
import theme.gradientEnd
import theme.gradientStart
import theme.pendingStatus

/**
 * Overlays a dismiss button on a status layout whose single action is retry, keeping "close" and
 * "try again" as separate callbacks.
 */
@Composable
fun ErrorScreen(onDismissRequest: () -> Unit, onButtonAction: () -> Unit) {
    Box(modifier = Modifier.background(MaterialTheme.colorScheme.surface)) {
        // The empty description lambda leaves only image, title and the try-again button, which
        // calls onButtonAction.
        StatusContent(
            modifier = Modifier.padding(top = 8.dp),
            imageRes = R.drawable.ic_error_ice_cream,
            titleRes = R.string.close_account_error_title,
            description = {},
            buttonTextRes = R.string.try_again,
            onButtonClick = onButtonAction
        )
        // Declared after StatusContent inside the Box, so it draws above it and stays reachable in
        // the top-end corner.
        IconButton(
            onClick = onDismissRequest,
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            // With a null contentDescription, accessibility services announce no label for this
            // button.
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

@Composable
fun CloseAccountScreen(
    navigateUp: () -> Unit
) {
    // hiltViewModel scopes the instance to the current navigation entry or owner, so
    // recompositions reuse the same view model and state.
    val vm = hiltViewModel<CloseAccountViewModel>()
    ObserveLifecycle(vm)
    // Collection pauses while the lifecycle is below STARTED; the returned State is read through
    // .value, so each read below recomposes on change.
    val state = vm.uiState.collectAsStateWithLifecycle()

    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { scrollBehavior ->
            AppTopBar(
                title = stringResource(R.string.settings_close_your_cmc_invest_account),
                onNavigationClick = navigateUp,
                scrollBehavior = scrollBehavior
            )
        }
    ) { paddings ->
        if (state.value.hasDialog) {
            // usePlatformDefaultWidth = false lets the content span the full window width;
            // dismissing by back press or outside tap sends the same CloseDialogEvent as the
            // Cancel button.
            Dialog(
                onDismissRequest = { vm.onEvent(CloseAccountEvent.CloseDialogEvent) },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // Each tapped reason is forwarded as its display string inside
                // ReasonSelectedEvent, so the view model identifies reasons by text.
                ConfirmCloseContent(
                    state = state.value,
                    onDismissRequest = { vm.onEvent(CloseAccountEvent.CloseDialogEvent) },
                    onConfirmClicked = { vm.onEvent(CloseAccountEvent.ContinueEvent) },
                    onReasonSelected = { vm.onEvent(CloseAccountEvent.ReasonSelectedEvent(it)) }
                )
            }
        }
        // Drawn whether or not the dialog is open; its closure button is what raises the dialog
        // through OpenReasonSelectionEvent.
        AccountClosureSection(
            modifier = Modifier
                .padding(paddings)
                .fillMaxSize(),
            state = state.value,
            onClick = { vm.onEvent(CloseAccountEvent.OpenReasonSelectionEvent) }
        )
    }
}

/**
 * The whole row is the touch target; the enabled parameter only drives the radio button's selected
 * look.
 */
@Composable
fun ReasonItem(text: String, enabled: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(defaultCornerRadius())
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null onClick makes the radio button display-only, so taps are handled once by the
            // Surface's clickable instead of by two targets.
            RadioButton(selected = enabled, onClick = null)
            Text(text = text)
        }
    }
}

@Composable
fun ConfirmCloseContent(
    state: CloseAccountViewState,
    onDismissRequest: () -> Unit,
    onConfirmClicked: () -> Unit,
    onReasonSelected: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 16.dp, vertical = 34.dp)
    ) {
        Text(
            text = stringResource(R.string.close_account_are_you_sure),
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            text = stringResource(R.string.please_let_us_know_why_you_re_leaving),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Selection is by string equality: with selectedReason null nothing is marked, and two
        // identical strings in reasons would both show as selected.
        state.reasons.forEach { reason ->
            ReasonItem(
                text = reason,
                enabled = state.selectedReason == reason,
                modifier = Modifier.padding(bottom = 8.dp),
                onClick = { onReasonSelected(reason) }
            )
        }
        // Takes the Column's remaining height so the confirm and cancel buttons sit at the bottom
        // when the dialog has spare height.
        Spacer(modifier = Modifier.weight(1f))
        // Enablement comes straight from state.canSubmit; when disabled, the error color at 30%
        // alpha keeps the destructive tone visible but muted. RoundedCornerShape(50) is a
        // percentage, giving pill-shaped ends.
        Button(
            onClick = onConfirmClicked,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.canSubmit,
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.error,
                disabledContainerColor = MaterialTheme.colorScheme.error.copy(alpha = 0.3f)
            )
        ) {
            Text(text = stringResource(R.string.request_account_closure))
        }
        AppTextButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.cancel),
            onClick = onDismissRequest
        )
    }
}

/**
 * Success layout with a three-stop linear gradient background and a single Done button.
 */
@Composable
fun RequestSentDialog(onDismissRequest: () -> Unit) {
    Box(modifier = Modifier.background(MaterialTheme.colorScheme.surface)) {
        // Empty image and description lambdas leave just the title and button; the padding is
        // start 16, top 4, end 16, bottom 24 dp.
        GradientStatusContent(
            background = Brush.linearGradient(
                colors = listOf(
                    MaterialTheme.colorScheme.gradientStart,
                    Color(0xFFAAD178),
                    MaterialTheme.colorScheme.gradientEnd
                )
            ),
            titleRes = R.string.request_sent,
            image = {},
            buttons = {
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 4.dp, 16.dp, 24.dp),
                    style = ButtonStyle.BRANDED,
                    text = stringResource(R.string.done),
                    onClick = onDismissRequest
                )
            },
            description = {}
        )
    }
}

@Composable
fun AccountClosureSection(
    modifier: Modifier = Modifier,
    state: CloseAccountViewState,
    onClick: () -> Unit
) {
    // The incoming modifier carries the scaffold paddings and fillMaxSize, so horizontal padding
    // is added on top of them.
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        SectionHeader(
            modifier = Modifier.padding(bottom = 8.dp),
            textRes = R.string.how_it_works
        )
        // The text is part one, the policy link tagged "privacy_policy_tag", then part two; the
        // click handler below finds the link only through that tag.
        val details = buildAnnotatedString {
            append(stringResource(R.string.close_your_account_details_p1))
            appendLink("privacy_policy_tag", stringResource(R.string.data_privacy_policy))
            append(stringResource(R.string.close_your_account_details_p2))
        }
        val context = LocalContext.current
        // A tap resolves to a character offset; a URL is opened only when that offset lies within
        // the tagged range and state.privacyPolicy has a non-null url, otherwise the tap does
        // nothing.
        ClickableText(
            text = details,
            onClick = { offset ->
                details.getStringAnnotations("privacy_policy_tag", offset, offset).firstOrNull()?.let {
                    state.privacyPolicy?.url?.let { url ->
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
        )
        Card(
            modifier = Modifier.padding(top = 16.dp),
            shape = RoundedCornerShape(defaultCornerRadius()),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.onSurface
            )
        ) {
            // A null totalValuation renders as empty text, so the card keeps its place while data
            // loads.
            Text(
                modifier = Modifier.padding(16.dp),
                text = state.totalValuation.orEmpty()
            )
        }
        // Fills the leftover height so the pending notice or closure button is pinned to the
        // bottom of the section.
        Spacer(modifier = Modifier.weight(1f))
        // Nothing is shown until the pending state is known
        state.closePending?.let { closePending ->
            if (closePending) {
                // While a closure is pending the request button is replaced by this notice, so a
                // second request cannot be started from here.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 32.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Schedule,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(20.dp),
                        tint = MaterialTheme.colorScheme.pendingStatus
                    )
                    Text(
                        text = stringResource(R.string.your_account_closure_is_pending),
                        color = MaterialTheme.colorScheme.pendingStatus,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            } else {
                // Only shown when closePending is false; tapping it opens the reason dialog rather
                // than closing the account directly.
                AppTextButton(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 24.dp),
                    text = stringResource(R.string.request_account_closure),
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    onClick = onClick
                )
            }
        }
    }
}
