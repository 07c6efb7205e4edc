/*
 * Renders the ESG preferences screen. A Hilt-provided view model exposes a UI state flow, and
 * SolreDorScreen collects it to show a loading skeleton, an error with retry, or a scrollable list
 * of switch rows. Every user action goes back to the view model as a SolreDorAction through
 * onEvent. A toggle builds a whole new item list rather than changing an item in place. Each row's
 * info button stores the row label in local state and opens a bottom sheet with its definition,
 * and an effect from the view model shows a saved toast before leaving the screen.
 */
package solredor

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.EsgItem
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor.SolreDorViewModel
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition.TermDefinition
import app.ui.components.BottomSheet
import app.ui.components.TextButton as BrandedButton
import app.ui.components.Button as BrandedButton
import app.nortefen.model.ButtonStyle
import app.ui.components.Card
import app.ui.components.ErrorWithRetry
import app.ui.components.SmallTopBar as TopBarWithProgress
import app.ui.components.fadingEdges
import app.ui.components.rememberBottomSheetState
import app.ui.loading.LoadingSkeleton
import theme.switchColors
import theme.AppColors
import app.presentation.core.ConfigureSideEffects as SideEffect
import app.utils.ListContentCheck
import kotlinx.coroutines.launch

/**
 * ESG Preferences Screen for user's ESG preferences editing
 * @param navigateUp navigate up to previous screen
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SolreDorScreen(
    navigateUp: () -> Unit,
) {
    val viewModel = hiltViewModel<SolreDorViewModel>()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The sheet starts hidden and is only opened or closed through launched coroutines, because
    // show and hide suspend.
    val sheetState = rememberBottomSheetState(true, initialValue = SheetValue.Hidden)
    val scope = rememberCoroutineScope()

    // Term whose definition is shown in the bottom sheet
    val changedFlags = remember { mutableStateOf("") }

    // System back, the top bar's navigation and the saved effect all share this path, so every
    // exit first sends LoadAction to the view model and only then calls navigateUp.
    val onBack: () -> Unit = {
        viewModel.onEvent(SolreDorAction.LoadAction)
        navigateUp.invoke()
    }
    // Intercepts system back so it runs onBack instead of popping straight away. Without it,
    // LoadAction would not be sent on a back gesture.
    BackHandler { onBack() }

    val context = LocalContext.current
    // Runs for each effect the view model emits. The lambda ignores the effect's value, so any
    // emission shows the saved toast and then leaves the screen.
    SideEffect(effectFlow = viewModel.effects) {
        Toast.makeText(
            context,
            R.string.asset_details_esg_preferences_saved,
            Toast.LENGTH_SHORT
        ).show()
        onBack()
    }

    BottomSheet(
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState
    ) {
        // Reads changedFlags during composition, so the sheet shows the label most recently set by
        // a row's info button. Dismissing only hides the sheet and leaves the label in place.
        TermDefinition(changedFlags.value) {
            scope.launch { sheetState.hide() }
        }
    }

    // The top bar and the bottom bar read the same state snapshot. The save bar exists only while
    // canSave is true.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            EsgListHeader(
                navigateUp = onBack,
                enabled = state.canEdit,
                loading = state.isUpdating,
                onBack = { viewModel.onEvent(SolreDorAction.LoadAction) }
            )
        },
        bottomBar = {
            if (state.canSave) {
                // Tapping save sends DismissAction to the view model.
                SaveButton(
                    state = state,
                    onSave = { viewModel.onEvent(SolreDorAction.DismissAction) }
                )
            }
        }
    ) { padding ->
        if (state.isLoading) {
            // Loading takes priority over error, and error over content. If none of the three
            // branches matches, the body stays empty.
            LoadingSkeleton(Modifier.padding(16.dp), 5)
        } else if (state.hasError) {
            ErrorWithRetry(
                Modifier.padding(top = 16.dp),
                "",
                stringResource(R.string.asset_details_esg_preferences_error_loading),
                PaddingValues(start = 16.dp)
            ) {
                // Retry dispatches BackAction to the view model.
                viewModel.onEvent(SolreDorAction.BackAction)
            }
        } else if (ListContentCheck(state.localUserSolreDor)) {
            // Switches are disabled while savingPreferences is true, so no toggles are sent during
            // a save.
            EsgItemList(
                modifier = Modifier.padding(padding),
                items = state.localUserSolreDor!!,
                enabled = !state.savingPreferences,
                onTextChanged = { term ->
                    // Show the definition of the selected term in the bottom sheet
                    changedFlags.value = term
                    scope.launch { sheetState.show() }
                },
                onItemsChanged = { viewModel.onEvent(SolreDorAction.UpdatePreferencesAction(it)) },
            )
        }
    }
}

/**
 * Header of the ESG items list
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun EsgListHeader(
    navigateUp: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    onBack: () -> Unit
) {
    // While loading is true, a 16 dp spinner replaces the edit button. Otherwise the edit button
    // calls onBack and can be tapped only when enabled is true.
    TopBarWithProgress(
        title = stringResource(R.string.asset_details_esg_preferences_list_title),
        navigateUp = navigateUp,
        actions = {
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp))
            } else {
                TextButton(onClick = onBack, enabled = enabled) {
                    Text(text = stringResource(R.string.asset_details_esg_preferences_edit))
                }
            }
        }
    )
}

/**
 * Shows a description text followed by one switch row per item. It never changes items itself;
 * each toggle goes back through onItemsChanged as a complete new list.
 */
