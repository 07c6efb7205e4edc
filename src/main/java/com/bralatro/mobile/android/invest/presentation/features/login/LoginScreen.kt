/*
 * Builds the login UI in Jetpack Compose and connects it to LoginViewModel. LoginRoute collects
 * the view model's uiState and shows either a full-screen loading indicator or the stateless
 * LoginScreen. LoginScreen's callbacks are turned into LoginEvent values and passed to
 * viewModel.onEvent. Alongside this, ConfigureSideEffects collects the view model's LoginEvent2
 * stream. Each effect either calls a navigation callback supplied by the caller or raises one of
 * three dialog flags that ConfigureSideEffects keeps itself. Each dialog receives the matching
 * setter, so closing it writes false back and hides it.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.dialogButtonColors
import com.bralatro.mobile.android.invest.R
import app.ui.components.TextButton as AppButton
import app.ui.components.Button as AppButton
import app.ui.components.WidgetCard as MessageCard
import app.ui.components.LoadingIndicator as PhoneNumberCheckLoading
import app.ui.components.TextLinkButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.nortefen.model.ButtonStyle
import theme.textFieldBorder
import app.navigation.ScreenScaffold
import presentation.util.findActivity
import com.bralatro.mobile.android.invest.presentation.features.login.LoginEvent as Event
import com.bralatro.mobile.android.invest.presentation.features.login.LoginEvent2 as Event2

/**
 * Turns one-off effects into navigation calls or dialog visibility. Effects are handled only while
 * this composable is in composition, because the collection runs inside its LaunchedEffect.
 */
@Composable
fun ConfigureSideEffects(
    effects: Flow<Event2>,
    openAccounts: () -> Unit,
    notifyDuplicatedUserApplicationFound: () -> Unit,
    openTrackingPreferences: () -> Unit,
) {
    // The three flags live in remember, so they survive recomposition. Unlike rememberSaveable,
    // they are lost when this composable leaves composition or the activity is recreated.
    val (showForgottenPassword, setShowForgottenPassword) = remember { mutableStateOf(false) }
    val (showAccounts, setShowAccounts) = remember { mutableStateOf(false) }
    val (showTrackingPreferences, setShowTrackingPreferences) = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Keyed on Unit, the collection starts once when this enters composition and is not restarted
    // if a different effects flow is passed later. It is cancelled when the composable leaves
    // composition.
    LaunchedEffect(Unit) {
        // Each effect type has exactly one reaction: three call caller-supplied callbacks and
        // three set a dialog flag to true. For example, a ConfirmEvent sets showAccounts, which
        // makes AccountsDialog render on the next recomposition. Setting a flag that is already
        // true changes nothing visible.
        effects.onEach { event ->
            when (event) {
                is Event2.ResetEvent -> openAccounts()
                is Event2.SubmitEvent -> setShowForgottenPassword(true)
                is Event2.CancelEvent -> notifyDuplicatedUserApplicationFound()
                is Event2.ConfirmEvent -> setShowAccounts(true)
                is Event2.DismissEvent -> setShowTrackingPreferences(true)
                is Event2.RetryEvent -> openTrackingPreferences()
            }
        }.collect()
    }
    // All three dialogs are composed here on every pass, but each renders nothing while its flag
    // is false.
    ForgottenPasswordDialog(showForgottenPassword, setShowForgottenPassword)
    AccountsDialog(showAccounts, setShowAccounts)
    TrackingPreferencesDialog(showTrackingPreferences, setShowTrackingPreferences)
}

