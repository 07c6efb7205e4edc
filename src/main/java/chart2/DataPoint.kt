/*
 * Describes one chart sample: a ChartDate with a main open/highest/lowest/close Range and two
 * optional extra Ranges. DataPoint and its nested Range both compare and hash by value over all
 * their fields, so lists of points inside ChartData compare by content.
 */
package chart2

import chart.ChartDate
import money.Money

class DataPoint(
    val date: ChartDate,
    val main: Range,
    val extra1: Range?,
    val extra2: Range?,
) {
    /**
     * Both extras must match, and a null extra equals only another null extra.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataPoint) return false

        if (date != other.date) return false
        if (main != other.main) return false
        if (extra1 != other.extra1) return false
        if (extra2 != other.extra2) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + main.hashCode()
        // Missing extras add 0, so a point with no extras hashes as 31*31*(31*date + main).
        result = 31 * result + (extra1?.hashCode() ?: 0)
        result = 31 * result + (extra2?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "DataPoint(date=$date, main=$main, extra1=$extra1, extra2=$extra2)"

    class Range(
        val open: Money,
        val highest: Money,
        val lowest: Money,
        val close: Money,
    ) {
        /**
         * Two ranges match only when all four prices are equal under Money equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Range) return false

            if (open != other.open) return false
            if (highest != other.highest) return false
            if (lowest != other.lowest) return false
            if (close != other.close) return false

            return true
        }

        override fun hashCode(): Int {
            var result = open.hashCode()
            result = 31 * result + highest.hashCode()
            result = 31 * result + lowest.hashCode()
            result = 31 * result + close.hashCode()
            return result
        }

        override fun toString(): String =
            "Range(open=$open, highest=$highest, lowest=$lowest, close=$close)"
    }
}
