package app.pelvovio

import amount.format.AmountInputFormatter
import app.validation.ValueHolderViewState
import com.bralatro.mobile.android.invest.domain.dynamic.forms.CurrencyInputType
import com.bralatro.mobile.android.invest.domain.nortefen.model.TextField

/** When the field is shown. */
internal val TextField.visibleCondition get() = isVisible

/** When the field can be edited. */
internal val TextField.enableCondition get() = isEnabled

/** The checks run on the value as it is typed. */
internal val TextField.inlineValidation get() = validation

/** Whether the field takes the focus when shown. */
internal val TextField.autoFocus: Boolean? get() = shouldBecomeFirstResponder

/** The heading over the field. */
internal val TextField.title: String? get() = header

/** The text under the field. */
internal val TextField.description: String? get() = explanation?.detail

/** The label inside the field. */
internal val TextField.label: String get() = placeholder

internal val TextField.capitalization: String? get() = capitalisation

internal val CurrencyInputType.currency: String get() = currencyCode

/** Whether the held value can be edited. */
internal val ValueHolderViewState.isEnable: Boolean get() = isEnabled

/** The message of the failed check, if any. */
internal val ValueHolderViewState.errorMessage: String? get() = validationError

/** The typed amount, grouped for display. */
internal fun AmountInputFormatter.format(text: String): String = formatNumber(normalizeText(text))

/** The amount without its grouping. */
internal fun AmountInputFormatter.removeFormatting(text: String): String = stripGrouping(text)
