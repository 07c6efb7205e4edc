/*
 * Renders a form picker backed by two view models. ValueHolderViewModel holds the field's value
 * and its enabled and visible flags, and PickerViewModel holds the options, the current selection
 * and a loading flag. PickerFormWidget gets both view models from the current store owner and
 * sends the config to them once. Keyed effects then pass state between them: a held value
 * preselects an option, and each selection is written back to the holder and reported through
 * onValueChange. Depending on the config style, the options are drawn either as radio cells
 * (OptionsMenu and OptionItem) or as an exposed dropdown (PickerDropDown), with a loading
 * indicator layered on top.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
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
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption
import com.bralatro.mobile.android.invest.domain.nortefen.model.Picker
import com.bralatro.mobile.android.invest.domain.nortefen.model.Picker.PickerStyle
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderEvent
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel
import app.ui.components.Card as ClickableCard
import app.ui.components.LoadingIndicator
import model.LoaderSize
import strings.DEFAULT_LABEL
import theme.indicator
import theme.textSecondary
import core.hasValue

/**
 * Draws one card per option, 12dp apart. Options are matched to `selected` with `==`, so the
 * highlight depends on how PickerOption defines equals. A null `selected` highlights no option,
 * and an empty list draws an empty column.
 */
@Composable
fun OptionsMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    options: List<PickerOption>,
    selected: PickerOption?,
    onSelect: (PickerOption) -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        for (option in options) {
            val isSelected = option == selected
            OptionItem(
                enabled = enabled,
                option = option,
                selected = isSelected,
                onSelect = { onSelect(it) }
            )
        }
    }
}

/**
 * Draws one option as a card holding the label and a radio button. The card and the radio share a
 * single click handler, so tapping either one reports the same option.
 */
@Composable
fun OptionItem(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    option: PickerOption,
    selected: Boolean,
    onSelect: (PickerOption) -> Unit
) {
    // Disabled items are not clickable at all
    val onClick: (() -> Unit)? = if (enabled) {
        { onSelect(option) }
    } else {
        // The null handler goes to both ClickableCard and RadioButton, so neither of them reacts
        // to taps.
        null
    }
    // Dims only the label colour. The selected option uses the primary colour, the others use
    // textSecondary, and both take this alpha.
    val alpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled
    ClickableCard(modifier = modifier, onClick = onClick) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all remaining width, so the 16dp radio stays at the end
            // of the row and a long label wraps before reaching it.
            Text(
                text = option.label,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(1f),
                color = when (selected) {
                    true -> MaterialTheme.colors.primary.copy(alpha = alpha)
                    false -> MaterialTheme.colors.textSecondary.copy(alpha = alpha)
                },
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.subtitle2
            )
            // Only the selected colour is overridden here; the disabled look comes from the
            // `enabled` flag.
            RadioButton(
                selected = selected,
                onClick = onClick,
                modifier = Modifier.size(16.dp),
                enabled = enabled,
                colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.primary)
            )
        }
    }
}

/**
 * Shows the options in a read-only text field that opens a menu. Whether the menu is expanded is
 * local, remembered state. The field shows the selected option's label, or `label` when nothing is
 * selected. This composable stores no selection of its own, so the caller must pass the new
 * `selected` back after onSelect.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun PickerDropDown(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    options: List<PickerOption>,
    label: String,
    selected: PickerOption?,
    onSelect: (PickerOption) -> Unit
){
    val keyboardController = LocalSoftwareKeyboardController.current
    var isExpanded by remember { mutableStateOf(false) }
    val alpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        ExposedDropdownMenuBox(
            expanded = isExpanded,
            onExpandedChange = {
                if (enabled) {
                    // Toggles only while enabled, so a disabled field never opens the menu.
                    isExpanded = !isExpanded
                }
            },
            modifier = Modifier
        ) {
            // Because the field is readOnly and onValueChange does nothing, its text changes only
            // through `selected`.
            TextField(
                value = selected?.label ?: label,
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
                    .onFocusChanged {
                        // The field can't be typed into, so the soft keyboard is hidden as soon as
                        // the field gains focus.
                        if (it.isFocused) keyboardController?.hide()
                    },
                enabled = enabled,
                readOnly = true,
                textStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = null,
                        modifier = Modifier
                            .rotate(if (isExpanded) 180f else 0f)
                            .alpha(alpha)
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    cursorColor = MaterialTheme.colors.onSurface,
                    focusedIndicatorColor = MaterialTheme.colors.indicator
                )
            )

            // Dismissing the menu, for example by tapping outside it, only collapses it and leaves
            // the selection unchanged.
            ExposedDropdownMenu(
                expanded = isExpanded,
                onDismissRequest = {
                    isExpanded = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.surface)
            ) {
                // Each item reports its option and then collapses the menu.
                for (option in options){
                    DropdownMenuItem(
                        text = {
                            Text(option.label)
                        },
                        onClick = {
                            onSelect(option)
                            isExpanded = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * Both view models come from the same store owner, but they are keyed differently (see below). The
 * picker config is loaded only once, on the first composition.
 */
