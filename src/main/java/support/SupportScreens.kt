package support

import androidx.compose.runtime.Composable
import support.contact.SupportScreen as GetInTouchScreen

// The "get in touch" screen as the support destinations call it.

@Composable
fun SupportScreen(supportNavigator: () -> Unit, openEvtaLia: () -> Unit) =
    GetInTouchScreen(navigateUp = supportNavigator, sendUsSecureMessage = openEvtaLia)

/** The get-in-touch screen has no home action of its own, so openHome is not offered there. */
@Composable
fun SupportScreen(openHome: () -> Unit, onBack: () -> Unit, onNewMessage: () -> Unit) =
    GetInTouchScreen(navigateUp = onBack, sendUsSecureMessage = onNewMessage)
