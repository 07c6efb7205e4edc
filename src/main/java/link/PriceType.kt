package link

/**
 * Whether the prices behind a value are live, delayed, or a mix of both.
 */
enum class PriceType {
    LIVE,
    DELAYED,
    MIXED,
}
