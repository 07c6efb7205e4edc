package app.orderticket

import app.navigation.SlideTransitionSpecs

/**
 * Ignores the builder scope and always yields the enter-from-right slide.
 */
object OrderTicketComposableOne : (ScreenBuilder) -> Transition<Any?, Any?> {
    override fun invoke(scope: ScreenBuilder): Transition<Any?, Any?> =
        SlideTransitionSpecs.enterFromRight
}
