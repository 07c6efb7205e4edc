package com.bralatro.mobile.android.invest.presentation.common.core

import app.presentation.core.ViewEffect

typealias EventStateViewModel<Event, UiState> = BaseViewModel<Event, UiState, ViewEffect>
