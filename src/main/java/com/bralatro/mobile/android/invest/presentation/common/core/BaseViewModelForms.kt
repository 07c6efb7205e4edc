package com.bralatro.mobile.android.invest.presentation.common.core

import app.presentation.core.ViewEffect
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState

typealias EventStateViewModel<Event, UiState> = BaseViewModel<Event, UiState, ViewEffect>

typealias StateEventViewModel<UiState, Event> = BaseViewModel<Event, UiState, ViewEffect>

typealias SimpleViewModel = BaseViewModel<ViewEvent, ViewState, ViewEffect>

/** The short form with a concrete state type; events and effects stay general. */
typealias StateViewModel<UiState> = BaseViewModel<ViewEvent, UiState, ViewEffect>

/** The full form with the state type first. */
typealias StateFirstViewModel<UiState, Event, Effect> = BaseViewModel<Event, UiState, Effect>
