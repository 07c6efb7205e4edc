package app.orderticket

import app.navigation.SlideTransitionSpecs

/**
 * Ignores the builder scope and always yields the enter-from-left slide.
 */
object OrderTicketComposableThree : (ScreenBuilder) -> Transition<Any?, Any?> {
    override fun invoke(scope: ScreenBuilder): Transition<Any?, Any?> =
        SlideTransitionSpecs.enterFromLeft
}
