package analytics

/** The app feature an analytics event belongs to. */
enum class FeatureName { FAQ }
