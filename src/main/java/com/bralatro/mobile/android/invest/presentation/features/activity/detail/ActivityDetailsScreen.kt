/*
 * Draws the activity-details screen. The entry composable obtains the view model, collects its
 * state and hands it to a stateless content composable. That composable shows a spinner, an error
 * message or the loaded summary. The summary lists the activity's properties as rows whose clip
 * shape depends on each row's place in the list. When loaded details carry a reference, the top
 * bar also offers an action that opens the matching contract note.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.bralatro.mobile.android.invest.presentation.features.activity.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nortefen.ui.formatValue
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import app.ui.components.listPositionShape
import modifiers.screenContainer as screenRoot
import document.createDocumentViewState
import activity.ActivityDetails
import app.documents.model.ContractNoteDocument
import app.ui.components.AppScaffold
import app.ui.components.ListPosition
import app.ui.components.LoadingContent
import app.ui.components.SimpleTopAppBar
import app.ui.components.TitleAndSubtitle
import app.ui.components.cardCornerRadius as listCornerRadius

@Composable
fun AccountActivityDetailsScreen(
    navigateUp: () -> Unit,
    openContractNote: (ContractNoteDocument) -> Unit,
) {
    // Resolved through Hilt from the nearest view-model store owner, which also supplies the
    // `SavedStateHandle` holding `activity_id`.
    val viewModel: AccountActivityDetailsViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below started; reading `.value` here recomposes the
    // screen on every new state.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // Content takes the state as a parameter, so it can be driven by any `ActivityDetailsState`
    // without a view model.
    AccountActivityDetailsContent(
        navigateUp = navigateUp,
        scrollBehavior = scrollBehavior,
        state = state,
        openContractNote = openContractNote,
    )
}

@Composable
fun AccountActivityDetailsContent(
    navigateUp: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
    state: ActivityDetailsState,
    openContractNote: (ContractNoteDocument) -> Unit,
) {
    // Null while loading or after an error, which hides the top-bar action in those states.
    val details = (state as? ActivityDetailsState.LoadedState)?.details
    // Positional arguments: modifier, scroll behaviour, top-bar slot, then the body lambda that
    // receives the scaffold's insets.
    AppScaffold(
        Modifier.screenRoot(),
        scrollBehavior,
        { topBarScrollBehavior ->
            SimpleTopAppBar(
                title = stringResource(id = R.string.activity_details_title),
                onNavigateUp = navigateUp,
                actions = {
                    val reference = details?.reference
                    if (reference != null) {
                        // The document id is the reference with a `CN:` prefix; for example,
                        // reference `42` gives `CN:42`.
                        IconButton(onClick = {
                            openContractNote(
                                createDocumentViewState(
                                    id = "CN:$reference",
                                    documentSourceType = ContractNoteDocument.DocumentSourceType.ACCOUNT_DOCUMENT
                                )
                            )
                        }) {
                            // A null content description leaves this icon with no label for
                            // accessibility services.
                            Icon(
                                imageVector = Icons.Default.Info,
                                contentDescription = null
                            )
                        }
                    }
                },
                scrollBehavior = topBarScrollBehavior,
            )
        }
    ) { paddings ->
        when (state) {
            is ActivityDetailsState.LoadedState -> {
                // `details` came from a safe cast, so its type stays nullable even in this branch;
                // the check lets it be passed as non-null.
                if (details != null) {
                    ActivitySummary(
                        modifier = Modifier.padding(paddings),
                        activity = details,
                    )
                }
            }
            is ActivityDetailsState.LoadingState -> LoadingContent()
            is ActivityDetailsState.ErrorState -> {
                // Only a subtitle is shown, and the screen offers no way to reload.
                TitleAndSubtitle(
                    modifier = Modifier.fillMaxWidth(),
                    subtitle = stringResource(id = R.string.activity_error_loading_details)
                )
            }
        }
    }
}

@Composable
fun ActivitySummary(
    modifier: Modifier = Modifier,
    activity: ActivityDetails
) {
    // The caller's modifier carries the scaffold padding, so the name, description and list all
    // sit inside it.
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = activity.name,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            fontWeight = FontWeight.Bold
        )

        Text(
            text = activity.description,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The padding surrounds the whole list; rows are stacked with no gap, so the rounded
        // shapes alone set rows apart.
        LazyColumn(contentPadding = PaddingValues(16.dp)) {
            itemsIndexed(activity.properties) { index, property ->
                PropertyRow(
                    property = property,
                    position = ListPosition.from(index, activity.properties.size),
                )
            }
        }
    }
}

@Composable
fun PropertyRow(
    property: DynamicProperty,
    position: ListPosition,
) {
    val cornerRadius = listCornerRadius()
    // `clip` comes before `background`, so the surface colour is painted inside the clipped shape;
    // in the reverse order the corners would stay square.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(listPositionShape(position, cornerRadius))
            .background(MaterialTheme.colorScheme.surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing label shows as blank text. The weight gives the label whatever width the
            // value leaves, which keeps the value at the right edge.
            Text(
                text = property.label ?: "",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The unweighted value is measured first, so a long value narrows the space left for
            // the label.
            Text(
                text = property.formatValue(),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right
            )
        }
    }
}
