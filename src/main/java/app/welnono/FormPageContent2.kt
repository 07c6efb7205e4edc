package app.welnono

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import components.TopBarKt

/**
 * Top bar slot of a form page: shows the page title with a close action and
 * the toggle for the call-to-action button.
 */
class FormPageContent2(
    val page: Page,
    val onClose: () -> Unit,
    val dirty: Int,
    val showCtaButton: Boolean,
    val onShowCtaButtonChange: (Boolean) -> Unit
) : ym.n_2 {

    override fun T(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as r0.j_2
        val changed = (changedArg as Number).toInt()
        // When this flag test passes and the composer allows skipping, only y() runs and no top
        // bar is drawn.
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.y()
        } else {
            // Static read kept for its class initialisation; the value is unused.
            r0.f0_2.a_5
            // The actions slot is built from showCtaButton and onShowCtaButtonChange, so the CTA
            // toggle is drawn inside the top bar.
            TopBarKt.TopBar(
                null, page.title, onClose, null,
                y0.b_2.b(composer, -737579434, FormTopBarActions(onShowCtaButtonChange, showCtaButton)),
                0L, 0L, 0L, null, composer, ((dirty shr 18) and 0x380) or 0x6000, 489
            )
        }
        return Unit
    }
}
