package session

/**
 * The features that can be switched per user. A feature is on when the session's audiences hold
 * its key; a stored preference under the same key can override it.
 */
enum class FeatureFlag(val key: String) {
    PRICE_PLANS("pricePlans"),
    USER_FEEDBACK_V2("userFeedbackV2"),
    LIMIT_ORDERS_AND_ORDERS_REFACTOR("limitOrdersAndOrdersRefactor"),
    ACCOUNT_CHARTING("accountCharting"),
    SHOW_DISCOVER_PAGE("showDiscoverPage"),
    TRANSFERS("transfers"),
    CYRE_TIX("cyreTix"),
    PUSH_NOTIFICATIONS("pushNotifications"),
    SOLRE_DOR("solreDor"),
    MUTUAL_FUNDS("mutualFunds"),
    EURO_WALLET("euroWallet"),
    ACCOUNT_RESTRUCTURING("accountRestructuring"),
    EXPRESSION_OF_WISHES("expressionOfWishes"),
    CASH_INTEREST("cashInterest"),
    PREMIUM("premium"),
}