@Composable
fun PickerFormWidget(
    modifier: Modifier = Modifier,
    owner: String,
    config: Picker,
    isLoading: Boolean,
    onValueChange: (String, Any) -> Unit,
    showLoading: (Boolean) -> Unit
) {
    // Uses the config's hash as the holder's view model key. A Picker config with a different
    // hashCode gets its own ValueHolderViewModel, while configs with the same hash under this
    // store owner share one.
    val widgetConfigKey = config.hashCode().toString()
    // Hilt view models get the widget's arguments as their default args
    val valueHolderArgs = bundleOf("WIDGET_OWNER" to owner, "WIDGET_NAME" to config.name)
    // Throws IllegalStateException with this message if the composition provides no
    // ViewModelStoreOwner.
    val valueHolderStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // If the owner has a default factory, it is wrapped in a HiltViewModelFactory and its default
    // creation extras are used. Otherwise the factory is null and the extras are empty, and
    // viewModel() falls back to its own default factory.
    val (valueHolderExtras, valueHolderFactory) = if (valueHolderStoreOwner is HasDefaultViewModelProviderFactory) {
        valueHolderStoreOwner.defaultViewModelCreationExtras to HiltViewModelFactory(
            LocalContext.current,
            valueHolderStoreOwner.defaultViewModelProviderFactory
        )
    } else {
        CreationExtras.Empty to null
    }
    // The extras are copied with DEFAULT_ARGS_KEY set, so a SavedStateHandle in the view model
    // sees the owner and name bundle as its arguments.
    val valueHolder = viewModel(
        modelClass = ValueHolderViewModel::class.java,
        viewModelStoreOwner = valueHolderStoreOwner,
        key = widgetConfigKey,
        factory = valueHolderFactory,
        extras = MutableCreationExtras(valueHolderExtras).apply {
            set(DEFAULT_ARGS_KEY, valueHolderArgs)
        }
    )
    val holderUIState = valueHolder.uiState.collectAsStateWithLifecycle()

    val widgetName = config.name
    // The picker view model is keyed by config.name, not by the hash. Two pickers with the same
    // name under one store owner therefore share a PickerViewModel. The associated keys are passed
    // in its argument bundle.
    val pickerArgs = bundleOf("WIDGET_OWNER" to owner, "PICKER_ASSOCIATED_KEYS" to config.associatedKeys)
    val pickerStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Uses the same factory choice as the value holder above.
    val (pickerExtras, pickerFactory) = if (pickerStoreOwner is HasDefaultViewModelProviderFactory) {
        pickerStoreOwner.defaultViewModelCreationExtras to HiltViewModelFactory(
            LocalContext.current,
            pickerStoreOwner.defaultViewModelProviderFactory
        )
    } else {
        CreationExtras.Empty to null
    }
    val pickerVM = viewModel(
        modelClass = PickerViewModel::class.java,
        viewModelStoreOwner = pickerStoreOwner,
        key = widgetName,
        factory = pickerFactory,
        extras = MutableCreationExtras(pickerExtras).apply {
            set(DEFAULT_ARGS_KEY, pickerArgs)
        }
    )
    val pickerUIState = pickerVM.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so it runs only when the widget enters composition. Later changes to
    // config.data or to the conditions are not sent again. A condition is forwarded only when
    // hasValue accepts it.
    LaunchedEffect(Unit) {
        pickerVM.onEvent(PickerAction.LoadWithConfig(config.data))
        if (hasValue(config.isEnabled)) {
            valueHolder.onEvent(ValueHolderEvent.SetIsEnableCondition(config.isEnabled))
        }
        if (hasValue(config.isVisible)) {
            valueHolder.onEvent(ValueHolderEvent.SetIsVisibleCondition(config.isVisible))
        }
    }

    // Sends the holder's visibility to the picker, including its first value, and again every time
    // it changes.
    LaunchedEffect(holderUIState.value.isVisible) {
        pickerVM.onEvent(PickerAction.UpdatePickerVisibility(holderUIState.value.isVisible))
    }

    // The held value preselects an option only once
    var isPreselected by remember { mutableStateOf(false) }
    // A null value becomes the string "null", which passes the emptiness check. It then reaches
    // the elvis and returns without setting isPreselected, so a later non-null value can still
    // preselect. For example, "" is skipped; "A" sends Preselect("A") and sets the flag, so a
    // later "B" is ignored. The flag is only remembered, so it resets if the widget leaves
    // composition.
    LaunchedEffect(holderUIState.value.value) {
        if (holderUIState.value.value.toString().isNotEmpty()) {
            if (!isPreselected) {
                pickerVM.onEvent(PickerAction.Preselect(holderUIState.value.value ?: return@LaunchedEffect))
                isPreselected = true
            }
        }
    }

    // Keyed on the option, so the effect reruns only when the picker view model changes its
    // selection, whatever caused the change. Each non-null selection is stored in the holder first
    // and then reported under config.name. Clearing the selection to null reports nothing.
    LaunchedEffect(pickerUIState.value.selectedOption) {
        val selectedOption = pickerUIState.value.selectedOption
        if (selectedOption != null) {
            valueHolder.onEvent(ValueHolderEvent.SetValue(selectedOption.value))
            onValueChange(config.name, selectedOption.value)
        }
    }

    // Forwards the picker's loading flag on every change, including its first value.
    LaunchedEffect(pickerUIState.value.showLoading) {
        showLoading(pickerUIState.value.showLoading)
    }

    // While hidden, the widget draws nothing, but the effects above keep running.
    if (holderUIState.value.isVisible) {
        Column(modifier = modifier) {
            // The header is optional, and no space is reserved when it is null.
            config.header?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle1
                )
            }

            // The Box lets the loading indicator be centred on top of the options.
            Box(modifier = Modifier.fillMaxWidth()) {
                when (config.style) {
                    // The options are disabled while the holder says so or while the caller's
                    // isLoading is true. A missing data source shows no options.
                    PickerStyle.Cells -> {
                        OptionsMenu(
                            enabled = holderUIState.value.isEnabled && !isLoading,
                            options = pickerUIState.value.dataSource?.options ?: emptyList(),
                            selected = pickerUIState.value.selectedOption,
                            onSelect = {
                                pickerVM.onEvent(PickerAction.SelectOption(it))
                            }
                        )
                    }
                    // Wheel is drawn the same way as DropDown. The placeholder comes from the data
                    // source, or DEFAULT_LABEL when there is none.
                    PickerStyle.Wheel, PickerStyle.DropDown -> {
                        PickerDropDown(
                            enabled = holderUIState.value.isEnabled && !isLoading,
                            options = pickerUIState.value.dataSource?.options ?: emptyList(),
                            selected = pickerUIState.value.selectedOption,
                            label = pickerUIState.value.dataSource?.placeholder ?: DEFAULT_LABEL,
                            onSelect = {
                                pickerVM.onEvent(PickerAction.SelectOption(it))
                            }
                        )
                    }
                    else -> {}
                }
                // Receives the caller's isLoading, not the picker's showLoading. The picker's flag
                // reaches the caller only through the showLoading callback.
                LoadingIndicator(
                    Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    isLoading,
                    LoaderSize.Small
                )
            }
        }
    }
}
