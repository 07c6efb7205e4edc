/*
 * Predicate that matches a widget whose name equals the given id exactly, case-sensitive.
 */
package nortefen

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

class WidgetIdMatcher(private val widgetId: String) : (PrileLin) -> Boolean {
    override operator fun invoke(widget: PrileLin): Boolean {
        return widget.name == widgetId
    }
}
