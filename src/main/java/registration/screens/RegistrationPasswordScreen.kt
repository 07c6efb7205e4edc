/*
 * Renders the password step of registration: a text field backed by a keyed ValueHolderViewModel,
 * a live checklist of password requirements, and a continue button enabled only when every rule in
 * passwordRules matches. The view model is created for the composition's ViewModelStoreOwner with
 * default args naming the widget, and its uiState feeds the field's value. Each keystroke goes
 * back through updateValue, so the field shows what the view model holds. Continue and the
 * keyboard Done action call showRegistrationForm, while the close icon opens
 * CloseRegistrationDialog, which receives closeScreen. Password visibility and dialog state live
 * only in local remembered state.
 */
package registration.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.AppScaffold
import app.ui.components.TextButton as BrandedButton
import app.ui.components.Button as BrandedButton
import app.ui.components.SmallTopBar
import app.ui.dialogs.CloseRegistrationDialog
import modifiers.screenInsetsPadding
import theme.requirementIcon
import theme.textFieldBorder
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel
import util.formatInput

/**
 * Each entry must match the whole password, because callers use Regex.matches. In order they
 * require at least 8 characters, at least one digit, both a lowercase and an uppercase letter, and
 * at least one non-word character or underscore. For example, "Abcdefg1" passes the first three
 * rules but fails the last, while "Abcdefg1!" passes all four.
 */
val passwordRules =
    listOf(
        ".{8,}",
        ".*\\d+.*",
        "^(?=.*[a-z])(?=.*[A-Z]).*\$",
        "^(?=.*[\\W_]).+\$",
    )

