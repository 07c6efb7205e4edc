/*
 * Shows a filter sheet for account activity: a title bar with close and reset, then a loading
 * indicator, an error message or the filter form, depending on the view model's state.
 * AccountActivityFiltersScreen gets the Hilt view model, collects its uiState and passes the
 * selection events from FiltersContent to the model. The model's updated Data state comes back
 * into FiltersContent, which shows the current selection. Apply builds a Filter from that state
 * and hands it to the caller, while reset goes to the model. DateRangeSelector opens the system
 * range picker through the hosting activity and shows the chosen range or an all-time label.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

import activity.DateRange
import activity.Filter
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nortefen.model.ButtonStyle
import chartdate.toChartDate
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.ActivityTypeDTO
import dateformat.toLabel
import app.ui.components.TextButton as BrandedButton
import app.ui.components.Button as BrandedButton
import app.ui.components.Card as ClickableCard
import app.ui.components.ErrorWithRetry
import app.ui.components.LabelText
import app.ui.components.LoadingContent
import app.ui.components.fadingEdges
import settings.SettingsDivider
import app.dropdown.ChoiceRow
import theme.highlightTextButtonColors
import presentation.util.findActivity

@Composable
fun AccountActivityFiltersScreen(
    applyFilters: (Filter) -> Unit,
    closeFilters: () -> Unit,
) {
    // The view model comes from the nearest ViewModelStoreOwner, so selections survive
    // recomposition. collectAsStateWithLifecycle collects uiState only while the lifecycle is at
    // least STARTED.
    val model: AccountActivityFiltersViewModel = hiltViewModel()
    val uiState by model.uiState.collectAsStateWithLifecycle()

    Column(Modifier.fillMaxSize()) {
        // The title bar is outside the state switch, so close and reset are also offered while
        // loading or after an error.
        FilterSheetTitle(
            onDismiss = { closeFilters() },
            onReset = model::onResetFilters,
        )

        // uiState is a delegated property, which Kotlin cannot smart cast, so the Data branch
        // casts it explicitly.
        when (uiState) {
            is AccountActivityFiltersViewState.Loading -> LoadingContent()
            is AccountActivityFiltersViewState.Error -> ErrorWithRetry(
                modifier = Modifier.fillMaxSize(),
                message = stringResource(R.string.activity_filters_error_loading_config),
            )

            is AccountActivityFiltersViewState.Data -> FiltersContent(
                state = uiState as AccountActivityFiltersViewState.Data,
                onDateRangeSelected = model::onDateRangeSelected,
                onActivityTypeSelected = model::onActivityTypeSelected,
                onApply = applyFilters
            )
        }
    }
}

@Composable
fun FiltersContent(
    state: AccountActivityFiltersViewState.Data,
    onDateRangeSelected: (DateRange?) -> Unit,
    onActivityTypeSelected: (ActivityTypeDTO) -> Unit,
    onApply: (Filter) -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            BrandedButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                style = ButtonStyle.PRIMARY,
                text = stringResource(R.string.activity_filters_apply_filter),
            ) {
                // The filter is read from the Data state passed in, so it holds the model's latest
                // selection. Nothing here closes the sheet; that is left to the caller's
                // applyFilters.
                onApply(
                    Filter(
                        dateRange = state.selectedDateRange,
                        activityType = state.selectedActivityType
                    )
                )
            }
        }
    ) { paddings ->
        val scrollState = rememberScrollState()
        // The Scaffold paddings are applied first, so the last rows scroll clear of the apply
        // button in the bottom bar instead of sitting under it.
        Column(
            modifier = Modifier
                .padding(paddings)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(scrollState)
                .fadingEdges(scrollState, 0, 16.dp)
        ) {
            LabelText(
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                text = stringResource(R.string.activity_filters_date_range_label),
            )
            // The picker is bounded by the configured minDate, and its result goes straight to the
            // model through onDateRangeSelected.
            DateRangeSelector(
                minDate = state.config.minDate,
                selected = state.selectedDateRange,
                updatedDateRange = onDateRangeSelected,
            )
            LabelText(
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                text = stringResource(R.string.activity_filters_type_of_activity_label),
            )
            // There is one row per configured type, marked selected by equality with
            // selectedActivityType. If no entry equals it, no row shows as selected; a duplicate
            // entry would show as selected twice.
            state.config.activityTypes.forEach { type ->
                ChoiceRow(
                    label = type.label,
                    selected = type == state.selectedActivityType,
                    onSelected = { onActivityTypeSelected(type) },
                )
                // Adds a 4dp gap below each choice row, including the last one.
                Spacer(Modifier.padding(bottom = 4.dp))
            }
        }
    }
}

@Composable
fun FilterSheetTitle(
    onDismiss: () -> Unit,
    onReset: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onDismiss) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
            // Both spacers have weight 1f, so they split the free space equally and centre the
            // title between the close icon and the reset button. If those two differ in width, the
            // title is not exactly centred on the screen.
            Spacer(Modifier.weight(1f))
            Text(stringResource(R.string.activity_filters_title))
            Spacer(Modifier.weight(1f))
            TextButton(
                onClick = onReset,
                colors = highlightTextButtonColors(),
            ) {
                Text(stringResource(R.string.activity_filters_reset))
            }
        }
        // The divider separates the title bar from whichever state content follows.
        SettingsDivider()
    }
}

@Composable
fun DateRangeSelector(
    minDate: Long,
    selected: DateRange? = null,
    updatedDateRange: (DateRange?) -> Unit,
) {
    // The activity hosting the composition, unwrapped from the context of the sheet's own window;
    // the picker needs the activity to show itself.
    val activity = LocalContext.current.findActivity()!!

    // This is redefined on each composition, so it always captures the current selected range and
    // minDate. The picker starts from selected, and its result, which may be null, goes unchanged
    // to updatedDateRange.
    fun openDateRangePicker() {
        systemDatePickerRange(
            activity = activity,
            selected = selected,
            title = activity.getString(R.string.activity_filters_date_range_picker_title),
            onDateRangeSelected = updatedDateRange,
            minDate = minDate
        )
    }

    ClickableCard {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = ::openDateRangePicker)
                .padding(12.dp)
        ) {
            // null stands for no date limit and shows the all-time label. Otherwise start and end
            // are each converted with toChartDate, formatted with toLabel and joined as "<start> -
            // <end>".
            val text = when (selected) {
                null -> stringResource(R.string.activity_filters_date_range_all_time)
                else -> {
                    val start = selected.start.toChartDate()
                    val end = selected.end.toChartDate()
                    "${start!!.toLabel()} - ${end!!.toLabel()}"
                }
            }
            Text(
                text,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}
