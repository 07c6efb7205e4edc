/*
 * Renders settings as option strings in a fixed order: the global level, then "under-migration:"
 * plus the migration level if set, then "@name:level" for each user-defined annotation level.
 */
package jsr305

class LazyOptionsDescriptor(private val settings: Jsr305Settings) : () -> Array<String> {

    override fun invoke(): Array<String> {
        val elements = buildList {
            with(settings) {
                add(globalLevel.description)
                migrationLevel?.let {
                    add("under-migration:${it.description}")
                }
                for ((key, value) in userDefinedLevels)
                    add("@$key:${value.description}")
            }
        }
        return elements.toTypedArray()
    }
}
