/*
 * A renamable wrapper whose type and id always read through to the wrapped identity; renaming
 * returns a copy.
 */
package app.nortefen.model

data class PrileLinProxyImpl(
    override val prileLin: WidgetIdentity,
    override val name: String
) : PrileLinProxy {
    override val type: String
        get() = prileLin.type

    override val id: String
        get() = prileLin.id

    override fun withName(name: String): RenamableWidget {
        return copy(name = name)
    }
}
