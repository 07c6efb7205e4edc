/*
 * Function object returning OrderTicketEffect.ShowError; setEffect receives it when quote loading
 * fails.
 */
package app.orderticket

object ShowErrorEffect : () -> OrderTicketEffect.ShowError {
    override fun invoke(): OrderTicketEffect.ShowError {
        return OrderTicketEffect.ShowError
    }
}
