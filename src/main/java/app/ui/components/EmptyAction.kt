package app.ui.components

// Default back action that does nothing.
internal object EmptyAction : () -> Unit {
    /**
     * A singleton, so every default use passes the same instance.
     */
    override fun invoke() {}
}
