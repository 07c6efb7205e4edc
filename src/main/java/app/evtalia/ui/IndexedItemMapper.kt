/*
 * Looks up items[index] and maps it; NullResultFunction makes every result null.
 */
package app.evtalia.ui

class IndexedItemMapper(
        private val items: List<*>,
        private val mapper: NullResultFunction
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
