package stubs

import okhttp3.mockwebserver.MockResponse

/** Who the signed-in user is: /dropzones/route (where the app goes after sign-in) and /users?scope=profile. */
class UsersHandler : Handler {
    override fun answer(call: Call): MockResponse? = when {
        call.route("GET", "/dropzones/route") != null -> call.authed { user ->
            json(
                mapOf(
                    "access" to user.access,
                    "route" to user.route,
                    "dropzone" to user.dropzone,
                    "allAccountsClosureRequestedAt" to user.closureRequestedAt,
                )
            )
        }
        call.route("GET", "/users") != null && call.url.queryParameter("scope") == "profile" -> call.authed { user ->
            json(mapOf("userInfo" to profile(user)))
        }
        else -> null
    }

    private fun profile(user: User) = mapOf(
        "firstName" to user.firstName,
        "lastName" to user.lastName,
        "dateOfBirth" to user.dateOfBirth,
        "emailAddress" to user.username,
        "mobilePhoneNumber" to "+44 7700 900" + user.personId.takeLast(3),
        "address" to mapOf(
            "addressLine1" to "1 Example Street",
            "addressLine2" to "",
            "addressLine3" to "London",
            "postcode" to "AB1 2CD",
            "country" to "GB",
        ),
    )
}
