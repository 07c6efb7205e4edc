/*
 * A predicate that is true when a page's name equals the stored page's name.
 */
package pageflow

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page

class PageMatcher(val page: Page) : (Page) -> Boolean {
    override fun invoke(page: Page) = page.name == this.page.name
}
