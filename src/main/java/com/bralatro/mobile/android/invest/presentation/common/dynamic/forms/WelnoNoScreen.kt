/*
 * Runs a server-driven, multi-page form screen. WelnoNoScreen gets a DynamicFormViewModel and a
 * LoginViewModel from Hilt and turns user input into FormAction events. The form view model
 * answers with FormEvent effects, which the screen maps to navigation callbacks, a retry sheet, a
 * sign-in call or a local completion state. Depending on uiState and that completion, it shows a
 * spinner, a completion view, an introduction page or a DynamicFormPage. DynamicFormPage arranges
 * the top bar, content and footer, and DynamicFormField picks a widget composable for each widget
 * type.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.dialogs.CloseRegistrationDialog as InfoBottomSheet
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.domain.dynamic.forms.FormCompletion
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import com.bralatro.mobile.android.invest.domain.nortefen.model.CheckBox
import com.bralatro.mobile.android.invest.domain.nortefen.model.DatePicker
import com.bralatro.mobile.android.invest.domain.nortefen.model.Explanation
import com.bralatro.mobile.android.invest.domain.nortefen.model.IntroductionPage
import com.bralatro.mobile.android.invest.domain.nortefen.model.Markdown
import com.bralatro.mobile.android.invest.domain.nortefen.model.Picker
import com.bralatro.mobile.android.invest.domain.nortefen.model.Slider
import com.bralatro.mobile.android.invest.domain.nortefen.model.TextButton
import com.bralatro.mobile.android.invest.domain.nortefen.model.TextField
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker.PickerFormWidget
import com.bralatro.mobile.android.invest.presentation.features.login.LoginEvent2
import com.bralatro.mobile.android.invest.presentation.features.login.LoginViewModel
import app.ui.components.AppScaffold
import app.ui.components.LoadingIndicator
import app.ui.components.BottomSheet as ModalSheet
import app.ui.components.TextButton as PrimaryButton
import app.ui.components.rememberBottomSheetState as rememberModalSheetState
import app.welnono.DynamicFormProgress
import welnono.showRetryError
import app.nortefen.model.PrileLinProxy
import app.nortefen.model.RenamableWidget
import nortefen.ui.NorteFen
import app.core.isNotNull
import app.pelvovio.CheckBoxFormWidget
import app.pelvovio.DatePickerFormWidget
import pelvovio.ExplanationFormWidget
import pelvovio.IntroductionPageContent
import app.pelvovio.SliderFormWidget
import app.pelvovio.TextButtonFormWidget
import app.pelvovio.TextFieldFormWidget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import markdown.MarkdownText
import app.presentation.core.ConfigureSideEffects
import theme.success

/**
 * Hosts one form flow; the callbacks are the only way out of it, and the form view model decides
 * when each is called through its effects.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun WelnoNoScreen(
    navigateTo: (formUri: String, pageName: String) -> Unit,
    showAccounts: () -> Unit,
    openDestination: (deepLink: String) -> Unit,
    navigateUp: () -> Unit,
    closeScreen: () -> Unit,
) {
    val viewModel: DynamicFormViewModel = hiltViewModel()
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // uiState can lag while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val loginViewModel: LoginViewModel = hiltViewModel()
    // The sheet starts hidden and is only shown by a NotifyError effect.
    val modalSheetState = rememberModalSheetState(true, initialValue = SheetValue.Hidden)
    // Once set by NotifyFormCompletion, this replaces the form with CompletionContent and makes
    // Back close the screen; it is kept with remember only, not saved state.
    var completion: FormCompletion? by remember { mutableStateOf(null) }
    // uiState is read when the resume happens, so the flag of the page shown at that moment
    // decides; a null pageConfig or a null flag means no refresh.
    LocalLifecycleObserver(
        key = "RefreshOnResume",
        onResume = {
            val shouldRefresh = uiState.pageConfig?.refreshOnResume ?: false
            if (shouldRefresh) {
                viewModel.setEvent(FormAction.Refresh)
            }
        }
    )

    // After completion, Back skips the view model and closes the whole screen; before it, the view
    // model decides, and it may answer with a NavigateBack effect.
    BackHandler {
        if (completion.isNotNull()) {
            closeScreen()
        } else {
            viewModel.setEvent(FormAction.NavigateUp)
        }
    }
    // A successful sign-in from a LoginUser effect reaches the user through this path, as
    // showAccounts.
    ConfigureLoginSideEffects(loginViewModel.effects, showAccounts)
    // Maps each form effect to UI work; LoginUser hands the credentials to loginViewModel, whose
    // result comes back through ConfigureLoginSideEffects.
    ConfigureSideEffects(effectFlow = viewModel.effects) { effect ->
        when (effect) {
            is FormEvent.NavigateTo ->
                navigateTo(effect.formUri, effect.pageName)
            is FormEvent.NotifyError ->
                modalSheetState.show()
            is FormEvent.LoginUser ->
                loginViewModel.signIn(effect.email, effect.password)
            is FormEvent.NavigateBack ->
                navigateUp()
            is FormEvent.NavigateHome ->
                showAccounts()
            is FormEvent.NotifyFormCompletion ->
                completion = effect.formCompletion
        }
    }

    // The sheet body reads uiState.errorDescription when it is drawn, so it shows the latest error
    // text.
    ModalSheet(
        modifier = Modifier.fillMaxWidth(),
        sheetState = modalSheetState,
        bottomSheetContent = {
            showRetryError(message = uiState.errorDescription) {
                // The sheet is hidden before the refresh is sent, so a new error can show the
                // sheet again.
                modalSheetState.hide()
                viewModel.setEvent(FormAction.Refresh)
            }
        }
    )
    // Precedence is loading, then completion, then page: if isLoadingForm is true while a
    // completion is set, the spinner still wins.
    Crossfade(targetState = uiState.isLoadingForm, label = "DynamicFormCrossfade") { isLoading ->
        if (isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoadingIndicator(
                    modifier = Modifier.size(64.dp)
                )
                // The message line appears only while the view model supplies a non-null upload
                // message.
                uiState.uploadingSubmissionMessage?.let { message ->
                    Text(
                        text = message,
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.h6
                    )
                }
            }
        } else if (completion.isNotNull()) {
            // The branch has just checked completion for null, and the completion's CTA ends the
            // flow through closeScreen.
            CompletionContent(completion!!, closeScreen)
        } else {
            // A null pageConfig renders nothing; an introduction page renders only when its first
            // component is an IntroductionPage, otherwise the area stays empty.
            uiState.pageConfig?.let { page ->
                if (page.isIntroductionPage ?: false) {
                    (page.components.firstOrNull() as? IntroductionPage)?.run {
                        IntroductionPageContent(
                            introductionPage = this,
                            onPrimaryAction = {
                                viewModel.setEvent(FormAction.Continue)
                            },
                        )
                    }
                } else {
                    // isSubmittingForm is passed as isLoadingFrom and enableCtaButton as the form
                    // enable flag, so the same flag gates both inputs and the CTA. onReorder turns
                    // an index into the name of the component at that index. For example,
                    // fromIndex 2 and toIndex 0 send
                    // RemoveDuplicatedPageWidgets(page.components[2].name, 0), so fromIndex must
                    // be a valid index into page.components.
                    DynamicFormPage(
                        page = page,
                        widgetsPerSection = uiState.extraPelvoVio,
                        progress = uiState.progress,
                        enableCtaButton = uiState.enableCtaButton,
                        isLoadingFrom = uiState.isSubmittingForm,
                        onFieldChange = { name, value ->
                            viewModel.setEvent(
                                FormAction.SaveProperty(
                                    name,
                                    value
                                )
                            )
                        },
                        onSubmit = { viewModel.setEvent(FormAction.Continue) },
                        onLinkClicked = openDestination,
                        onBack = { viewModel.setEvent(FormAction.NavigateUp) },
                        closeScreen = closeScreen,
                        onInfoClick = { name ->
                            // The info opens on the page itself; the view model has no action for it.
                        },
                        onReorder = { fromIndex, toIndex ->
                            viewModel.setEvent(
                                FormAction.RemoveDuplicatedPageWidgets(
                                    page.components[fromIndex].name,
                                    toIndex
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}

// Only a RetryEvent is expected from the login flow; it continues with onLoginSuccess.
@Composable
fun ConfigureLoginSideEffects(
    loginEvents: Flow<LoginEvent2>,
    onLoginSuccess: () -> Unit,
) {
    // Keyed on Unit, the collection starts once per composition lifetime, and a different flow
    // passed later is not collected.
    LaunchedEffect(Unit) {
        // Both RetryEvent and ResetEvent lead to onLoginSuccess; any other event throws
        // UnsupportedOperationException, which ends the collection and leaves the effect's
        // coroutine with that exception.
        loginEvents.onEach { event ->
            if (event !is LoginEvent2.RetryEvent && event !is LoginEvent2.ResetEvent) {
                throw UnsupportedOperationException("No expected login result: $event")
            }
            onLoginSuccess()
        }.collect()
    }
}

/**
 * Lays out one form page inside a scaffold and holds two pieces of UI-only state: whether the
 * close dialog is open and whether an info item has been opened.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun DynamicFormPage(
    page: Page,
    widgetsPerSection: Map<String, Map<Int, List<RenamableWidget>>>,
    progress: DynamicFormProgress?,
    enableCtaButton: Boolean,
    isLoadingFrom: Boolean,
    onFieldChange: (String, String) -> Unit,
    onSubmit: () -> Unit,
    onLinkClicked: (deepLink: String) -> Unit,
    onBack: () -> Unit,
    closeScreen: () -> Unit,
    onInfoClick: (name: String) -> Unit,
    onReorder: (fromIndex: Int, toIndex: Int) -> Unit,
) {
    // Set to true from the top bar's tracker action; the dialog gets the setter so it can close
    // itself, plus closeScreen to leave the flow.
    val (openTracker, setOpenTracker) = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // It becomes true on the first info click and is not reset here; both the footer and the
    // content read it through isOpenInfo.
    var openInfo by remember { mutableStateOf(false) }
    // This scope is bound to the page's composition and is handed to the content for its own
    // coroutine work.
    val coroutineScope = rememberCoroutineScope()
    // The footer and the content share onFieldChange and onSubmit, so input from either area
    // reaches the same view model actions.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            FormPageTopBar(
                page = page,
                isLoadingFrom = isLoadingFrom,
                onBack = onBack,
                onShowTracker = { setOpenTracker(true) }
            )
        },
        bottomBar = {
            BottomButtonsNavigationPanel(
                footerComponents = page.footerComponents,
                enableCtaButton = enableCtaButton,
                isOpenInfo = openInfo,
                onFieldChange = onFieldChange,
                navigateTo = onLinkClicked,
                onSubmit = onSubmit,
            )
        },
        content = {
            FormPageContent(
                progress = progress,
                page = page,
                widgetsPerSection = widgetsPerSection,
                onFieldChange = onFieldChange,
                onInfoClick = { name ->
                    onInfoClick(name)
                    openInfo = true
                },
                onLinkClicked = onLinkClicked,
                enableForm = enableCtaButton,
                isOpenInfo = openInfo,
                focusManager = focusManager,
                coroutineScope = coroutineScope,
                onReorder = onReorder,
                onSubmit = onSubmit
            )
        }
    )
    // The dialog is placed after the scaffold so it draws on top of the page.
    InfoBottomSheet(openTracker, setOpenTracker, closeScreen)
}

/**
 * Shows the completion result centered across the width, with its single button as the only
 * action.
 */