/**
 * Callers supply three callbacks: showRegistrationForm runs only once the password satisfies all
 * rules, navigateUp is wired to the top bar, and closeScreen is handed to CloseRegistrationDialog
 * as its onClose.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun RegistrationPasswordScreen(
    showRegistrationForm: () -> Unit,
    navigateUp: () -> Unit,
    closeScreen: () -> Unit,
) {
    // These pairs are placed under DEFAULT_ARGS_KEY in the creation extras below, so they reach
    // the view model's creation as its default arguments.
    val args =
        bundleOf(
            "WIDGET_OWNER" to "password",
            "WIDGET_NAME" to "password",
        )
    // Throws IllegalStateException when no owner is provided, because the view model below must be
    // scoped to one.
    val viewModelStoreOwner =
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    // Use the Hilt factory when the owner provides a default factory, otherwise none
    val (defaultExtras, factory) =
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            // Starting from the owner's own extras keeps whatever the owner already supplies, and
            // the Hilt factory wraps the owner's default factory.
            viewModelStoreOwner.defaultViewModelCreationExtras to
                HiltViewModelFactory(LocalContext.current, viewModelStoreOwner.defaultViewModelProviderFactory)
        } else {
            // With a null factory, viewModel() uses the library's default creation path, and the
            // extras carry only the default arguments.
            CreationExtras.Empty to null
        }
    // The fixed key "password" means every composition under the same owner gets the same
    // instance, so the typed text outlives recomposition for as long as that owner keeps it.
    val viewModel =
        viewModel<ValueHolderViewModel>(
            viewModelStoreOwner = viewModelStoreOwner,
            key = "password",
            factory = factory,
            extras = MutableCreationExtras(defaultExtras).apply { set(DEFAULT_ARGS_KEY, args) },
        )
    // Collected with lifecycle awareness, so collection pauses while the lifecycle is below
    // STARTED. Each emitted state recomposes the screen and recomputes password.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val focusRequester = remember { FocusRequester() }
    // Uses remember rather than rememberSaveable, so this flag resets to masked whenever the
    // screen leaves composition or is recreated, unlike the view model's value.
    var passwordVisible by remember { mutableStateOf(false) }
    // Destructured into a value and a setter so the same pair can be handed to
    // CloseRegistrationDialog and to the close icon.
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    // The field value, the button gating, the Done action and the checklist all read this one
    // derived string, so they always judge the same text.
    val password = formatInput(0, uiState.value.toString())

    // Keyed on Unit, so focus is requested once when the screen enters composition, not on every
    // recomposition. This works because the field attaches the requester through its
    // focusRequester modifier during that composition, before the effect runs.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    AppScaffold(
        modifier = Modifier.fillMaxSize().screenInsetsPadding(),
        topBar = {
            SmallTopBar(
                title = stringResource(R.string.registration_choose_password),
                navigateUp = navigateUp,
                actions = {
                    IconButton(onClick = { setShowDialog(true) }) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                },
            )
        },
        bottomBar = {
            val isPasswordValid = remember(password) {
                // Recomputed only when password changes. An empty password fails the length rule,
                // so Continue starts disabled.
                passwordRules.all { rule -> Regex(rule).matches(password) }
            }
            BrandedButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(id = R.string.continue_cta),
                enabled = isPasswordValid,
                onClick = { showRegistrationForm() },
            )
        },
        content = {
            Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                // Controlled field: onValueChange only forwards to updateValue, so the displayed
                // text changes only after uiState emits the new value. The Done key repeats the
                // passwordRules check itself, because isPasswordValid is scoped to bottomBar.
                OutlinedTextField(
                    value = password,
                    onValueChange = { viewModel.updateValue(it) },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    label = { Text(text = stringResource(R.string.registration_choose_password)) },
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            // The icon shows what a tap will do: VisibilityOff while the text is
                            // visible, and Visibility while it is masked.
                            Icon(
                                imageVector = if (passwordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                                contentDescription = null,
                            )
                        }
                    },
                    visualTransformation =
                        if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    keyboardActions = KeyboardActions(onDone = {
                        if (passwordRules.all { rule -> Regex(rule).matches(password) }) showRegistrationForm()
                    }),
                    singleLine = true,
                    colors =
                        TextFieldDefaults.outlinedTextFieldColors(
                            cursorColor = MaterialTheme.colors.primary,
                            focusedBorderColor = MaterialTheme.colors.textFieldBorder,
                        ),
                )
                Text(
                    text = stringResource(R.string.registration_password_hint),
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                )
                // Each row repeats one passwordRules pattern as a literal, so changing a rule
                // means editing both places, or the checklist and the Continue gating disagree.
                PasswordRequirementRow(
                    text = stringResource(R.string.registration_password_const_num_chars),
                    value = password,
                    rule = ".{8,}",
                )
                PasswordRequirementRow(
                    text = stringResource(R.string.registration_password_const_one_number),
                    value = password,
                    rule = ".*\\d+.*",
                )
                // The lookaheads accept the two cases anywhere in the string: "abcdefg1" fails
                // here, while "aBcdefg1" passes.
                PasswordRequirementRow(
                    text = stringResource(R.string.registration_password_const_case),
                    value = password,
                    rule = "^(?=.*[a-z])(?=.*[A-Z]).*\$",
                )
                // The character class adds underscore because \W alone excludes it, so "Abcdefg_1"
                // satisfies this row.
                PasswordRequirementRow(
                    text = stringResource(R.string.registration_password_const_special_char),
                    value = password,
                    rule = "^(?=.*[\\W_]).+\$",
                )
            }
        },
    )

    // Composed after AppScaffold and driven only by showDialog and setShowDialog; closeScreen is
    // passed through unchanged as onClose.
    CloseRegistrationDialog(
        showDialog = showDialog,
        setShowDialog = setShowDialog,
        onClose = closeScreen,
    )
}

/**
 * Shows one requirement with a filled check when value fully matches rule, and an empty circle
 * otherwise. The regex is rebuilt only when value changes, so rule is treated as fixed for a given
 * row.
 */
@Composable
fun PasswordRequirementRow(
    text: String,
    value: String,
    rule: String
) {
    val isRequirementValid = remember(value) { Regex(rule).matches(value) }
    Row(
        modifier = Modifier.padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector =
                when (isRequirementValid) {
                    true -> Icons.Filled.CheckCircle
                    false -> Icons.Filled.RadioButtonUnchecked
                },
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colors.requirementIcon,
        )
        Text(text = text, modifier = Modifier.padding(start = 8.dp))
    }
}
