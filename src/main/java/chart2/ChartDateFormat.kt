/*
 * An enum of five format constants that carry no data of their own.
 */
package chart2

enum class ChartDateFormat {
    DATE,
    DATETIME,
    DAY_ONLY,
    MONTH_ONLY,
    MORE_THAN_DAY,
}
