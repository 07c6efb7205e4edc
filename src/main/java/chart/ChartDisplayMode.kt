package chart

/** How a chart picks its colour: by the sign of its change, or always as a performance chart. */
enum class ChartDisplayMode {
    PRICE_CHANGE,
    ALWAYS_POSITIVE,
}
