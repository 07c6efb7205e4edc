package formatting

import androidx.compose.runtime.Composable
import chart.ChartDate
import invest.account.AccountType
import java.math.BigDecimal
import money.Money
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import presentation.util.accountTypeLabel
import presentation.util.formatCurrency
import presentation.util.formatDecimal
import presentation.util.formatPercent
import presentation.util.formatRelativeDate
import java.util.Locale

/** The amount in its currency with [precision] decimals, or as many as the amount carries. */
fun Money.value(precision: Int?): String = formatCurrency(precision)

/** A whole amount drops its decimals ("£1,000"); any other keeps [precision] or its own. */
fun getSignificantAmountText(money: Money, precision: Int?): String =
    money.formatCurrency(if (BigDecimal(money.amount).stripTrailingZeros().scale() <= 0) 0 else precision)

fun getDateText(date: LocalDate, isShortFormat: Boolean): String =
    DateTimeFormatter.ofPattern(if (isShortFormat) "d MMM y" else "d MMMM y").withLocale(Locale.getDefault()).format(date)

@Composable
fun AccountType?.toAccountName(): String = accountTypeLabel(this)

fun formatPrice(amount: String, decimalPlaces: Int?): String = amount.formatDecimal(integer = decimalPlaces)

/** Time only for today, day and month within this year, the full date otherwise. */
fun formatMessageDate(time: ChartDate): String = Instant.ofEpochMilli(time.millis).formatRelativeDate()

/** [value] with at most [maxDecimals] and at least [minDecimals] fraction digits. */
fun formatDecimals(value: String, maxDecimals: Int, minDecimals: Int): String {
    val digits = BigDecimal(value).stripTrailingZeros().scale().coerceIn(minDecimals, maxDecimals)
    return value.formatDecimal(integer = digits)
}

fun formatAxisLabel(value: String, ignoreSign: Boolean, precision: Int): String =
    value.formatPercent(precision, ignoreSign)

fun formatPercentage(value: String): String = value.formatPercent()

@JvmName("formatPercentageOf")
fun String.formatPercentage(): String = formatPercent()
