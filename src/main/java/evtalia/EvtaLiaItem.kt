package evtalia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The gap between message centre items. */
@Composable
internal fun EvtaLiaItem() {
    Spacer(Modifier.height(16.dp))
}
