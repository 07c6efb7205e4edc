package app.orderticket

import app.charges.Charges
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import java.math.BigDecimal

/**
 * The sum of the cost breakdown, in the form of its first item; with no breakdown, the investment
 * itself at zero.
 */
val Charges.totalCosts: DynamicProperty
    get() {
        val total = breakdown.fold(BigDecimal.ZERO) { sum, item -> sum + (item.value.toBigDecimalOrNull() ?: BigDecimal.ZERO) }
        return (breakdown.firstOrNull() ?: investment).withValue(total.toPlainString())
    }
