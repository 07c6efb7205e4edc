/*
 * Renders a goal's detail screen in Compose and passes user actions back to a view model.
 * GoalDetailsScreen collects the view model's UI state and sends GoalRefresh whenever the screen
 * resumes. It reacts to one-off effects by navigating up or by handing account, goal and attribute
 * ids to the caller's edit callback. Depending on the state, it shows a loader, an error message
 * with retry, or a scaffold built from GoalDetailsContent, GoalDetails and GoalDetailsField rows,
 * with GoalDetailsActions as the bottom bar. Deletion first sets a saveable flag that shows
 * DeleteGoalDialog, and only the dialog's confirm button forwards DeleteGoal through setEvent.
 * GoalCard is a separate clickable summary that adds a completed label or a progress bar depending
 * on the status.
 */
package goals.details.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nortefen.model.ButtonStyle as ButtonType
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.presentation.features.goals.details.GoalDetailsViewModel
import components.ActionButton
import components.Header
import app.ui.components.LinkButton
import app.ui.components.ListPosition
import app.ui.components.LoadingContent
import components.cardGroup
import app.ui.components.fadingEdges
import app.ui.components.toShape
import org.threeten.bp.LocalDate
import date.parseDate
import app.goals.ui.ShowErrorMessage
import formatting.getDateText
import formatting.getSignificantAmountText
import formatting.toAccountName
import goals.details.ui.GoalDetailsUiState.EmptyContent as ErrorState
import goals.details.ui.GoalDetailsUiState.LoadedContent as LoadedState
import goals.details.ui.GoalDetailsUiState.ErrorContent as LoadingState
import goals.details.ui.GoalDetailsEffect.EditGoal
import goals.details.ui.GoalDetailsEffect.GoalMarkedComplete
import goals.details.ui.GoalEvent.DeleteGoal
import goals.details.ui.GoalEvent.EditAttribute
import goals.details.ui.GoalEvent.GoalRefresh
import goals.details.ui.GoalEvent.MarkComplete
import invest.account.AccountType
import app.skeleton.shimmer as placeholder
import money.Money
import app.model.TaskStatus
import theme.AppTheme
import theme.textPrimary
import theme.textSecondary
import app.core.isNotNull
import androidx.hilt.navigation.compose.hiltViewModel as baseViewModel
import app.presentation.core.ConfigureSideEffects

/**
 * Asks for confirmation before deleting. Tapping outside or pressing cancel calls onDismiss. The
 * confirm button only passes the DeleteGoal event up, so the caller decides when to hide the
 * dialog and forward the event.
 */
@Composable
fun DeleteGoalDialog(
    onDismiss: () -> Unit,
    onDelete: (GoalEvent) -> Unit
) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = { onDelete(DeleteGoal) }) {
                Text(text = stringResource(id = R.string.goal_delete))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(id = android.R.string.cancel))
            }
        },
        title = { Text(text = stringResource(id = R.string.goal_delete)) },
        text = { Text(text = stringResource(id = R.string.goal_delete_confirmation)) }
    )
}

/**
 * The view model defaults to one from hiltViewModel. editGoalAttribute receives accountId, goalId
 * and attributeId in that order, taken from an EditGoal effect.
 */
