package binding

/** The result binding the buy-side account selector combines its inputs with. */
typealias OrderTicketState = common.BindingScope
