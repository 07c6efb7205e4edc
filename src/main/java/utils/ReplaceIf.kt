package utils

/** [value], or what [replacement] makes of it when [predicate] holds. */
fun <T> replaceIf(value: T, predicate: (T) -> Boolean, replacement: (T) -> T): T =
    if (predicate(value)) replacement(value) else value
