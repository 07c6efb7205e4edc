package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import app.welnono.DynamicFormProgress
import app.welnono.DynamicFormViewState
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page

internal val DynamicFormViewState._errorState: FormUiState? get() = errorState

internal val DynamicFormViewState._pageConfig: Page? get() = pageConfig

internal val DynamicFormViewState._isSubmittingForm: Boolean get() = isSubmittingForm

/**
 * The view model's state update: steps and the current step make up the progress, which is
 * dropped when the current page is not a step.
 */
internal fun DynamicFormViewState.copy(
    _isLoadingForm: Boolean = isLoadingForm,
    _isLoadingPage: Boolean = isLoadingPage,
    _isSubmittingForm: Boolean = isSubmittingForm,
    _errorState: FormUiState? = errorState,
    _pageConfig: Page? = pageConfig,
    _isProgressBarVisible: Boolean = isProgressBarVisible,
    _steps: Int = progress?.steps ?: 0,
    _currentStep: Int? = progress?.currentStep,
): DynamicFormViewState = copy(
    isLoadingForm = _isLoadingForm,
    isLoadingPage = _isLoadingPage,
    isSubmittingForm = _isSubmittingForm,
    errorState = _errorState,
    pageConfig = _pageConfig,
    isProgressBarVisible = _isProgressBarVisible,
    progress = _currentStep?.let { DynamicFormProgress(_steps, it) },
)

/** Every page but the introduction page is a step of the progress bar. */
internal val Page.step: Boolean? get() = true.takeIf { isIntroductionPage != true }
