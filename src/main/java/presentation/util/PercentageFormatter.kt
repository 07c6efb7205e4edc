package presentation.util

/** A price change's percentage as a product row shows it, with its percent sign: "3.5" as "3.50%". */
object PercentageFormatter {
    fun format(percent: String): String = percent.formatPercent()
}
