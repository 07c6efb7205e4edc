/*
 * Result of placing an order; only MarketOrderExecuted carries the executed order's details.
 */
package trading.order

sealed class OrderOutcome {

  object Pending : OrderOutcome()

  data class MarketOrderExecuted(val executedOrder: OrderDetails.ExecutedOrder) : OrderOutcome()

  object Cancelled : OrderOutcome()

  object Failed : OrderOutcome()
}