/**
 * Stateless form that only reads LoginState and reports user actions through callbacks, so the
 * caller decides what each action changes. The mode picks the title, prompt and button texts, and
 * whether the email field and the create-account link appear.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginScreen(
    loginViewState: LoginState,
    onEmailInputChange: (String) -> Unit,
    onPasswordInputChange: (String) -> Unit,
    onPasswordVisibilityChange: (Boolean) -> Unit,
    openForgottenPassword: (String) -> Unit,
    openCreateAccount: () -> Unit,
    onLogIn: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The requester is remembered so the same instance stays attached to the password field and
    // can be used by the email field's Done action across recompositions.
    val passwordFocusRequester = remember { FocusRequester() }

    // verticalScroll lets the form scroll when the screen or the open keyboard leaves less height
    // than the content needs.
    val contentModifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp, vertical = 32.dp)
        .verticalScroll(rememberScrollState())

    Column(modifier = contentModifier) {
        // The mode is read once and used by every when below. Each of these when expressions
        // covers both modes exhaustively, so a new mode value needs a branch in each of them.
        val mode = loginViewState.mode
        Text(
            text = when (mode) {
                LoginState.Mode.EMAIL_AND_PASSWORD -> stringResource(R.string.login_title_default)
                LoginState.Mode.FAST_TRACK -> stringResource(R.string.login_title_fast_track)
            },
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h4
        )
        Text(
            text = when (mode) {
                LoginState.Mode.EMAIL_AND_PASSWORD -> stringResource(R.string.login_prompt_default)
                LoginState.Mode.FAST_TRACK -> stringResource(R.string.login_prompt_fast_track)
            },
            modifier = Modifier.padding(vertical = 16.dp),
            style = MaterialTheme.typography.body1
        )
        // In FAST_TRACK mode only the password is asked for, so username is neither shown nor
        // edited on this screen.
        if (mode == LoginState.Mode.EMAIL_AND_PASSWORD) {
            // Pressing Done here moves focus to the password field through passwordFocusRequester.
            // isError uses the same hasError flag as the password field, so both fields turn red
            // together.
            OutlinedTextField(
                value = loginViewState.username,
                onValueChange = { onEmailInputChange(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                label = { Text(stringResource(R.string.login_email_label)) },
                isError = loginViewState.hasError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                keyboardActions = KeyboardActions(onDone = { passwordFocusRequester.requestFocus() }),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    cursorColor = MaterialTheme.colors.onSurface,
                    focusedBorderColor = MaterialTheme.colors.textFieldBorder
                )
            )
        }
        // The password field appears in both modes. Its Done action hides the software keyboard
        // rather than submitting, so logging in still requires the button.
        OutlinedTextField(
            value = loginViewState.password,
            onValueChange = { onPasswordInputChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(passwordFocusRequester),
            label = { Text(stringResource(R.string.login_password_label)) },
            trailingIcon = {
                IconButton(onClick = { onPasswordVisibilityChange(!loginViewState.showPassword) }) {
                    // The icon shows the available action: VisibilityOff while the password is
                    // visible and Visibility while it is masked. A tap sends the negation of the
                    // current showPassword.
                    Icon(
                        imageVector = if (loginViewState.showPassword) {
                            Icons.Filled.VisibilityOff
                        } else {
                            Icons.Filled.Visibility
                        },
                        contentDescription = null
                    )
                }
            },
            isError = loginViewState.hasError,
            visualTransformation = if (loginViewState.showPassword) {
                // The transformation only changes what is drawn; the password value passed to
                // onPasswordInputChange is unaffected.
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = MaterialTheme.colors.onSurface,
                focusedBorderColor = MaterialTheme.colors.textFieldBorder
            )
        )
        TextLinkButton(
            Modifier.padding(top = 8.dp),
            stringResource(R.string.login_forgot_password),
            onClick = {
                // Only hand over the entered email when it is a valid address
                val email = loginViewState.username
                openForgottenPassword(
                    if (!email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) email else ""
                )
            }
        )
        Spacer(modifier = Modifier.weight(1f))
        // The warning card shows errorMessage whenever hasError is true. This is the same flag
        // that colours both fields.
        if (loginViewState.hasError) {
            MessageCard(Modifier.padding(bottom = 8.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.Warning,
                        contentDescription = null,
                        tint = MaterialTheme.colors.error
                    )
                    Text(
                        text = loginViewState.errorMessage,
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colors.error,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
        // The button's enabled state comes straight from isLoginEnabled, and its label changes
        // with the mode.
        AppButton(
            Modifier.fillMaxWidth(),
            ButtonStyle.PRIMARY,
            loginViewState.isLoginEnabled,
            when (mode) {
                LoginState.Mode.EMAIL_AND_PASSWORD -> stringResource(R.string.login_button_sign_in_default)
                LoginState.Mode.FAST_TRACK -> stringResource(R.string.login_button_sign_in_fast_track)
            }
        ) {
            // The keyboard is hidden before onLogIn, so it is closed whatever the submission does
            // next.
            keyboardController?.hide()
            onLogIn()
        }
        val context = LocalContext.current
        // The create-account link is centred by two equal weighted spacers and appears only in
        // EMAIL_AND_PASSWORD mode.
        if (mode == LoginState.Mode.EMAIL_AND_PASSWORD) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.weight(1f))
                TextLinkButton(
                    Modifier.padding(top = 8.dp),
                    stringResource(R.string.login_create_account),
                    onClick = openCreateAccount
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Connects LoginViewModel, which Hilt provides by default, to the screen. Navigation targets come
 * in as parameters, so this composable does not depend on a navigation graph.
 */
