package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import app.core.isNotNull

/**
 * Any edge with a non-null condition sends navigation through resolveNextPage. Only a page whose
 * edges all lack conditions uses the default edge.
 */
private suspend fun DynamicFormViewModel.evaluateContinue() {
    val hasTrueEdge = pagesGraph.getEdges(currentPageVertex).orEmpty()
        .any { isNotNull(it.condition) }

    if (hasTrueEdge) {
        val page = resolveNextPage()
        // No page is resolved when none of the conditions match, so the form goes back.
        if (isNotNull(page)) {
            // Next page found
            setEffect { FormEvent.NavigateTo(formUri, page.name) }
        } else {
            // No next page
            goBack()
        }
    } else {
        val edges = pagesGraph.getEdges(currentPageVertex)
        if (edges.isNullOrEmpty()) {
            // No edges, means that form is terminated
            goBack()
        } else {
            // No matching edge, but the page has edges, follow the default edge
            val nextDefaultPage = requireNotNull(findDefaultEdge(currentPageVertex)).destination.data
            // Navigate to that page
            setEffect { FormEvent.NavigateTo(formUri, nextDefaultPage.name) }
        }
    }
}
