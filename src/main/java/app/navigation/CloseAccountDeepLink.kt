package app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

class CloseAccountDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        // Deep link matches the fixed host plus the close_account path.
        builder.uriPattern = "https://invest.example" + "/close_account"
    }

    companion object {
        val instance = CloseAccountDeepLink()
    }
}
