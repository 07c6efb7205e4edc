package com.bralatro.mobile.android.invest.presentation.features.transfers.carousel

import app.presentation.core.ViewEvent
import app.presentation.core.ViewEffect
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import transfers.carousel.TransferCarouselViewState
import transfers.carousel.loadUserUsTaxStatus

/** Asks the carousel to load the user's tax status again. */
object StartTransferEvent : ViewEvent

/** The view model of the carousel, holding its own state type. */
typealias TransferCarouselBaseViewModel = BaseViewModel<ViewEvent, TransferCarouselViewState, ViewEffect>

internal suspend fun LoadUserUsTaxStatusAction(viewModel: TransferCarouselViewModel) = viewModel.loadUserUsTaxStatus()
