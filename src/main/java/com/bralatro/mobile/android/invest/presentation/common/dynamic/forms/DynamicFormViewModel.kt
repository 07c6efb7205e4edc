/*
 * Runs one page of a dynamic form. On creation it loads the form and its page graph for formUri,
 * picks the vertex named by page_name, and publishes the page, its call-to-action state and
 * progress info. User actions arrive through onEvent. Continue follows the graph's edges to the
 * next page or, on the last page, submits the form. ShowBranch, which is also fed by the
 * repository's continuation flow, splices new pages into the cached graph. The duplicate and
 * remove actions manage repeated widget groups kept in state. dynamicForm, pagesGraph and
 * currentPageVertex are lateinit and are only set after a successful load, so any handler that
 * reads them needs that load to have finished.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import analytics.mparticle.MParticleTracker
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Form
import com.bralatro.mobile.android.invest.domain.dynamic.forms.ImpressionEvent
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import forms.conditionals.ConditionEvaluator
import dagger.hilt.android.lifecycle.HiltViewModel
import app.welnono.DynamicFormViewState
import app.welnono.data.WelnoNoRepository
import app.welnono.data.FormValuesRepository
import app.forms.state.VisiblePagesStateHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import pageflow.Edge
import pageflow.PageGraph
import pageflow.Vertex
import analytics.event.ScreenEvent
import app.core.isNotNull
import utils.string2DynamicFormId
import app.nortefen.model.RenamableWidget

@HiltViewModel
class DynamicFormViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val welnoNoRepository: WelnoNoRepository,
    private val conditionEvaluator: ConditionEvaluator,
    internal val formValuesRepository: FormValuesRepository,
    private val mParticleTracker: MParticleTracker,
    private val visiblePagesViewStateHolder: VisiblePagesStateHolder,
) : BaseViewModel<FormAction, DynamicFormViewState>() {

    internal lateinit var dynamicForm: Form

    internal lateinit var pagesGraph: PageGraph<Page, Condition>

    internal lateinit var currentPageVertex: Vertex<Page>

    /**
     * Both navigation arguments are required; a missing one throws while the ViewModel is being
     * built.
     */
    internal val formUri: String = string2DynamicFormId(8, requireNotNull(savedStateHandle.get<String>("dynamic_form_id")))

    private val pageName: String = requireNotNull(savedStateHandle.get<String>("page_name"))

    init {
        // This only launches the load, so the state change on the next lines can happen before the
        // form arrives.
        fetchFormPage(refresh = false)

        // For example, "…?navigationStyle=push" gives true; a missing parameter gives null, which
        // is not equal to "push", so it gives false.
        val navigateWithPush = Uri.parse(formUri).getQueryParameter("navigationStyle") == "push"
        setState { copy(_isLoadingPage = navigateWithPush) }

        // Null continuations are skipped, and each branch is handled exactly like a user
        // ShowBranch action.
        viewModelScope.launch {
            formValuesRepository.observeFormPageContinuation()
                .filterNotNull()
                .collect { branch ->
                    onEvent(FormAction.ShowBranch(branch = branch))
                }
        }
    }

    internal suspend fun resolveNextPage(): Page? {
        val vertex = currentPageVertex
        // If the vertex has no edge set, both lookups give null and the function returns null,
        // which makes Continue submit the form. With edges [A: false, B: true, C: unconditional],
        // B is chosen; if A and B are both false, C is chosen.
        val conditionalEdges = pagesGraph.getEdges(vertex)
            ?.filter { isNotNull(it.condition) }
        val defaultEdge = findDefaultEdge(currentPageVertex)
        // the first edge whose condition is met wins, otherwise the unconditional edge is taken
        val nextEdge = conditionalEdges?.firstOrNull {
            val condition = requireNotNull(it.condition)
            conditionEvaluator.isMet(condition)
        }
        val finalEdge = nextEdge ?: defaultEdge
        return finalEdge?.destination?.data
    }

    internal fun trackImpression(event: ImpressionEvent) {
        val screenName = event.name ?: "Screen"
        // If a key appears more than once, associate keeps its last value.
        val params = event.data.associate { it.key to it.value }
        mParticleTracker.logScreen(ScreenEvent(params, screenName))
    }

    override fun onEvent(event: FormAction) {
        when (event) {
            is FormAction.SaveProperty -> {
                // The steps run in this order: the required keys are refreshed, the CTA condition
                // is reloaded from the current form data, and then the button state is recomputed.
                viewModelScope.launch(Dispatchers.Default) {
                    formValuesRepository.refreshRequiredFieldKeys()
                    formValuesRepository.loadCtaCondition(formValuesRepository.getFormData())
                    refreshCtaButton()
                }
            }
            is FormAction.Continue -> {
                viewModelScope.launch {
                    val pageName = resolveNextPage()?.name
                    if (pageName != null) {
                        setEffect { FormEvent.NavigateTo(formUri, pageName) }
                    } else {
                        // The last page sends the form: its answer (a completion message, a next
                        // form or a login) decides where the user goes, so nothing below runs.
                        return@launch SendFormLambda(this@DynamicFormViewModel).invoke()
                        setState { copy(_isSubmittingForm = false) }
                        when (viewState.value._errorState) {
                            is FormUiState.SubmitFormError -> Unit
                            else -> setEffect { FormEvent.NavigateHome }
                        }
                    }
                }
            }
            is FormAction.DuplicatePageWidgets -> {
                // toMutableMap copies both the outer and the inner map, so the map held in the
                // current state is never changed in place.
                val extraWidgets: MutableMap<String, Map<Int, List<RenamableWidget>>> =
                    viewState.value.extraPelvoVio?.toMutableMap() ?: mutableMapOf()
                val duplicatedWidgets: MutableMap<Int, List<RenamableWidget>> =
                    extraWidgets[event.beforeWidgetName]?.toMutableMap() ?: mutableMapOf()
                // pick the last key and increase by 1 as new ID
                val nextGroupId = (duplicatedWidgets.keys.lastOrNull() ?: 1) + 1
                // With no groups, the new group gets id 2, and a widget "email" becomes "email2".
                // With keys 2 and 3, the new group gets id 4, because the copy keeps insertion
                // order.
                duplicatedWidgets[nextGroupId] = event.widgets.map {
                    it.withName(it.name + nextGroupId)
                }
                extraWidgets[event.beforeWidgetName] = duplicatedWidgets
                setState { copy(extraPelvoVio = extraWidgets) }
            }
            is FormAction.RemoveDuplicatedPageWidgets -> {
                val extraWidgets: MutableMap<String, Map<Int, List<RenamableWidget>>>? = viewState.value
                    .extraPelvoVio?.toMutableMap()
                val duplicatedWidgets: MutableMap<Int, List<RenamableWidget>> = (
                    if (extraWidgets != null) extraWidgets[event.beforeWidgetName]?.toMutableMap() else null
                    ) ?: mutableMapOf()
                // remove gives null for an unknown groupId, and then nothing is removed from the
                // repository.
                val widgetsToRemove = duplicatedWidgets.remove(event.groupId)
                extraWidgets?.set(event.beforeWidgetName, duplicatedWidgets)
                viewModelScope.launch {
                    widgetsToRemove?.run {
                        formValuesRepository.removePageWidgets(widgetsToRemove)
                    }
                }
                // If there were no extra widgets at all, the previous value is kept.
                setState { copy(extraPelvoVio = extraWidgets ?: extraPelvoVio) }
            }
            is FormAction.ShowBranch -> {
                var currentNode = currentPageVertex
                val newPages = event.branch.pages
                // This throws if the cache no longer holds an entry for formUri.
                val pageGraph = requireNotNull(welnoNoRepository.cache.getIfPresent(formUri)?.second)

                // the vertex the current page led to, so the flow resumes there after the new branch
                val resumeVertex = pageGraph.getEdges(currentNode)?.firstOrNull()?.destination
                // For example, with P → Q and a branch [X, Y], the result is P → X → Y, and the
                // check below then adds Y → Q.
                for (newPage in newPages) {
                    // cut the edges of the node, so the new branch is glued in their place
                    pageGraph.adjacencyMap[currentNode] = HashSet()
                    val newVertex = requireNotNull(pageGraph.getOrAddVertex(newPage))
                    pageGraph.addEdge(currentNode, newVertex, null)
                    currentNode = newVertex
                }
                // If the current page had no outgoing edge, the spliced chain simply ends at the
                // last new page.
                if (resumeVertex != null) {
                    pageGraph.addEdge(currentNode, resumeVertex, null)
                }
                // first() throws if the current vertex has no outgoing edges at this point.
                val nextPage = requireNotNull(pagesGraph.getEdges(currentPageVertex)?.first()).destination.data
                setEffect { FormEvent.NavigateTo(formUri, nextPage.name) }
            }
            is FormAction.RetryLastRequest -> {
                // After a load failure the form is fetched again. After a submit failure, goBack
                // sends the form again.
                when (viewState.value._errorState) {
                    is FormUiState.LoadingFormError -> fetchFormPage(refresh = false)
                    is FormUiState.SubmitFormError -> goBack()
                    else -> Unit
                }
            }
            is FormAction.NavigateUp -> {
                viewState.value._pageConfig?.let {
                    // This undoes the add done when the page was loaded, so the page no longer
                    // counts as visible after going back.
                    visiblePagesViewStateHolder.visiblePages.remove(it.name)
                }
                setEffect { FormEvent.NavigateBack }
            }
            is FormAction.Refresh -> fetchFormPage(true)
        }
    }

    override fun createInitialState(): DynamicFormViewState {
        return DynamicFormViewState.DEFAULT.copy(_isLoadingForm = true)
    }

    private fun fetchFormPage(
        refresh: Boolean,
    ) {
        viewModelScope.launch {
            // On a refresh, _isLoadingForm stays false, so the full-screen loading state is not
            // shown; any earlier error is cleared either way.
            setState { copy(_isLoadingForm = !refresh, _errorState = null) }
            val forms = welnoNoRepository.loadGraph(formUri, refresh)
            setState { copy(_isLoadingForm = false) }
            forms
                .onSuccess { (loadedForm, graph) ->
                    dynamicForm = loadedForm
                    pagesGraph = graph
                    // "root" uses the graph root, and checkNotNull throws IllegalStateException if
                    // it is unset. Any other name must match a vertex, or requireNotNull throws.
                    currentPageVertex = if (pageName == "root") {
                        checkNotNull(pagesGraph.root) { "Graph not initialised" }
                    } else {
                        requireNotNull(pagesGraph.findVertex { pageName == it.name })
                    }

                    val page = currentPageVertex.data
                    visiblePagesViewStateHolder.visiblePages.add(page.name)

                    setState { copy(_pageConfig = page) }
                    refreshCtaButton()
                    // A null flag counts as false.
                    if (dynamicForm.shouldShowProgressBar ?: false) {
                        setState { copy(_isProgressBarVisible = true) }
                    }
                    setState {
                        val currentPage = currentPageVertex.data
                        copy(
                            _steps = dynamicForm.pages.count { currentPage.step != null && it.step != null },
                            _currentStep = pagesGraph.findVertexInterval { it == currentPageVertex }
                                .takeIf { currentPage.step != null }
                        )
                    }
                }
                .onFailure {
                    // A load failure sets the error and also sends the user home.
                    setState { copy(_errorState = FormUiState.LoadingFormError) }
                    setEffect { FormEvent.NavigateHome }
                }
        }
    }

    fun goBack(): Job = viewModelScope.launch {
        // This guard stops a second submission while one is still running.
        if (viewState.value._isSubmittingForm) {
            return@launch // still submitting
        }
        // NavigateBack is emitted before the request is sent, so it does not wait for the result.
        setEffect { FormEvent.NavigateBack }
        setState { copy(_isSubmittingForm = true) }
        val submitResult = formValuesRepository.sendForm(formUri)
        // On success the user goes home and the current page's impression is logged. On failure
        // the flag is reset, so a retry can submit again.
        submitResult.onSuccess { _ ->
            setEffect { FormEvent.NavigateHome }
            currentPageVertex.data.impressionEvent?.let { trackImpression(it) }
        }.onFailure { throwable ->
            setState { copy(_errorState = FormUiState.SubmitFormError, _isSubmittingForm = false) }
        }
    }

    /**
     * Takes the first unconditional edge, or null if the vertex has none or has no edge set.
     */
    internal fun findDefaultEdge(vertex: Vertex<Page>): Edge<Page, Condition>? =
        pagesGraph.getEdges(vertex)?.firstOrNull { it.condition == null }

    internal val viewState get() = uiState

    internal val visiblePagesStateHolder get() = visiblePagesViewStateHolder

    /** The page's call to action is usable once every one of its isEnabled conditions is met. */
    private fun refreshCtaButton() {
        // With no CTA or no conditions, the list is empty and all() gives true, so the button is
        // enabled.
        val conditions = currentPageVertex.data.cta?.conditions.orEmpty()
        viewModelScope.launch {
            val enabled = conditions.all { conditionEvaluator.isMet(it) }
            setState { copy(enableCtaButton = enabled) }
        }
    }
}
