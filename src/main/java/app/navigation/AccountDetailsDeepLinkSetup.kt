package app.navigation

import androidx.navigation.NavDeepLinkDSLBuilder

private object AccountDetailsDeepLinkSetup : (NavDeepLinkDSLBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDSLBuilder) {
        // Matches account links with screen_id accountDetails, taking account_id from the path.
        builder.uriPattern = "https://broker.example" + "/accounts/{account_id}?screen_id=accountDetails"
    }
}
