package pendingorders

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.PendingOrderDetailsViewState
import nortefen.ui.NorteFen
import kotlin.jvm.functions.Function3

/**
 * Widget list shown inside an animated-visibility block; the scope and p2 arguments are not used.
 */
internal class FadingWidgetList(private val pendingOrderDetails: PendingOrderDetailsViewState): Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        composer: Composer?,
        @Suppress("UNUSED_PARAMETER") p2: Int
    ) {
        // Null components render nothing, but an empty list still reaches NorteFen.
        pendingOrderDetails.components?.let {
            // All parameters after the widget list use their defaults
            NorteFen(
                Modifier, it,
                null, null, null, null, null, null, null, null, null, null, null,
                composer, 70, 0, 8188
            )
        }
    }
}