@Composable
fun CompletionContent(completion: FormCompletion, onDone: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The weights 3f here and 2f below split the free height 3:2, so the block sits a little
        // below the middle; with 500dp to spare, 300dp goes above and 200dp below.
        Spacer(modifier = Modifier.weight(3f))
        // The contentDescription is null, so accessibility services skip the icon and the title
        // text below carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_check_medium),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = MaterialTheme.colors.success,
        )
        Text(
            text = completion.title,
            modifier = Modifier.padding(top = 24.dp),
            style = MaterialTheme.typography.h6,
        )
        Text(
            text = completion.detail,
            modifier = Modifier.padding(top = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        Spacer(modifier = Modifier.weight(2f))
        // The button is always enabled and just calls onDone.
        PrimaryButton(modifier = Modifier.fillMaxWidth(), text = completion.ctaTitle, enabled = true, onClick = onDone)
    }
}

/**
 * Dispatches on the widget's type. Each input widget reports a (name, value) pair, which becomes a
 * one-element list with the value as a string, and the inverse of enableForm is passed as each
 * widget's disabled, read-only or loading flag.
 */
@Composable
fun DynamicFormField(
    widget: RenamableWidget,
    modifier: Modifier,
    path: String,
    onFormFieldChange: (List<String>, String) -> Unit,
    onRemoveListField: () -> Unit = {},
    onAddListField: () -> Unit = {},
    onKeyboardDone: () -> Unit = {},
    onImageClicked: (name: String) -> Unit,
    onBadgeClick: (name: String) -> Unit = {},
    enableForm: Boolean = false,
    onLinkClicked: (deepLink: String) -> Unit = {},
    onSubmit: () -> Unit = {},
) {
    // path is passed as owner only to the input widgets; Explanation, TextButton, Markdown and
    // PrileLinProxy don't receive it.
    when (widget) {
        is Explanation ->
            ExplanationFormWidget(modifier, widget)
        is Picker ->
            PickerFormWidget(
                modifier = modifier,
                owner = path,
                config = widget,
                isLoading = !enableForm,
                onValueChange = { name, value -> onFormFieldChange(listOf(name), value.toString()) },
                showLoading = {},
            )
        is Slider ->
            SliderFormWidget(
                modifier = modifier,
                owner = path,
                config = widget,
                disabled = !enableForm,
                onValueChange = { name, value -> onFormFieldChange(listOf(name), value.toString()) }
            )
        is TextField ->
            TextFieldFormWidget(
                modifier = modifier,
                owner = path,
                config = widget,
                isEnabled = enableForm,
                onValueChange = { name, value -> onFormFieldChange(listOf(name), value.toString()) },
                onFocusNext = onKeyboardDone,
                clearFocus = onKeyboardDone,
                onContinue = onSubmit
            )
        is TextButton ->
            TextButtonFormWidget(
                modifier = modifier,
                config = widget,
                disabled = !enableForm,
                onClick = { onSubmit() },
                onDuplicate = onAddListField
            )
        is CheckBox ->
            CheckBoxFormWidget(
                modifier = modifier,
                owner = path,
                config = widget,
                readOnly = !enableForm,
                onValueChange = { name, value -> onFormFieldChange(listOf(name), value.toString()) }
            )

        is DatePicker ->
            DatePickerFormWidget(
                modifier = modifier,
                owner = path,
                config = widget,
                readOnly = !enableForm,
                onValueChange = { name, value -> onFormFieldChange(listOf(name), value.toString()) }
            )
        is Markdown -> {
            // Markdown is rendered straight from widget.body in the body1 style, without an input
            // callback.
            MarkdownText(
                content = widget.body,
                modifier = modifier,
                style = MaterialTheme.typography.body1
            )
        }
        is PrileLinProxy -> {
            // The proxy's single prileLin is wrapped in a list for NorteFen. The lambda is
            // remembered per onImageClicked, so it stays the same object until that callback
            // changes.
            NorteFen(
                modifier = modifier,
                widgets = listOf(widget.prileLin),
                openDestination = remember(onImageClicked) { { onImageClicked(it) } }
            )
        }
        // Introduction pages are rendered by WelnoNoScreen.
        is IntroductionPage -> Unit
    }
}
