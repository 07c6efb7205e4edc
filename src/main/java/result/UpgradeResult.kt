package result

/** How the price plan upgrade flow ended. */
enum class UpgradeResult { UPGRADED, CANCELLED }
