package session

/**
 * A price plan tier, identified by its tier number ("10", "20", "30"). Entries are ordered from the
 * lowest tier up, so they compare by tier. An unknown id falls back to the lowest tier.
 */
enum class PlanId(val value: String) {
    TIER10("10"),
    TIER20("20"),
    TIER30("30");

    companion object {
        fun fromString(value: String): PlanId = entries.firstOrNull { it.value == value } ?: TIER10

        fun create(value: String): PlanId = fromString(value)

        fun of(value: String): PlanId = fromString(value)

        fun from(tier: Int): PlanId = fromString(tier.toString())

        fun fromValue(tier: Int): PlanId = from(tier)
    }
}
