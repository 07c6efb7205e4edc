package rating

/** How a product's ESG status compares with the user's preferences. */
typealias EsgLevel = app.model.StatusIndicator
