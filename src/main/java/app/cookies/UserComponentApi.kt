package app.cookies

import app.auth.InvestApi
import app.user.UserComponent

/** The signed-in user's API, through which the privacy preferences are read and updated. */
internal val UserComponent.authenticator: InvestApi get() = getAuthenticator()
