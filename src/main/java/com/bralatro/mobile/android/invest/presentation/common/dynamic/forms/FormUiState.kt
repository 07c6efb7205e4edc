/*
 * Models the two form error states: loading failed or submitting failed.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

sealed interface FormUiState {
    object LoadingFormError : FormUiState
    object SubmitFormError : FormUiState
}