@Composable
fun GoalDetailsScreen(
    viewModel: GoalDetailsViewModel = baseViewModel(),
    editGoalAttribute: (String, String, String) -> Unit,
    navigateUp: () -> Unit
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps the dialog flag across configuration changes, so rotating the device
    // while confirming a delete does not drop the dialog.
    val showDeleteDialog = rememberSaveable { mutableStateOf(false) }

    // The onResume callback reloads the goal each time the screen returns to the foreground, for
    // example after the edit callback has navigated away and back.
    LocalLifecycleObserver(onResume = { viewModel.setEvent(GoalRefresh) })

    // Effects are handled once each. A completed goal leaves the screen, and EditGoal hands its
    // ids to the caller instead of navigating here.
    ConfigureSideEffects(effectFlow = viewModel.effects) { event ->
        when (event) {
            is GoalMarkedComplete -> navigateUp()
            is EditGoal -> editGoalAttribute(event.accountId, event.goalId, event.attributeId)
        }
    }

    // Shows a spinner while the goal is updated, an error message on failure, otherwise the details.
    AnimatedContent(targetState = state.goalUpdateInProgress to state.errorState) { (update, error) ->
        if (update) {
            // The update flag is checked before the error, so an error held in state stays hidden
            // until the update finishes. Because the target state is a pair, a change to either
            // part starts the animation.
            LoadingContent()
        } else if (error != null) {
            // The description is chosen by subtype: ErrorState shows the get-details text,
            // LoadingState the mark-complete text and LoadedState the delete text. The second
            // argument retries by sending GoalRefresh, and the third navigates up.
            ShowErrorMessage(
                when (error) {
                    is ErrorState -> stringResource(id = R.string.goal_get_details_error_description)
                    is LoadingState -> stringResource(id = R.string.goal_mark_complete_error_description)
                    is LoadedState -> stringResource(id = R.string.goal_delete_error_description)
                },
                { viewModel.setEvent(GoalRefresh) },
                navigateUp
            )
        } else {
            // While goal is null, the title falls back to an empty string and isCompleted is
            // false, so the mark-complete button is shown. The delete link only raises the dialog
            // flag and sends nothing by itself.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    Header(
                        title = state.goal?.name.orEmpty(),
                        onNavigateUp = navigateUp
                    )
                },
                bottomBar = {
                    GoalDetailsActions(
                        isCompleted = state.goal?.status == TaskStatus.COMPLETED,
                        onDelete = { showDeleteDialog.value = true },
                        onEvent = viewModel::setEvent
                    )
                },
                content = { padding ->
                    GoalDetailsContent(
                        modifier = Modifier.padding(padding),
                        state = state,
                        onEditAttribute = { attribute -> viewModel.setEvent(EditAttribute(attribute)) }
                    )
                }
            )
        }
    }

    // The dialog sits outside AnimatedContent, so it can be drawn over whichever branch is
    // showing. Confirming clears the flag before forwarding the event, so the dialog closes even
    // if the delete then fails and the error branch appears.
    if (showDeleteDialog.value) {
        DeleteGoalDialog(
            onDismiss = { showDeleteDialog.value = false },
            onDelete = {
                showDeleteDialog.value = false
                viewModel.setEvent(it)
            }
        )
    }
}

/**
 * Stacks five rows as one card group in the order HEAD, BODY, BODY, BODY, TAIL, which decides each
 * row's clip shape and padding. Each editable row sends a fixed attribute key to onEditAttribute.
 * A completed goal makes every row non-editable.
 */
@Composable
fun GoalDetails(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    name: String,
    goalTypeLabel: String,
    accountType: AccountType?,
    targetAmount: Money?,
    targetDate: LocalDate?,
    isCompleted: Boolean,
    onEditAttribute: (String) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .cardGroup()
    ) {

        GoalDetailsField(
            position = ListPosition.HEAD,
            isLoading = isLoading,
            title = stringResource(id = R.string.goal_name_label),
            value = name,
            isEditable = !isCompleted,
            onChange = { onEditAttribute("setGoalName") }
        )
        GoalDetailsField(
            position = ListPosition.BODY,
            isLoading = isLoading,
            title = stringResource(id = R.string.goal_type_label),
            value = goalTypeLabel,
            isEditable = !isCompleted,
            onChange = { onEditAttribute("setGoalType") }
        )
        // A null amount shows an empty value. Otherwise the text comes from
        // getSignificantAmountText with null as its second argument.
        GoalDetailsField(
            position = ListPosition.BODY,
            isLoading = isLoading,
            title = stringResource(id = R.string.goal_target_amount_label),
            value = targetAmount?.let { money -> getSignificantAmountText(money, null) } ?: "",
            isEditable = !isCompleted,
            onChange = { onEditAttribute("setGoalAmount") }
        )
        // Unlike the amount, a null date shows a dash rather than an empty value. getDateText
        // receives false as its second argument.
        GoalDetailsField(
            position = ListPosition.BODY,
            isLoading = isLoading,
            title = stringResource(id = R.string.goal_target_date_label),
            value = targetDate?.let { getDateText(it, false) } ?: "-",
            isEditable = !isCompleted,
            onChange = { onEditAttribute("changeGoalTargetDate") }
        )
        // This row has no onChange, so it is never clickable and never shows the edit icon,
        // whatever isEditable says. toAccountName is called on the nullable accountType.
        GoalDetailsField(
            position = ListPosition.TAIL,
            isLoading = isLoading,
            title = stringResource(id = R.string.goal_account_type_label),
            value = accountType.toAccountName(),
            isEditable = !isCompleted
        )
    }
}

/**
 * A row is clickable only when it has a handler and is editable. The edit icon additionally
 * requires not loading. Example: onChange set, isEditable true and isLoading true gives a
 * clickable row without an icon.
 */
