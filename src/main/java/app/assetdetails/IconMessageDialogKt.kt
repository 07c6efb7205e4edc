/*
 * Lays out a centered message panel: an icon, a headline title, a body description and one
 * full-width primary OK button that reports through onDismiss. It emits only the column, so the
 * caller supplies any dialog window or sheet around it.
 */
package app.assetdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import app.ui.components.TextButton as BrandedButton
import app.ui.components.Button as BrandedButton
import app.nortefen.model.ButtonStyle

/**
 * The outer column adds 16dp at the sides and bottom, and every child is centered horizontally.
 */
@Composable

fun IconMessageDialog(
    icon: Painter,
    title: String,
    description: String,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Size comes before padding, so the 24dp top padding sits inside the 104dp box. The image
        // area is therefore 104dp wide by 80dp tall, and Crop fills that area, trimming the icon's
        // edges.
        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier.size(104.dp)
                .padding(top = 24.dp),
            contentScale = ContentScale.Crop
        )
        // The title is indented 16dp on both sides within the column and centered line by line.
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        // The 72dp bottom padding keeps the button well clear of the description text.
        Text(
            text = description,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 72.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // onDismiss fires only from this button; nothing else in the panel calls it.
        BrandedButton(
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.PRIMARY,
            text = stringResource(R.string.ok),
            onClick = onDismiss
        )
    }
}
