package invest.product

/**
 * The class of a tradable product. The server names it by the entry name, in any case; anything
 * else is UNKNOWN.
 */
enum class AssetClass {
    STOCK,
    ETF,
    FUND,
    BOND,
    OPTION,
    INVESTMENT_TRUST,
    UNKNOWN;

    companion object {
        fun fromString(value: String): AssetClass =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN

        fun fromValue(value: String): AssetClass = fromString(value)
    }
}
