/*
 * Contract for components that receive chart dates, where null is allowed.
 */
package app.events

import chart.ChartDate

interface EventSink {
    suspend fun submit(event: ChartDate?)
}
