package app.orderticket

/** Runs 2 functions one after the other. */
private class RunBothAction(
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // If firstAction throws, secondAction is not run.
        firstAction()
        secondAction()
    }
}
