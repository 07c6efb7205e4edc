/*
 * Converts a stream of price results into chart data points by wrapping the downstream collector,
 * mapping each upstream item and emitting it at once, with failures forwarded untouched.
 */
package app.chart

import chart2.DataPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.pricedata.PriceData

class ProductPricePointFlow(private val upstream: Flow<Result<PriceData>>) : Flow<Result<DataPoint>> {
    override suspend fun collect(collector: FlowCollector<Result<DataPoint>>) {
        upstream.collect(ProductPricePointCollector(collector))
    }

    private class ProductPricePointCollector(private val collector: FlowCollector<Result<DataPoint>>) :
        FlowCollector<Result<PriceData>> {

        // Each price becomes a flat data point whose range values all use the mid price.
        override suspend fun emit(value: Result<PriceData>) {
            collector.emit(
                value.map { price ->
                    DataPoint(
                        date = price.timestamp,
                        main = DataPoint.Range(
                            lowest = price.mid,
                            highest = price.mid,
                            open = price.mid,
                            close = price.mid
                        ),
                        extra1 = null,
                        extra2 = null,
                    )
                }
            )
        }
    }
}
