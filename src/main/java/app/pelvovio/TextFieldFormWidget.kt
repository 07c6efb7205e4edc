/*
 * Renders one form text field whose value lives in a ValueHolderViewModel held in the surrounding
 * ViewModelStoreOwner under a key derived from the field config. The widget first sends the
 * config's visibility, enable and inline-validation conditions to that ViewModel, then draws the
 * field only while the ViewModel reports it visible. When the input type is CurrencyInputType it
 * draws an amount field, and otherwise it draws a plain field that can apply a character mask.
 * Each edit goes both to the caller's onValueChange and to the ViewModel as a SetValue event, so
 * caller and ViewModel see the same value.
 */
package app.pelvovio

import amount.format.DecimalScale
import amount.format.AmountInputFormatter
import amount.format.AmountVisualTransformation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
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
import com.bralatro.mobile.android.invest.data.api.model.MoneyDTO
import com.bralatro.mobile.android.invest.domain.dynamic.forms.CurrencyInputType
import com.bralatro.mobile.android.invest.domain.nortefen.model.TextField
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderEvent
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel
import androidx.compose.material.ContentAlpha
import app.ui.animation.FadingAnimatedVisibility
import presentation.util.updateIf
import keyboard.imeAction
import keyboard.keyboardType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import theme.focusedBorder

/**
 * The field counts as enabled only when both the caller's isEnabled and the ViewModel's own enable
 * state are true; the ViewModel's error message is passed to plain fields as the hint.
 */
@Composable
fun TextFieldFormWidget(
    modifier: Modifier = Modifier,
    owner: String,
    config: TextField,
    isEnabled: Boolean,
    onValueChange: (String, Any) -> Unit,
    onFocusNext: () -> Unit,
    clearFocus: () -> Unit,
    onContinue: () -> Unit
) {
    // Configs with equal hashCode resolve to the same ViewModel in the store, and a config whose
    // hash changes gets a new ViewModel instead of the old one.
    val key = config.hashCode().toString()
    // The owner, the field name and an initial value reach the ViewModel as its default arguments
    // through DEFAULT_ARGS_KEY in the creation extras below.
    val defaultArgs = bundleOf(
        "WIDGET_OWNER" to owner,
        "WIDGET_NAME" to config.name,
        "WIDGET_DEFAULT_VALUE" to ""
    )
    // Composing this widget without a ViewModelStoreOwner in scope fails at once with an
    // IllegalStateException carrying this message.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Hilt factory plus the widget's default arguments passed as creation extras
    val (creationExtras, factory) = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        Pair(
            viewModelStoreOwner.defaultViewModelCreationExtras,
            HiltViewModelFactory(LocalContext.current, viewModelStoreOwner.defaultViewModelProviderFactory)
        )
    } else {
        // With a null factory, viewModel() falls back to the library's default construction and
        // gets no Hilt injection.
        Pair(CreationExtras.Empty, null)
    }
    // Because the ViewModel is cached in the owner's store under this key, it and its value
    // outlive recomposition and the field being hidden.
    val viewModel: ValueHolderViewModel = viewModel(
        ValueHolderViewModel::class.java,
        viewModelStoreOwner,
        key,
        factory,
        MutableCreationExtras(creationExtras).apply { set(DEFAULT_ARGS_KEY, defaultArgs) }
    )
    // Collection pauses below the STARTED lifecycle state, so uiState keeps its last value while
    // the screen is stopped.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    
    // Keyed on Unit, so the conditions are sent once when the widget enters composition; absent
    // conditions send nothing.
    LaunchedEffect(Unit) {
        config.visibleCondition?.let { viewModel.onEvent(ValueHolderEvent.SetIsVisibleCondition(it)) }
        config.enableCondition?.let { viewModel.onEvent(ValueHolderEvent.SetIsEnableCondition(it)) }
        config.inlineValidation?.let { viewModel.onEvent(ValueHolderEvent.SetInlineValidation(it)) }
    }
    
    // While hidden, the focus requester, the autofocus effect and the input field all leave
    // composition, but the value is kept in the ViewModel.
    if (uiState.isVisible) {
        val focusRequester = remember { FocusRequester() }
        
        // The short delay lets the field attach focusRequester to its modifier before focus is
        // requested in the same frame; a null autoFocus counts as false.
        LaunchedEffect(config.autoFocus) {
            if (config.autoFocus == true) {
                delay(10)
                focusRequester.requestFocus()
            }
        }
        
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            config.title?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 16.dp),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body1
                )
            }
            
            // Copying to a local val allows the smart cast to CurrencyInputType, so the SetValue
            // lambda below can read inputFieldType.currency.
            val inputFieldType = config.inputType
            when {
                // Currency edits reach the ViewModel wrapped in a MoneyDTO of the configured
                // currency and the value's string form.
                inputFieldType is CurrencyInputType ->
                    CurrencyInputField(
                        isEnabled = uiState.isEnable && isEnabled,
                        onValueChange = { id, value ->
                            onValueChange(id, value)
                            viewModel.onEvent(ValueHolderEvent.SetValue(MoneyDTO(inputFieldType.currency, value.toString())))
                        },
                        field = config,
                        value = uiState.value.toString(),
                        focusRequester = focusRequester,
                        onFocusNext = onFocusNext,
                        onClearFocus = clearFocus,
                        onContinue = onContinue
                    )
                else ->
                    PlainInputField(
                        isEnabled = uiState.isEnable && isEnabled,
                        onValueChange = { id, value ->
                            onValueChange(id, value)
                            viewModel.onEvent(ValueHolderEvent.SetValue(value))
                        },
                        field = config,
                        value = uiState.value.toString(),
                        focusRequester = focusRequester,
                        hint = uiState.errorMessage,
                        onFocusNext = onFocusNext,
                        onClearFocus = clearFocus,
                        onContinue = onContinue
                    )
            }
            
            config.description?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

