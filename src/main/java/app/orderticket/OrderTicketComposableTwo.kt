package app.orderticket

import app.navigation.SlideTransitionSpecs

/**
 * Ignores the builder scope and always yields the exit-to-left slide.
 */
object OrderTicketComposableTwo : (ScreenBuilder) -> Transition<Any?, Any?> {
    override fun invoke(scope: ScreenBuilder): Transition<Any?, Any?> =
        SlideTransitionSpecs.exitToLeft
}
