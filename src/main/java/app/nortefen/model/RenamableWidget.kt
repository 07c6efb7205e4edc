package app.nortefen.model

interface RenamableWidget {
    /**
     * Returns a widget with the new name; PrileLinProxyImpl copies and leaves the receiver
     * unchanged.
     */
    fun withName(name: String): RenamableWidget
    val name: String
}