/**
 * Shows an amount field for which the caller supplies the text; each edit is reported as a cleaned
 * number string and shown formatted by a visual transformation.
 */
@Composable
fun CurrencyInputField(
    isEnabled: Boolean,
    onValueChange: (String, Any) -> Unit,
    field: TextField,
    value: String,
    focusRequester: FocusRequester,
    onFocusNext: () -> Unit,
    onClearFocus: () -> Unit,
    onContinue: () -> Unit
) {
    // Keyed on Unit, the formatter is built once per composition, so a later change to field.label
    // does not rebuild it; the money scale fixes fraction digits at two.
    val amountInputFormatter = remember(Unit) {
        AmountInputFormatter(0).apply {
            val decimalScale = DecimalScale.Money(2, field.label)
            inputMode = decimalScale
            maxFractionDigits = decimalScale.numDecimals
        }
    }
    
    // Each edit is formatted, then stripped of formatting, and the stripped text is reported
    // unless it is blank, in which case the formatted text goes instead; both are trimmed. The
    // stored value thus stays bare, while AmountVisualTransformation draws it formatted with the
    // same formatter.
    OutlinedTextField(
        value = value,
        onValueChange = {
            val formatted = amountInputFormatter.format(it)
            val unformatted = amountInputFormatter.removeFormatting(formatted)
            onValueChange(field.name, (if (!unformatted.isBlank()) unformatted else formatted).trim())
        },
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
        enabled = isEnabled,
        visualTransformation = AmountVisualTransformation(
            field.label,
            true,
            MaterialTheme.typography.body1,
            MaterialTheme.typography.body1,
            ContentAlpha.medium,
            amountInputFormatter
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = field.keyboardType(),
            imeAction = field.imeAction()
        ),
        keyboardActions = KeyboardActions(
            onDone = { onClearFocus() },
            onNext = { onFocusNext() },
            onSend = { onContinue() }
        ),
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = MaterialTheme.colors.onBackground,
            focusedBorderColor = MaterialTheme.colors.focusedBorder
        )
    )
}

