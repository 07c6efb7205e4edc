package pagegraph

import app.pagegraph.PageGraphBuilder
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import pageflow.PageGraph

/**
 * Adds pages and their branches to this graph as PageGraphBuilder does; the last page leads to next.
 */
fun PageGraph<Page, Condition>.addPages(pages: List<Page>, next: Page?) =
    PageGraphBuilder().build(this, pages, next)
