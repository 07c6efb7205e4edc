/*
 * The three screen states for a term definition: loading, an error with its text, or the term's
 * title and description.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition

import app.presentation.core.ViewState

internal sealed class TermDefinitionViewState : ViewState {
    object Loading : TermDefinitionViewState()
    data class Error(val errorMessage: String) : TermDefinitionViewState()
    data class Data(val term: String, val description: String) : TermDefinitionViewState()
}
