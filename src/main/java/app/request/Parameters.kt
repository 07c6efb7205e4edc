/*
 * An immutable map from string keys to Entry objects, iterable as key-entry pairs. Equality,
 * hashing and the string form all defer to that map. The no-argument constructor and the shared
 * EMPTY instance both wrap an empty map.
 */
package app.request

class Parameters internal constructor(
    private val entries: Map<String, Entry>
) : Iterable<Pair<String, Parameters.Entry>> {

    constructor() : this(emptyMap())

    override fun iterator(): Iterator<Pair<String, Entry>> {
        // Each call copies the entries into a new list of pairs, so iteration reads a snapshot
        // rather than the map itself.
        return entries.map { (key, value) -> key to value }.iterator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Parameters && this.entries == other.entries
    }

    override fun hashCode(): Int = entries.hashCode()

    override fun toString(): String = "Parameters(entries=$entries)"

    class Entry {
        /**
         * Entry has no fields, so any two instances compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false

            return true
        }

        override fun hashCode(): Int {
            var result = null.hashCode()
            result = 31 * result + null.hashCode()
            return result
        }

        override fun toString(): String {
            return "Entry(value=null, memoryCacheKey=null)"
        }

    }

    class Builder internal constructor(parameters: Parameters) {
        private val entries = parameters.entries.toMutableMap()
    }

    companion object {
        internal val EMPTY = Parameters()
    }
}
