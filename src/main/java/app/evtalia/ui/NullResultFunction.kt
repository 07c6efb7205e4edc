/*
 * Function object that ignores its argument and always returns null.
 */
package app.evtalia.ui

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(unit: Any?): Any? = null
}
