/*
 * Deletes saved form values for the given widgets by widget name; a null list is passed on as an
 * empty list of names.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import app.nortefen.model.RenamableWidget

private suspend fun DynamicFormViewModel.removePageWidgets(
    widgets: List<RenamableWidget>?
) {
    formValuesRepository.removeValues(widgets?.map { it.name } ?: emptyList())
}
