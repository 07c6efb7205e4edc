package app.orderticket

/** The text of a ticket with nothing entered yet. */
val EmptyOrderTicket: CharSequence = ""
