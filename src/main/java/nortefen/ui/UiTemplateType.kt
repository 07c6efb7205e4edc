/*
 * Maps each template key the server sends to the WidgetIdentity model class for that widget, one
 * enum constant per supported widget. Each of the fifteen constants has its own key and its own
 * class, so a key names exactly one model and a model exactly one key. The classes are the same
 * models that WidgetElement and PrileLinList tell apart with is-checks.
 */
package nortefen.ui

import app.nortefen.model.WidgetIdentity
import com.bralatro.mobile.android.invest.domain.nortefen.model.AccountCell
import com.bralatro.mobile.android.invest.domain.nortefen.model.Banner
import com.bralatro.mobile.android.invest.domain.nortefen.model.Button
import com.bralatro.mobile.android.invest.domain.nortefen.model.ComparisonChart
import com.bralatro.mobile.android.invest.domain.nortefen.model.Grid
import com.bralatro.mobile.android.invest.domain.nortefen.model.IconWithDetail
import com.bralatro.mobile.android.invest.domain.nortefen.model.InfoCards
import com.bralatro.mobile.android.invest.domain.nortefen.model.LinkToPopup
import com.bralatro.mobile.android.invest.domain.nortefen.model.Placeholder
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.bralatro.mobile.android.invest.domain.nortefen.model.SectionedList
import com.bralatro.mobile.android.invest.domain.nortefen.model.Stack
import com.bralatro.mobile.android.invest.domain.nortefen.model.StackedValueWithLabel
import com.bralatro.mobile.android.invest.domain.nortefen.model.Text

/**
 * The screen templates the server can send wrapped as {key: body}; the key is the widget's type.
 * A generic template (PrileLin) takes the key as its label when it has none.
 */
enum class UiTemplateType(val key: String, val type: Class<out WidgetIdentity>) {
    PRILE_LIN("prileLin", PrileLin::class.java),
    ACCOUNT_CELL("accountCell", AccountCell::class.java),
    BANNER("banner", Banner::class.java),
    BUTTON("button", Button::class.java),
    COMPARISON_CHART("comparisonChart", ComparisonChart::class.java),
    GRID("grid", Grid::class.java),
    ICON_WITH_DETAIL("iconWithDetail", IconWithDetail::class.java),
    INFO_CARDS("infoCards", InfoCards::class.java),
    LINK_TO_POPUP("linkToPopup", LinkToPopup::class.java),
    /**
     * Written fully qualified, since importing the model's List would shadow Kotlin's List
     * throughout this file.
     */
    LIST("list", com.bralatro.mobile.android.invest.domain.nortefen.model.List::class.java),
    /**
     * WidgetElement does not draw Placeholder bodies; PrileLinList hands them to its placeholder
     * builder by id and properties.
     */
    PLACEHOLDER("placeholder", Placeholder::class.java),
    SECTIONED_LIST("sectionedList", SectionedList::class.java),
    STACK("stack", Stack::class.java),
    STACKED_VALUE_WITH_LABEL("stackedValueWithLabel", StackedValueWithLabel::class.java),
    TEXT("text", Text::class.java),
}
