/*
 * Renders the registration email step: a text field bound to a per-field value holder view model,
 * a continue button enabled only when the text matches the platform email pattern, and a close
 * dialog opened from both the back gesture and the close icon. The screen view model gets the
 * typed text on continue and reports loading through its ui state. Its effects stream is narrowed
 * to RegistrationEmailEvent and handed to RegistrationEmailHost, which collects it and forwards
 * navigation through the two callbacks. The value holder lives in the nearest ViewModelStoreOwner
 * under the key "emailAddress", so its text outlives recomposition.
 */
package registration.screens

import android.util.Patterns
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel
import com.bralatro.mobile.android.invest.presentation.features.registration.RegistrationEmailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import app.ui.components.AppScaffold
import app.ui.components.SimpleTopAppBar
import app.ui.components.TextButton as PrimaryButton
import app.ui.dialogs.CloseRegistrationDialog
import app.validation.ValueHolderViewState
import modifiers.screenInsetsPadding as screenPadding
import theme.focusedIndicator

/**
 * Host: side-effects in a stable scope.
 */
@Composable
fun RegistrationEmailHost(
    events: Flow<RegistrationEmailEvent>,
    requestNewAccountPassword: () -> Unit,
    openFastTrack: (String) -> Unit
) {
    // The context is read here because composition locals such as LocalContext can only be read in
    // composable scope, not inside the LaunchedEffect coroutine.
    val ctx = LocalContext.current
    // Keyed on Unit, so the collector starts once when the host enters composition and is
    // cancelled when it leaves; a different events flow or different callbacks passed on a later
    // recomposition are not picked up.
    LaunchedEffect(Unit) {
        events.ConfigureSideEffectsCollector(ctx, openFastTrack, requestNewAccountPassword)
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun RegistrationEmailScreen(
    requestNewAccountPassword: () -> Unit,
    openFastTrack: (String) -> Unit,
    closeScreen: () -> Unit
) {
    // VMs
    val vm: RegistrationEmailViewModel = hiltViewModel()
    // The state is read once per recomposition and cast, so a ui state of any other type fails
    // here with a ClassCastException.
    val ui = vm.uiState.collectAsStateWithLifecycle().value as RegistrationEmailViewState

    // The value holder is created with the widget owner and name as its default arguments
    val valueHolderArgs = bundleOf("WIDGET_OWNER" to "emailAddress", "WIDGET_NAME" to "emailAddress")
    // Throws IllegalStateException with this message when composed without any ViewModelStoreOwner
    // in scope.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Owners that expose a default factory get their default extras plus a HiltViewModelFactory
    // wrapping that factory; any other owner gets empty extras and a null factory, which leaves
    // the factory choice to viewModel().
    val (defaultExtras, hiltFactory) = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras to
            HiltViewModelFactory(LocalContext.current, owner.defaultViewModelProviderFactory)
    } else {
        CreationExtras.Empty to null
    }
    // Copies the owner's extras and overwrites DEFAULT_ARGS_KEY, so a SavedStateHandle built from
    // these extras starts from valueHolderArgs rather than the destination's own arguments.
    val valueHolderExtras = MutableCreationExtras(defaultExtras).apply {
        set(DEFAULT_ARGS_KEY, valueHolderArgs)
    }
    // The key keeps this instance apart from other ValueHolderViewModels in the same store; asking
    // again with "emailAddress" from the same owner returns the existing instance instead of
    // creating one.
    val valueVm: ValueHolderViewModel = viewModel(
        viewModelStoreOwner = owner,
        key = "emailAddress",
        factory = hiltFactory,
        extras = valueHolderExtras
    )
    // Delegated read, so every new ValueHolderViewState emitted by the holder recomposes the
    // button and the text field.
    val state: ValueHolderViewState by valueVm.uiState.collectAsStateWithLifecycle()

    // One FocusRequester kept across recompositions; it is attached to the text field through the
    // focusRequester modifier, which must happen before requestFocus is called.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // The flag is read by CloseRegistrationDialog, and the setter is shared by the back handler,
    // the close icon and the dialog itself.
    val (showCloseDialog, setShowCloseDialog) = remember { mutableStateOf(false) }

    // While this screen is composed, back presses never leave it directly; they only open the
    // close dialog, which receives closeScreen.
    BackHandler { setShowCloseDialog(true) }

    // Side-effects on a stable scope
    RegistrationEmailHost(
        events = vm.effects.filterIsInstance(),
        requestNewAccountPassword = requestNewAccountPassword,
        openFastTrack = openFastTrack
    )

    // Runs once after the first composition has been applied, when the text field already carries
    // the focusRequester, so the field is focused on entry.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Content (Scaffold/Padding)
    AppScaffold(
        modifier = Modifier.fillMaxSize().screenPadding(),
        topBar = {
            SimpleTopAppBar(
                title = stringResource(R.string.registration_email_title),
                onNavigateUp = NoOpUnitAction,
                actions = null,
                navigationIcon = {
                    IconButton(onClick = { setShowCloseDialog(true) }) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                }
            )
        },
        bottomBar = {
            Box(contentAlignment = Alignment.Center) {
                val isLoading = ui.isLoading
                // While loading, the label is blank so the spinner drawn in the same centred Box
                // is the only visible content of the button.
                val textLabel = if (isLoading) "" else stringResource(R.string.continue_cta)
                val emailAddressIsValid = Patterns.EMAIL_ADDRESS.matcher(state.value.toString()).matches()

                // Disabling while loading blocks repeated submissions; the click sends the same
                // toString() text that was just validated.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    enabled = emailAddressIsValid && !isLoading,
                    text = textLabel,
                    onClick = { vm.onContinueClicked(state.value.toString()) }
                )

                // Drawn after the button inside the Box, so it sits on top of it, centred.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                }
            }
        }
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(stringResource(R.string.registration_email_body))
            // A null holder value shows as an empty field; each keystroke goes to onValueChanged
            // and returns through state, so the field shows only what the holder emits.
            TextField(
                value = state.value?.toString().orEmpty(),
                onValueChange = { valueVm.onValueChanged(it) },
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .padding(bottom = 8.dp),
                label = { Text(stringResource(R.string.registration_email_label)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    cursorColor = MaterialTheme.colors.primary,
                    focusedIndicatorColor = MaterialTheme.colors.focusedIndicator
                )
            )
        }
    }

    // Composed after the scaffold and shown or hidden purely by showCloseDialog.
    CloseRegistrationDialog(showCloseDialog, setShowCloseDialog, closeScreen)
}
