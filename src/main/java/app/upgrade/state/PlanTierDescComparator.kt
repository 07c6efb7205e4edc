/*
 * Orders price plans by plan id, highest first, by comparing the arguments in reverse.
 */
package app.upgrade.state

import app.priceplan.PricePlan

class PlanTierDescComparator : Comparator<PricePlan> {

    override fun compare(first: PricePlan, second: PricePlan): Int {
        return compareValues(second.planId, first.planId)
    }
}
