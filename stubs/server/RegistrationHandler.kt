package stubs

import java.util.Base64
import okhttp3.mockwebserver.MockResponse

/**
 * Opening an account without signing in: POST /email-lookups (CustomerCheckApi: whether the email is
 * already a customer's), and the registration form at
 * welnono://api.forms.example/dynamic-forms/public/accountInitialRegistration (GET its one page of
 * names; POST it with the email and password the app's own steps collected, which opens the account).
 */
class RegistrationHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? = when {
        call.route("POST", "/email-lookups") != null -> json(mapOf("isCmcRetailCustomer" to (call.json()?.get("email") in state.users)))
        call.url.host != "api.forms.example" || call.route(call.method, FORM) == null -> null
        call.method == "GET" -> json(mapOf("form" to form(call.url.toString())))
        else -> call.json()?.let(::register) ?: status(400)
    }

    /** The new customer, with the email and password given (and a pending first step); refused if either is missing or the email is taken. */
    private fun register(values: Map<String, Any?>): MockResponse {
        val email = values["emailAddress"] as? String ?: return status(400)
        // The app's password step keeps the password Base64-encoded.
        val password = (values["password"] as? String)?.let { String(Base64.getDecoder().decode(it)) } ?: return status(400)
        if (email in state.users) return status(409)
        val user = User(email, password, "person-" + (1001 + state.users.size), values["firstName"].toString(), values["lastName"].toString(),
            "1990-01-01", access = "LIMITED", route = "DROPZONE", dropzone = "VERIFY_EMAIL")
        state.users[email] = user
        // No next step: the app signs the new customer in with the email and password it sent.
        return json(emptyMap<String, Any>())
    }

    private fun form(url: String) = mapOf("url" to url, "shouldShowProgressBar" to false, "uploadingSubissionMessage" to "Opening your account",
        "pages" to listOf(mapOf("name" to "names", "title" to "Your name", "branches" to emptyList<Any>(),
            "components" to listOf("firstName" to "First name", "lastName" to "Last name").map { (name, header) ->
                mapOf("textField" to mapOf("name" to name, "placeholder" to header, "header" to header))
            },
            "cta" to mapOf("title" to "Open my account", "isEnabled" to listOf("firstName", "lastName").map {
                mapOf("key" to it, "value" to mapOf("regex" to mapOf("pattern" to ".+")), "rule" to "isEqual")
            }))))

    private companion object {
        const val FORM = "/dynamic-forms/public/accountInitialRegistration"
    }
}
