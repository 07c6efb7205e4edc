package status

import app.model.OrderStatus

/** An order whose status is known has a summary to show. */
fun OrderStatus?.hasDetails(): Boolean = this != null
