package analytics

/** Prefixes of the plan-change events; the plan's name follows after an underscore. */
enum class AnalyticsEventNames {
    DOWNGRADE_TO,
    UPGRADE_TO;

    override fun toString(): String = name.lowercase()
}