/**
 * Keeps the text in local state, not in the value passed in, and reports every change to
 * onValueChange by field name.
 */
@Composable
fun PlainInputField(
    isEnabled: Boolean,
    onValueChange: (String, Any) -> Unit,
    field: TextField,
    value: String,
    focusRequester: FocusRequester,
    hint: String?,
    onFocusNext: () -> Unit,
    onClearFocus: () -> Unit,
    onContinue: () -> Unit
) {
    // Only the first value seeds the state, with the cursor at its end; later changes to value
    // from the caller do not replace the text.
    var text by remember { mutableStateOf(TextFieldValue(text = value, selection = TextRange(value.length))) }
    
    // The effect restarts on each new text, and snapshotFlow emits the current text on start, so
    // every edit is reported once, and so is the seeded text on first composition.
    LaunchedEffect(text) {
        snapshotFlow { text.text }
            .onEach { onValueChange(field.name, it) }
            .collect()
    }
    
    Column(modifier = Modifier.fillMaxWidth()) {
        // Unknown or null capitalization falls back to Sentences and "lowercased" maps to None;
        // multiline fields are 220dp high and not single-line, and a non-blank hint marks the
        // field as in error.
        OutlinedTextField(
            value = text,
            onValueChange = { newValue ->
                val mask = field.mask
                val maskedText = if (mask != null) {
                    // 'X' takes the next letter or digit of the input, any other mask character is a literal
                    val digits = newValue.text.filter { it.isLetterOrDigit() }
                    // Example with mask "XX-XX" and input "12345": the filtered text is "12345", X
                    // takes "1" then "2", the literal gives "12-", X takes "3" and "4", and the
                    // loop ends with "12-34", so "5" is dropped.
                    var masked = ""
                    var index = 0
                    for (char in mask) {
                        // Filling stops as soon as the input runs out, so trailing literals appear
                        // only once a later character arrives: "XX-XX" with "12" gives "12", not
                        // "12-".
                        if (index == digits.length) {
                            break
                        }
                        if (char == 'X') {
                            masked += digits[index]
                        } else {
                            masked += char
                            // A literal equal to the next input character consumes it. With mask
                            // "7XX", input "712" gives "712" and input "12" also gives "712",
                            // since the typed 7 is not doubled.
                            if (char != digits[index]) {
                                continue
                            }
                        }
                        index++
                    }
                    masked
                } else {
                    // Without a mask the text and the user's selection pass through unchanged,
                    // while masked text always puts the cursor at the end.
                    null
                }
                val newText = maskedText ?: newValue.text
                val selection = if (field.mask != null) TextRange(newText.length) else newValue.selection
                text = newValue.copy(text = newText, selection = selection)
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .updateIf({ field.isMultiline }) { height(220.dp) },
            enabled = isEnabled,
            label = {
                Text(
                    text = field.label,
                    color = MaterialTheme.colors.onBackground
                )
            },
            isError = !hint.isNullOrBlank(),
            keyboardOptions = KeyboardOptions(
                capitalization = when (field.capitalization) {
                    "uppercased" -> KeyboardCapitalization.Characters
                    "words" -> KeyboardCapitalization.Words
                    "lowercased" -> KeyboardCapitalization.None
                    else -> KeyboardCapitalization.Sentences
                },
                keyboardType = field.keyboardType(),
                imeAction = field.imeAction()
            ),
            keyboardActions = KeyboardActions(
                onDone = { onClearFocus() },
                onNext = { onFocusNext() },
                onSend = { onContinue() }
            ),
            singleLine = !field.isMultiline,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = MaterialTheme.colors.onBackground,
                focusedBorderColor = MaterialTheme.colors.focusedBorder
            )
        )
        
        // The hint fades in under the field while it is non-blank and fades out when it clears.
        FadingAnimatedVisibility(
            Modifier.fillMaxWidth().padding(top = 4.dp),
            !hint.isNullOrBlank()
        ) {
            // The empty fallback satisfies Text's non-null text while the hint is null.
            Text(
                text = hint ?: "",
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
