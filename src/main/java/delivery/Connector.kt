/*
 * Declares a single-method interface that turns a Request into a DeliveryQueue.Entry.
 */
package delivery

import queues.DeliveryQueue
import requests.Request

fun interface Connector {
  fun connect(request: Request): DeliveryQueue.Entry
}
