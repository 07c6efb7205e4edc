/*
 * Builds the stateless pre-registration screen: a themed full-screen box that layers the generic
 * screen layout under a top-right close button. Callbacks are routed outward: openRegistration
 * goes to the get-started button, and dismiss goes to both the close button and system back.
 * RegistrationInfo fills the description with one ChecklistRow per string array entry.
 */
package registration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.GenericScreen
import theme.ProvideColorScheme
import theme.screenBackground
import theme.secondaryText
import com.bralatro.mobile.android.invest.R

@Composable
fun WhatYouWillNeedScreen(
    modifier: Modifier = Modifier,
    openRegistration: () -> Unit,
    dismiss: () -> Unit
) {
    // While the screen is in composition, system back calls dismiss, just like the close button,
    // instead of the default back behavior.
    BackHandler(onBack = dismiss)

    ProvideColorScheme(false) {
        Box(modifier = modifier.fillMaxSize().background(MaterialTheme.colors.screenBackground)) {
            GenericScreen(
                titleRes = R.string.what_you_will_need,
                description = RegistrationComposables.infoLambda,
                primaryAction = { GetStartedButtonLambda(openRegistration) },
                screenIcon = RegistrationComposables.iconLambda
            )

            // Declared after GenericScreen in the Box, so it is drawn on top of it, pinned
            // top-right with a 48 dp touch target.
            IconButton(
                onClick = dismiss,
                modifier = Modifier.align(Alignment.TopEnd).size(48.dp),
                content = RegistrationComposables.textLambda
            )
        }
    }
}

@Composable
fun ChecklistRow(
    modifier: Modifier = Modifier,
    text: String
) {
    Row(
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_circle_completed),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.secondary
        )

        Text(
            text = text,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}

@Composable
fun RegistrationInfo() {
    // spacedBy puts 16 dp between the description and each row. The description's own top padding
    // adds 16 dp above it.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(R.string.registration_info_description),
            modifier = Modifier.padding(top = 16.dp),
            color = MaterialTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
        // Adds one row per array entry, in array order; an empty array leaves only the
        // description. The column's 16 dp plus the row's 16 dp inset each row 32 dp from each
        // side.
        stringArrayResource(id = R.array.list_of_what_you_will_need).forEach {
            ChecklistRow(
                text = it, modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}
