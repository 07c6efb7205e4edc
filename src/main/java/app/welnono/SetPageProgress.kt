/*
 * A state reducer that sets form progress from the view model's current page. The total is the
 * number of pages in the form. The completed count is the 1-based position of the first page that
 * either is the current page by name or has a branch leading to it. An introduction page counts as
 * zero completed.
 */
package app.welnono

import app.forms.allPages
import app.forms.branchLeadsTo
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormViewModel

class SetPageProgress(private val viewModel: DynamicFormViewModel) : (DynamicFormViewState) -> DynamicFormViewState {
    override fun invoke(prevState: DynamicFormViewState): DynamicFormViewState {
        val dynamicForm = viewModel.dynamicForm
        val currentPageVertex = viewModel.currentPageVertex
        val page = currentPageVertex.data
        val pagesTotal = allPages(dynamicForm).size
        // A null isIntroductionPage counts as false. For example, with 5 pages and the first match
        // at index 2, the progress is (5, 3).
        val pagesCompleted = if (!(page.isIntroductionPage ?: false)) {
            allPages(dynamicForm).indexOfFirst {
                it.name == page.name ||
                    it.branches.any { branch -> branchLeadsTo(branch, page) }
            }.also {
                // If no page matches, this throws, so the current page must be one of allPages or
                // reachable through a branch.
                if (!(it != -1)) throw RuntimeException("Page not found in form")
            }.inc()
        } else {
            0
        }
        return prevState.copy(progress = DynamicFormProgress(pagesTotal, pagesCompleted))
    }
}