@Composable
fun GoalDetailsField(
    modifier: Modifier = Modifier,
    position: ListPosition,
    isLoading: Boolean,
    title: String,
    value: String,
    isEditable: Boolean,
    onChange: (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(position.toShape())
            .background(MaterialTheme.colors.surface)
            .clickable(
                enabled = onChange.isNotNull() && isEditable,
                role = Role.Button,
                onClick = { onChange?.invoke() }
            )
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                // Only the tail item gets bottom padding
                bottom = when (position) {
                    // HEAD and BODY rows pad only on top, so two stacked rows are separated by a
                    // single 16dp gap rather than 32dp. The TAIL row adds 16dp at the bottom to
                    // close the card.
                    ListPosition.TAIL -> 16.dp
                    else -> 0.dp
                }
            ),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = title,
                modifier = Modifier.placeholder(isLoading),
                color = MaterialTheme.colors.textPrimary,
                style = MaterialTheme.typography.caption
            )
            Text(
                text = value,
                color = MaterialTheme.colors.textPrimary,
                style = MaterialTheme.typography.body1
            )
        }
        if (onChange.isNotNull() && !isLoading && isEditable) {
            Icon(
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp),
                tint = MaterialTheme.colors.primary
            )
        }
    }
}

/**
 * Mark complete is sent directly as MarkComplete, while delete goes through onDelete so the caller
 * can ask for confirmation first. The delete link is always shown, and mark complete is hidden
 * once the goal is completed.
 */
@Composable
fun GoalDetailsActions(
    modifier: Modifier = Modifier,
    isCompleted: Boolean,
    onDelete: () -> Unit,
    onEvent: (GoalEvent) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!isCompleted) {
            ActionButton(
                modifier = Modifier.padding(bottom = 8.dp),
                type = ButtonType.GHOST,
                text = stringResource(id = R.string.goal_mark_as_complete),
                onClick = { onEvent(MarkComplete) }
            )
        }
        LinkButton(
            text = stringResource(id = R.string.goal_delete),
            onClick = onDelete
        )
    }
}

@Composable
fun GoalDetailsContent(
    modifier: Modifier = Modifier,
    state: GoalDetailsViewState,
    onEditAttribute: (String) -> Unit
) {
    // The same scroll state drives both verticalScroll and fadingEdges, so the faded edges follow
    // the scroll position.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .fadingEdges(scrollState, 0, 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // goal may be null, in which case the rows receive an empty name, a null amount and date,
        // and a not-completed status.
        val goal = state.goal
        GoalDetails(
            modifier = Modifier.padding(horizontal = 16.dp),
            isLoading = state.isLoading,
            name = goal?.name ?: "",
            goalTypeLabel = state.goalTypeLabel,
            accountType = state.accountType,
            targetAmount = goal?.targetAmount,
            // An unparsable date is shown as missing
            targetDate = goal?.targetDate?.let { runCatching { it.parseDate() }.getOrNull() },
            isCompleted = goal?.status == TaskStatus.COMPLETED,
            onEditAttribute = onEditAttribute
        )
        // The target-amount disclaimer sits under the card, narrower than it by 32dp on each side,
        // and is hidden behind the placeholder while loading.
        Text(
            text = stringResource(id = R.string.goal_target_amount_disclaimer),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .placeholder(state.isLoading),
            color = MaterialTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
    }
}

@Composable
fun GoalCard(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    title: String,
    subtitle: String,
    status: TaskStatus,
    progress: GoalProgress,
    onClick: () -> Unit
) {
    // The whole card, including the ripple from clickable, is drawn inside AppTheme(false), so the
    // MaterialTheme colours used below come from that theme rather than from the caller's.
    AppTheme(false) {
        Column(
            modifier = modifier.clickable(onClick = onClick)
        ) {
            Text(
                text = title,
                modifier = Modifier.placeholder(isLoading),
                color = MaterialTheme.colors.textPrimary,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = subtitle,
                modifier = Modifier.placeholder(isLoading),
                color = MaterialTheme.colors.textSecondary,
                style = MaterialTheme.typography.caption
            )
            // Only COMPLETED and IN_PROGRESS add a third element. Any other status shows just the
            // title and subtitle, and progress is then unused.
            when (status) {
                TaskStatus.COMPLETED -> Text(
                    text = stringResource(id = R.string.goal_completed),
                    color = MaterialTheme.colors.textSecondary,
                    style = MaterialTheme.typography.caption
                )
                TaskStatus.IN_PROGRESS -> GoalProgressBar(progress = progress)
                else -> Unit
            }
        }
    }
}
