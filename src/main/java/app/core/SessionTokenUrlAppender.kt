package app.core

import com.bralatro.mobile.android.invest.data.session.SessionTokensDTO
import session.SessionTokenRepository

/**
 * Appends the session access token to a URL as a fragment, followed by the URL's query string.
 */
class SessionTokenUrlAppender(private val sessionStore: SessionTokenRepository) {

    private val sessionTokens: SessionTokensDTO
        get() = sessionStore.tokens.value

    fun appendToken(url: String): String {
        val token = sessionTokens.accessToken

        // Split the URL into the part before and after the query strings
        val parts = url.split("?")
        var resultUrl = parts[0]

        resultUrl += "#token=${token}"

        // Without a '?' this is the whole URL, so it is used only when parts.size > 1.
        val queryString = parts.last()

        val containsQuery = parts.size > 1 && !parts.last().isBlank()
        if (containsQuery) {
            resultUrl += "&${queryString}"
        }
        return resultUrl
    }
}
