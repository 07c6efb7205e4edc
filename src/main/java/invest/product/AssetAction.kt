package invest.product

/**
 * Something the user must do before trading a product, named by the server's value in
 * additionalInfoRequiredToTrade.
 */
enum class AssetAction(val value: String) {
    W8BEN("W8BEN"),
}
