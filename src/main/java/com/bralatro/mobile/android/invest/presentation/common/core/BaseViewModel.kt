package com.bralatro.mobile.android.invest.presentation.common.core

import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.presentation.core.ViewEffect
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState

/**
 * Base class ViewModel following an MVI-like pattern.
 * It provides some useful tools when managing state/effects and streams.
 */
abstract class BaseViewModel<Event : ViewEvent, UiState : ViewState, Effect : ViewEffect> : ViewModel(),
    DefaultLifecycleObserver {
    // Local collection of flows used to start triggering them when
    // on resume and cancel them when on pause.
    private val observedFlows = mutableListOf<Flow<Any>>()

    /**
     * Each resume starts a new collection of every observed flow; a flow added later only starts
     * at the next resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        observedFlows.forEach {
            launchedJobs += viewModelScope.launch {
                it.collect()
            }
        }
    }

    /**
     * Cancelling and clearing stops repeated resumes from stacking duplicate collectors.
     */
    override fun onPause(owner: LifecycleOwner) {
        launchedJobs.forEach { it.cancel() }
        launchedJobs.clear()
    }

    // Collection of jobs that have been started through the observation
    // of the observedFlows.
    private val launchedJobs = mutableListOf<Job>()

    /**
     * Adding an equal flow again is ignored, so it gets one collector per resume.
     */
    protected fun Flow<Any>.observe() {
        if (!observedFlows.contains(this)) {
            observedFlows.add(this)
        }
    }

    /** Adds [flow] to the observed flows: collected while resumed, its values ignored. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("observeFlow")
    fun observe(flow: Flow<*>) {
        (flow as Flow<Any>).observe()
    }

    protected fun collectFlow(flow: Flow<*>) = observe(flow)

    /**
     * Lazy so the abstract createInitialState runs on first state access, after subclass
     * properties are set, not inside this constructor.
     */
    private val initialStateLazy = lazy(::createInitialState)

    private val initialState by initialStateLazy
    abstract fun createInitialState(): UiState

    private val stateFlowLazy = lazy { MutableStateFlow(initialState) }

    private val stateFlow by stateFlowLazy

    private val uiStateLazy = lazy { stateFlow }
    val uiState: StateFlow<UiState> by uiStateLazy

    private val eventFlow = MutableSharedFlow<Event>()

    internal val eventChannel: SharedFlow<Event> get() = eventFlow

    /**
     * Rendezvous channel: send waits until a collector takes the effect, and each effect reaches
     * one collector.
     */
    private val effectChannel = Channel<Effect>()

    val effects = effectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            eventFlow
                .collect { event ->
                    onEvent(event)
                    handleEvent(event)
                    handleEvents(event)
                }
        }
    }

    @CallSuper
    open fun onEvent(event: Event) {}

    /** The same hook under the names some subclasses override; each event reaches all three. */
    @CallSuper
    open fun handleEvent(event: Event) {}

    @CallSuper
    open fun handleEvents(event: Event) {}

    /**
     * update may rerun the reducer if the state changed meanwhile, so reducers must be side-effect
     * free.
     */
    fun setState(reducer: UiState.() -> UiState) {
        stateFlow.update(reducer)
    }

    fun updateAndGetState(reducer: UiState.() -> UiState): UiState =
        stateFlow.updateAndGet(reducer)

    /**
     * Reducers typed to the concrete state of a subclass declared with the general [ViewState];
     * the current state is that concrete type, since createInitialState and every reducer give it.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("setTypedState")
    fun <S : UiState> setState(reducer: (S) -> S) {
        stateFlow.update { reducer(it as S) }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("updateAndGetTypedState")
    fun <S : UiState> updateAndGetState(reducer: (S) -> S): S =
        stateFlow.updateAndGet { reducer(it as S) } as S

    @JvmName("currentUiState")
    fun getUiState(): StateFlow<UiState> = uiState

    fun setEvent(event: Event) {
        viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    fun setEffect(builder: (() -> Effect)) {
        val effectValue = builder()
        viewModelScope.launch { effectChannel.send(effectValue) }
    }
}
