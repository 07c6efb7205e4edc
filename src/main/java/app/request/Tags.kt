package app.request

/**
 * A class that associates objects with generic identifier objects of type [Class].
 */
class Tags internal constructor(private val tags: Map<Class<*>, Any>) {
    /**
     * Equality and hash depend only on map contents, so separately built Tags with the same
     * entries are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Tags && this.tags == other.tags
    }

    override fun hashCode(): Int = tags.hashCode()

    override fun toString(): String = "Tags(tags=$tags)"

    companion object {
        internal val EMPTY = Tags(emptyMap())
    }
}
