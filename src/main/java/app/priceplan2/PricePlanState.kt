/*
 * Reads the selected tile's plan; an out-of-range index, as in EMPTY, throws.
 */
package app.priceplan2

import app.priceplan.PricePlan

internal val PricePlansViewState.selectedPricePlan
    get() = availablePricePlans[selectedPricePlanIndex].pricePlan
