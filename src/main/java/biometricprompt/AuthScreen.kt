package biometricprompt

import androidx.compose.runtime.Composable
import app.ui.components.ScreenIcon
import com.bralatro.mobile.android.invest.R

/** The padlock illustration heading the "use biometrics to log in" prompt. */
@Composable
fun AuthScreen() {
    ScreenIcon(iconRes = R.drawable.ic_padlock)
}
