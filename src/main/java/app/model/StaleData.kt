package app.model

import chart.ChartDate

/** When the data shown was last known to be fresh; null until the first update. */
data class StaleData(val lastUpdate: ChartDate?)
