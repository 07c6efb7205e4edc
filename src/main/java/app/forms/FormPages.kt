package app.forms

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Branch
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Form
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page

/**
 * The form's top-level pages in order; pages reached only through branches are not listed.
 */
fun allPages(form: Form): List<Page> = form.pages

/**
 * Whether page is one of the branch's pages or is reached from one of their branches.
 */
fun branchLeadsTo(branch: Branch, page: Page): Boolean =
    branch.pages.any { it.name == page.name || it.branches.any { inner -> branchLeadsTo(inner, page) } }
