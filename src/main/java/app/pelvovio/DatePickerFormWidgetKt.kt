/*
 * Shows a Material 3 date picker for one form field, stores the chosen date as epoch seconds in a
 * ValueHolderViewModel and passes each stored value to onValueChange. The view model comes from
 * the current ViewModelStoreOwner through a Hilt factory, is keyed by the config's hash code, and
 * takes the config's default date as its default value. The stored seconds seed the picker's
 * initial selection. Each new selection goes back as seconds through a SetValue event, and the
 * resulting uiState change reaches the caller through a second effect. The picker is drawn inside
 * AppTheme with a recolored scheme and requests focus once its state exists.
 */
package app.pelvovio

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bralatro.mobile.android.invest.domain.nortefen.model.DatePicker as DatePickerConfig
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderEvent
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel
import java.util.concurrent.TimeUnit
import theme.AppTheme
import theme.accent
import theme.appColorScheme
import theme.textColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerFormWidget(modifier: Modifier = Modifier, owner: String, config: DatePickerConfig, readOnly: Boolean, onValueChange: (String, Any) -> Unit) {
    // Hilt view model scoped per widget config; the widget arguments are passed as default args.
    val bundle = bundleOf(
        "WIDGET_OWNER" to owner,
        "WIDGET_NAME" to config.name,
        "WIDGET_DEFAULT_VALUE" to config.defaultDate,
    )
    // Fails with IllegalStateException when no ViewModelStoreOwner is in the composition.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Owners with a default factory get a Hilt factory wrapping it plus their own creation extras;
    // for other owners the factory stays null and viewModel() resolves one.
    val (defaultExtras, factory) = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras to
            HiltViewModelFactory(LocalContext.current, viewModelStoreOwner.defaultViewModelProviderFactory)
    } else {
        CreationExtras.Empty to null
    }
    // Keyed by the config's hash code, so each distinct config in the store owner holds its own
    // date value.
    val viewModel: ValueHolderViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = config.hashCode().toString(),
        factory = factory,
        extras = MutableCreationExtras(defaultExtras).apply { set(DEFAULT_ARGS_KEY, bundle) },
    )
    // remember keeps one requester across recompositions, so the modifier and the focus effect use
    // the same object.
    val focusRequester = remember { FocusRequester() }
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The stored value is in seconds, the picker works in milliseconds.
    val initialDateMillis = state.value.toString().toLongOrNull()?.let { TimeUnit.SECONDS.toMillis(it) }
    // A stored value of 86400 gives 86,400,000 ms for both the selection and the displayed month,
    // while a null or non-numeric value leaves nothing selected. Style "text" opens the
    // typed-input mode, and any other style opens the calendar grid.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialDateMillis,
        initialDisplayedMonthMillis = initialDateMillis,
        yearRange = DatePickerDefaults.YearRange,
        selectableDates = ReadOnlyDates(readOnly),
        initialDisplayMode = if (config.style == "text") DisplayMode.Input else DisplayMode.Picker,
    )
    // Runs on each new selection, including the seeded one at first composition, and the
    // conversion truncates, so 86,400,999 ms stores 86400. A cleared selection sends nothing.
    LaunchedEffect(key1 = datePickerState.selectedDateMillis) {
        datePickerState.selectedDateMillis?.let {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(it)
            viewModel.onEvent(ValueHolderEvent.SetValue(seconds))
        }
    }
    // Forwards each non-null stored value under the config name, so a picker change reaches the
    // caller only after passing through the view model.
    LaunchedEffect(key1 = state.value) {
        state.value?.let { onValueChange(config.name, it) }
    }
    // The scheme given to AppTheme takes its primary and onSurface colors from the current accent
    // and text colors.
    AppTheme(
        colorScheme = appColorScheme().copy(
            primary = MaterialTheme.colors.accent,
            onSurface = MaterialTheme.colors.textColor,
        ),
    ) {
        // Keyed on the state object, so focus is requested once per picker state, after
        // composition has attached the requester to the DatePicker.
        LaunchedEffect(key1 = datePickerState) {
            focusRequester.requestFocus()
        }
        // showModeToggle lets the user switch display modes, and selected days draw their text in
        // the background color on an accent container.
        DatePicker(
            state = datePickerState,
            modifier = modifier.focusRequester(focusRequester),
            showModeToggle = true,
            colors = DatePickerDefaults.colors(
                selectedDayContentColor = MaterialTheme.colors.background,
                selectedDayContainerColor = MaterialTheme.colors.accent,
                todayDateBorderColor = MaterialTheme.colors.accent,
            ),
        )
    }
}
