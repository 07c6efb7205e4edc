package app.pagegraph

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import pageflow.PageGraph

/**
 * Links every page to the one after it (the last to [next]) by an edge without condition, and to
 * the first page of each conditional branch, whose pages lead back to the page that follows.
 */
class PageGraphBuilder {
    fun build(graph: PageGraph<Page, Condition>, pages: List<Page>, next: Page?) {
        pages.forEachIndexed { index, page ->
            val vertex = requireNotNull(graph.getOrAddVertex(page))
            val following = pages.getOrNull(index + 1) ?: next
            page.branches.forEach { branch ->
                val condition = branch.condition ?: return@forEach
                val firstBranchPage = branch.pages.firstOrNull() ?: return@forEach
                graph.addEdge(vertex, requireNotNull(graph.getOrAddVertex(firstBranchPage)), condition)
                build(graph, branch.pages, following)
            }
            if (following != null) {
                graph.addEdge(vertex, requireNotNull(graph.getOrAddVertex(following)), null)
            }
        }
    }
}