@Composable
internal fun LoginRoute(
    viewModel: LoginViewModel = hiltViewModel(),
    openForgottenPassword: (String) -> Unit,
    openAccounts: () -> Unit,
    notifyDuplicatedUserApplicationFound: () -> Unit,
    openTrackingPreferences: () -> Unit,
) {

    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED. During
    // that time the screen keeps the last state it received.
    val loginViewState = viewModel.uiState.collectAsStateWithLifecycle()

    // Side effects are set up before the loading branch, so effects are collected whether the
    // loading indicator or the form is showing.
    ConfigureSideEffects(
        viewModel.effects,
        openAccounts,
        notifyDuplicatedUserApplicationFound,
        openTrackingPreferences
    )

    // While loading, the whole form is replaced and its fields leave composition. Their contents
    // survive because they are read from LoginState, not held by the fields.
    if (loginViewState.value.isLoading) {
        PhoneNumberCheckLoading(Modifier.fillMaxSize())
    } else {
        // The visibility callback ignores its Boolean argument and sends the negation of the
        // latest showPassword, which equals the value LoginScreen passes. Forgotten-password
        // requests go straight to the caller, while create-account requests go through the view
        // model as NavigationRequested.
        LoginScreen(
            loginViewState = loginViewState.value,
            onEmailInputChange = {
                viewModel.onEvent(Event.EmailInputChanged(it))
            },
            onPasswordInputChange = {
                viewModel.onEvent(Event.PasswordInputChanged(it))
            },
            onPasswordVisibilityChange = {
                viewModel.onEvent(Event.PasswordVisibilityChanged(!loginViewState.value.showPassword))
            },
            openForgottenPassword = openForgottenPassword,
            openCreateAccount = {
                viewModel.onEvent(Event.NavigationRequested)
            },
            onLogIn = {
                viewModel.onEvent(Event.SubmitClicked)
            }
        )
    }
}

/**
 * Full-screen dialog: usePlatformDefaultWidth = false lets the scaffold span the whole screen
 * width. A back press or outside tap calls the setter with false, and the setter itself is handed
 * to the content as onDismiss.
 */
@Composable
fun AccountsDialog(
    showDialog: Boolean,
    onDismissRequest: (Boolean) -> Unit
) {
    if (showDialog) {
        Dialog(
            onDismissRequest = { onDismissRequest(false) },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            ScreenScaffold {
                MaintenanceDialogContent(
                    onDismiss = onDismissRequest
                )()
            }
        }
    }
}

/**
 * Same structure as AccountsDialog, except that the content receives a no-argument lambda that
 * writes false.
 */
@Composable
fun TrackingPreferencesDialog(
    showDialog: Boolean,
    onDismissRequest: (Boolean) -> Unit
) {
    if (showDialog) {
        Dialog(
            onDismissRequest = { onDismissRequest(false) },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            ScreenScaffold {
                UpgradeRequiredContent(
                    onDismiss = { onDismissRequest(false) }
                )
            }
        }
    }
}

/**
 * Shows an alert whose single button clears the flag and finishes the hosting activity. The
 * activity is looked up on every composition, even while the dialog is hidden. If findActivity
 * returns null, the button only clears the flag.
 */
@Composable
fun ForgottenPasswordDialog(
    showDialog: Boolean,
    onDismissRequest: (Boolean) -> Unit
) {
    val activity = LocalContext.current.findActivity()
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { onDismissRequest(false) },
            confirmButton = {
                TextButton(
                    onClick = {
                        onDismissRequest(false)
                        activity?.finish()
                    },
                    colors = dialogButtonColors()
                ) {
                    Text(stringResource(R.string.error_app_unavailable_button))
                }
            },
            title = { Text(stringResource(R.string.error_app_unavailable_title)) },
            text = { AppUnavailableError() }
        )
    }
}

@Composable
fun AppUnavailableError() {
    // Parts 1 and 2 are styled in onSurface, the number in primary, and part 3 in onSurface again.
    val description = buildAnnotatedString {
        withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
            append(stringResource(R.string.error_app_unavailable_description_part_1))
            append(stringResource(R.string.error_app_unavailable_description_part_2))
        }
        // The "phone" annotation marks the tappable support number
        pushStringAnnotation(tag = "phone", annotation = "+44 (0)20 7946 0018")
        // The annotation pushed above stays open until the pop below, so its range covers both the
        // number and part 3. Tapping either one starts the dial intent.
        withStyle(SpanStyle(color = MaterialTheme.colors.primary)) {
            append("+44 (0)20 7946 0018")
        }
        withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
            append(stringResource(R.string.error_app_unavailable_description_part_3))
        }
        pop()
    }
    val context = LocalContext.current
    // On a tap, the annotations at the tapped offset are looked up, and a tap on parts 1 or 2
    // finds none and does nothing. On a hit, the annotation's item is prefixed with "tel:" and
    // sent as ACTION_DIAL. This opens the dialer with the number filled in but does not place the
    // call.
    ClickableText(
        text = description,
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.body2.copy(textAlign = TextAlign.Center),
        onClick = { offset ->
            description.getStringAnnotations(tag = "phone", start = offset, end = offset)
                .firstOrNull()
                ?.let { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + it.item))) }
        }
    )
}