@Composable
fun EsgItemList(
    modifier: Modifier,
    items: List<EsgItem>,
    enabled: Boolean,
    onTextChanged: (String) -> Unit,
    onItemsChanged: (List<EsgItem>) -> Unit
) {
    Column(modifier) {
        Text(
            text = stringResource(R.string.asset_details_esg_preferences_list_desc),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall
        )
        val scrollState = rememberScrollState()
        // Vertical scrolling and fading edges use the same scroll state, so the fades follow the
        // scroll position. Rows are spaced 8 dp apart.
        Column(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .fadingEdges(scrollState),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A row counts as checked only when _value is exactly 1; any other value shows the
            // switch off.
            items.forEach { item ->
                val itemValue = (item._value == 1)
                EsgItemRow(
                    esgItem = item,
                    checked = itemValue,
                    enabled = enabled,
                    onCheck = { checked ->
                        onItemsChanged(
                            items.map {
                                // Each element equal to the toggled item is replaced by a copy
                                // with _value set to 1 or 0, and the rest are kept. For example,
                                // [A(_value=0), B(_value=1)] with A switched on becomes
                                // [A(_value=1), B(_value=1)]. If several elements are equal, they
                                // all change together.
                                if (it == item) it.copy(_value = if (checked) 1 else 0) else it
                            }
                        )
                    },
                    showTermDefinition = { onTextChanged(it) }
                )
            }
        }
    }
}

/**
 * Each item gets one card holding an info button, the label filling the remaining width, and a
 * switch.
 */
@Composable
fun EsgItemRow(
    esgItem: EsgItem,
    checked: Boolean,
    enabled: Boolean,
    onCheck: (Boolean) -> Unit,
    showTermDefinition: (String) -> Unit
) {
    Card(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Passes the row's label as the term, so the definition sheet is chosen by label text.
            IconButton(onClick = { showTermDefinition(esgItem.label) }) {
                Icon(Icons.Outlined.Info, contentDescription = null)
            }
            Text(
                text = esgItem.label,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
            // The switch position comes only from checked. onCheck reports the requested value,
            // and the new position shows only after the parent passes back an updated list.
            Switch(
                checked = checked,
                onCheckedChange = onCheck,
                enabled = enabled,
                colors = switchColors(AppColors.Accent)
            )
        }
    }
}

/**
 * Shows the save action as a full-width bottom bar with 16 dp side and bottom padding. A progress
 * indicator appears on top of it while a save is running.
 */
@Composable
fun SaveButton(
    state: SolreDorViewState,
    onSave: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Disabled while savingPreferences is true, so repeated taps cannot send more
        // DismissAction events during a save.
        BrandedButton(
            style = ButtonStyle.PRIMARY,
            enabled = !state.savingPreferences,
            onClick = onSave,
        ) {
            Text(text = stringResource(R.string.asset_details_esg_preferences_save))
        }
        // Drawn after the button inside a centred Box, so the translucent white spinner sits over
        // the middle of the disabled button.
        if (state.savingPreferences) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White.copy(alpha = 0.75f)
            )
        }
    }
}
