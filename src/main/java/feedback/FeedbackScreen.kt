/*
 * Renders the feedback form, a loading state or a confirmation state from the view model's UI
 * state, and sends user input back through the view model's setEvent. Back presses, the top bar's
 * navigate-up action and the confirmation's Done button all share one lambda. That lambda hides
 * the keyboard when it is shown and otherwise navigates up. In a separate path, every value
 * emitted on the view model's effects flow hides the keyboard and shows a short error snackbar on
 * the scaffold that the form uses.
 */
package feedback

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.dropdown.DropdownMenuBox
import app.ui.components.AppScaffold
import app.ui.components.GenericScreenWithButton
import app.ui.components.LoadingContent
import app.ui.components.SmallTopBar
import app.ui.components.showSnackbarWithDefaults
import theme.focusedIndicator
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * The opt-in is needed for WindowInsets.isImeVisible.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeedbackScreen(
    model: FeedbackViewModel = hiltViewModel(),
    navigateUp: () -> Unit
) {
    // collectAsState recomposes the screen on every new uiState value, so loading, submitted and
    // the form fields always come from the latest state.
    val uiState by model.uiState.collectAsState()
    val scaffoldState = rememberScaffoldState()
    // This may be null, and every use below goes through ?. so the keyboard is simply not hidden
    // when there is no controller.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Read during composition. The lambda below is keyed on it, so it is rebuilt whenever the
    // keyboard shows or hides instead of keeping a stale value.
    val isImeVisible = WindowInsets.isImeVisible
    // Back first hides the keyboard when it is shown, otherwise navigates up
    val navigateUpOrHideKeyboard: () -> Unit = remember(isImeVisible, keyboardController, navigateUp) {
        {
            // The second press after the keyboard has hidden is the one that navigates.
            if (isImeVisible) keyboardController?.hide()
            else navigateUp()
        }
    }
    // While loading, back is not intercepted here and falls through to whatever other handling
    // exists.
    BackHandler(enabled = !uiState.isLoading, onBack = navigateUpOrHideKeyboard)

    // The same snackbarHostState drives the form's scaffold, so error snackbars appear there.
    ConfigureSideEffects(effects = model.effects, snackbarHostState = scaffoldState.snackbarHostState)

    // The order of the cases matters: loading wins over submitted, and the form shows only when
    // neither is true.
    when {
        uiState.isLoading -> LoadingContent()
        // Done uses the shared lambda, so with the keyboard up the first tap only hides it.
        uiState.submitted -> ConfirmationScreen(onDone = navigateUpOrHideKeyboard)
        else -> FeedbackContent(
            topics = uiState.topics,
            selectedTopic = uiState.selectedTopic,
            message = uiState.message,
            submitEnabled = uiState.selectedTopic != -1 && uiState.message.isNotBlank(),
            scaffoldState = scaffoldState,
            onEvent = model::setEvent,
            navigateUp = navigateUpOrHideKeyboard
        )
    }
}

/**
 * Collects view effects for the life of the composition and turns each one into an error message.
 */
@Composable
private fun ConfigureSideEffects(effects: Flow<FeedbackRoute>, snackbarHostState: SnackbarHostState) {
    // This scope is tied to the composition and is passed to showSnackbarWithDefaults so the
    // snackbar work runs in it.
    val scope = rememberCoroutineScope()
    // The string is resolved per emission from the current context.
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The Unit key starts collection once. A new effects flow passed later is not picked up, and
    // collection is cancelled when this leaves the composition.
    LaunchedEffect(Unit) {
        // The emitted value itself is ignored, so any effect leads to the same error message.
        effects.onEach {
            // The keyboard is hidden before the snackbar is shown.
            keyboardController?.hide()
            showSnackbarWithDefaults(
                scope = scope,
                snackbarHostState = snackbarHostState,
                message = context.getString(R.string.message_centre_error_sending_message),
                duration = SnackbarDuration.Short
            )
        }.collect()
    }
}

/**
 * The opt-in allows the experimental Material3 API used by the top bar's scroll behaviour.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun FeedbackContent(
    modifier: Modifier = Modifier,
    topics: List<String>,
    selectedTopic: Int,
    message: String,
    submitEnabled: Boolean,
    scaffoldState: ScaffoldState,
    onEvent: (FeedbackEvent) -> Unit,
    navigateUp: () -> Unit
) {
    // When submit is disabled, the top bar actions get ContentAlpha.disabled, and full opacity
    // otherwise.
    val contentAlpha = if (submitEnabled) 1f else ContentAlpha.disabled
    // Both handlers are remembered per onEvent, so the same instances survive recomposition until
    // onEvent changes.
    val onTopicChanged = remember(onEvent) { TopicChangedHandler(onEvent) }
    val onMessageChanged = remember(onEvent) { MessageChangedHandler(onEvent) }
    // The topBar slot receives the scroll behaviour as it and passes it on to SmallTopBar. The
    // actions build TopBarContent and apply it to the actions scope.
    AppScaffold(
        scaffoldState = scaffoldState,
        topBar = {
            SmallTopBar(
                title = stringResource(R.string.settings_submit_feedback),
                navigateUp = navigateUp,
                scrollBehavior = it,
                actions = { TopBarContent(onEvent = onEvent, alpha = contentAlpha)(this) }
            )
        }
    ) { padding ->
        Column(
            modifier = modifier
                .padding(padding)
                .imePadding()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // selectedTopic may be -1, which the screen treats as no topic when it enables submit.
            DropdownMenuBox(
                Modifier.fillMaxWidth(),
                labelRes = R.string.message_centre_select_topic,
                selectedIndex = selectedTopic,
                onSelect = onTopicChanged,
                items = topics
            )
            // weight(1f) lets the field take the column height left after the dropdown. imePadding
            // on the column shrinks it above the keyboard.
            TextField(
                value = message,
                placeholder = PlaceholderContent,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f),
                textStyle = MaterialTheme.typography.body1,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = MaterialTheme.colors.onBackground,
                    backgroundColor = MaterialTheme.colors.surface,
                    focusedIndicatorColor = MaterialTheme.colors.focusedIndicator,
                    unfocusedIndicatorColor = MaterialTheme.colors.surface,
                    cursorColor = MaterialTheme.colors.onBackground
                ),
                onValueChange = onMessageChanged
            )
        }
    }
}

/**
 * This is shown once uiState.submitted is true and loading has finished.
 */
@Composable
private fun ConfirmationScreen(onDone: () -> Unit) {
    GenericScreenWithButton(
        iconRes = R.drawable.ic_confetti,
        titleRes = R.string.send_us_feedback_confirmation_title,
        description = ConfirmationContent,
        buttonTextRes = R.string.done,
        buttonAction = onDone
    )
}
