/*
 * Supplies the EmptyOrderTicket text as a CharSequence on every call.
 */
package app.orderticket

object EmptyOrderTicketProvider : () -> CharSequence {
    override fun invoke(): CharSequence = EmptyOrderTicket
}
