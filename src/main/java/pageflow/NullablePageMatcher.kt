/*
 * Matches pages by name; a null stored page compares names against null.
 */
package pageflow

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page

class NullablePageMatcher(val page: Page?) : (Page) -> Boolean {
    override fun invoke(page: Page) = page.name == this.page?.name
}
