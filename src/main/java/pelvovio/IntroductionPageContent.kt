/*
 * Lays out a form's introduction page as a full-size column with 16 dp padding. The top part
 * scrolls and holds the optional image, title and subtitle, then one tick row per checklist item.
 * Below it, the call-to-action button spans the width and runs onPrimaryAction.
 */
package pelvovio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.TextButton
import coil.compose.AsyncImage
import com.bralatro.mobile.android.invest.domain.nortefen.model.IntroductionPage

/**
 * The page that opens a form: its image, title, subtitle and checklist, and the button that starts
 * the form.
 */
@Composable
fun IntroductionPageContent(introductionPage: IntroductionPage, onPrimaryAction: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // weight(1f) gives this column the height left after the spacer and the button, so the
        // button stays at the bottom while only this part scrolls.
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // A null image, title or subtitle is skipped with no gap left behind; the next item
            // keeps its own top padding.
            introductionPage.imageUrl?.let {
                AsyncImage(model = it, contentDescription = null, modifier = Modifier.fillMaxWidth().height(180.dp))
            }
            introductionPage.title?.let {
                Text(text = it, modifier = Modifier.padding(top = 24.dp), style = MaterialTheme.typography.h6)
            }
            introductionPage.subtitle?.let {
                Text(text = it, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.body1)
            }
            // Each checklist string becomes a row with a 20 dp tick in the primary colour. An
            // empty checklist draws no rows.
            introductionPage.checklist.forEach { item ->
                Row(modifier = Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = MaterialTheme.colors.primary, modifier = Modifier.size(20.dp))
                    Text(text = item, modifier = Modifier.padding(start = 12.dp), style = MaterialTheme.typography.body2)
                }
            }
        }
        // Keeps 16 dp between the scrolling part and the button.
        Spacer(Modifier.height(16.dp))
        TextButton(modifier = Modifier.fillMaxWidth(), text = introductionPage.cta, onClick = onPrimaryAction)
    }
}
