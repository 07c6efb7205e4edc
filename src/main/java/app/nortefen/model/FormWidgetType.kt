package app.nortefen.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.CheckBox
import com.bralatro.mobile.android.invest.domain.nortefen.model.DatePicker
import com.bralatro.mobile.android.invest.domain.nortefen.model.Explanation
import com.bralatro.mobile.android.invest.domain.nortefen.model.Markdown
import com.bralatro.mobile.android.invest.domain.nortefen.model.Picker
import com.bralatro.mobile.android.invest.domain.nortefen.model.Slider
import com.bralatro.mobile.android.invest.domain.nortefen.model.TextButton
import com.bralatro.mobile.android.invest.domain.nortefen.model.TextField

/**
 * The widgets a dynamic form page can hold. On the wire each is an object with one key, this
 * key, whose value is the widget's body.
 */
enum class FormWidgetType(val key: String, val type: Class<out RenamableWidget>) {
    TEXT_FIELD("textField", TextField::class.java),
    PICKER("picker", Picker::class.java),
    DATE_PICKER("datePicker", DatePicker::class.java),
    SLIDER("slider", Slider::class.java),
    CHECK_BOX("checkBox", CheckBox::class.java),
    TEXT_BUTTON("textButton", TextButton::class.java),
    MARKDOWN("markdown", Markdown::class.java),
    EXPLANATION("explanation", Explanation::class.java),
    UI_TEMPLATE("uiTemplate", PrileLinProxy::class.java),
}
