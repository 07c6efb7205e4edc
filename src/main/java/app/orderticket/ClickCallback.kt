package app.orderticket

import f1.p_2

// Callback wrapper
class ClickCallback(val onClick: p_2) : Function0<Unit> {

    /**
     * Adapts onClick to a no-argument Kotlin function type so it can be passed as a lambda.
     */
    override fun invoke() {
        onClick.a()
    }
}
