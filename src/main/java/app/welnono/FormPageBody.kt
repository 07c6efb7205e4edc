/*
 * Draws one form page with the composer given to invoke: a column of the page's widgets through
 * DynamicFormField, then, when the page has a call-to-action, a box with PrimaryButton.
 * WelnoNoScreenKt.isLoading on isLoadingDelegate decides the button title, whether it is enabled
 * and whether a progress indicator appears. The per-field condition and the click wrapper are kept
 * in composer slots and rebuilt only on the checks shown below.
 */
package app.welnono

import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.WelnoNoScreenKt
import components.PrimaryButtonKt
import modifiers.ModifierExtensionsKt

/**
 * Page body: the page's fields in a padded column, followed by the
 * call-to-action button, which shows a progress indicator while loading.
 */
class FormPageBody(
    val page: Page,
    val onValueChange: (String, Any?) -> Unit,
    val onFieldFocus: (String) -> Unit,
    val dirty: Int,
    val pageEnabled: Boolean,
    val onCtaClick: () -> Unit,
    val isLoadingDelegate: r0.w1_2<Boolean>
) : (r0.j_2, Int) -> Unit {

    override fun invoke(composer: r0.j_2, changed: Int) {
        // The body is bypassed only when (changed and 0xb) == 2 and composer.s() is true, and then
        // composer.y() is the only call. Example: changed 2 or 6 gives 2, so s() decides; changed
        // 3 gives 3, so the body runs.
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.y()
        } else {
            // Static read kept for its class initialisation; the value is unused.
            r0.f0_2.a_5
            val baseModifier = Modifier
            // The same 16 goes to the column modifier, to the spacer after the fields as its
            // fourth float argument, and to the indicator modifier.
            val spacing = 16f
            val columnModifier = cq.b_2.E(androidx.compose.foundation.layout.e_2.f(baseModifier, spacing))

            // Column layout node
            composer.e(-483455358)
            val columnPolicy = y.q_2.a(y.e_2.c, c1.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val compositeKeyHash = androidx.activity.a0_2.p(composer)
            val localMap = composer.A()
            val nodeFactory = w1.e_2.a_2.b_4
            val skippableContent = u1.u_2.b(columnModifier)
            if (composer.v() !is r0.d_2) {
                androidx.activity.a0_2.s()
            }
            composer.r()
            if (composer.m()) {
                composer.w(nodeFactory)
            } else {
                composer.C()
            }
            androidx.activity.a0_2.D(composer, columnPolicy, w1.e_2.a_2.f_4)
            androidx.activity.a0_2.D(composer, localMap, w1.e_2.a_2.e_4)
            val setCompositeKeyHash = w1.e_2.a_2.i
            if (composer.m() || composer.f() != compositeKeyHash) {
                androidx.appcompat.widget.i1_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            i.b_2.b(0, skippableContent, r0.f3_2<Any>(composer), composer, 2058660585)

            val components = page.components
            composer.e(1151856075)
            val emptyValue = r0.j_2.a_2.a
            // A page whose components is null gets no fields and no trailing spacer, but the
            // call-to-action section below still runs.
            if (components != null) {
                composer.e(1151856128)
                components.forEachIndexed { index, widget ->
                    val fieldModifier = androidx.compose.foundation.layout.e_2.h(baseModifier, 0.0f, 0.0f, 3)
                    val boxedIndex: Any = index
                    composer.e(1157296644)
                    // A new IsIndexPositive is built and handed to composer.D only when
                    // composer.J(boxedIndex) is true or composer.f() returns the emptyValue
                    // marker; otherwise the object from f() is reused, hence the cast further
                    // down.
                    val indexChanged = composer.J(boxedIndex)
                    var condition = composer.f()
                    if (indexChanged || condition === emptyValue) {
                        // For index 0 the condition returns false and for index 1 or more true,
                        // whatever modifier it is given.
                        condition = IsIndexPositive(index)
                        composer.D(condition)
                    }
                    composer.H()
                    // Every field after the first gets top padding.
                    @Suppress("UNCHECKED_CAST")
                    val updatedModifier = ModifierExtensionsKt.updateIf(
                        fieldModifier, condition as (Modifier) -> Boolean, PaddedModifier
                    )
                    // onFieldFocus fills the String callback slot that FormContentComposable calls
                    // onInput, enabled is false and the other optional callbacks are null. The
                    // flag word moves dirty bits 16 to 18 down to bits 10 to 12 and keeps bits 22
                    // to 24; for example dirty 0x70000 gives 0x1c00.
                    WelnoNoScreenKt.DynamicFormField(
                        widget, updatedModifier, page.name, onValueChange, null,
                        null, null, onFieldFocus, null, false, null, null, composer,
                        ((dirty shr 6) and 0x1c00) or (dirty and 0x1c00000), 0, 1976
                    )
                }
                composer.H()
                androidx.compose.foundation.layout.b_2.a(
                    androidx.compose.foundation.layout.e_2.j(baseModifier, 0.0f, 0.0f, 0.0f, spacing, 7),
                    composer, 6
                )
            }
            composer.H()

            composer.e(-548597855)
            val cta = page.cta
            // Without a call-to-action no box, button or indicator is drawn.
            if (cta != null) {
                // Box layout node holding the button and the progress indicator
                val alignment = c1.a_2.a_3.e
                composer.e(733328855)
                var enabled = false
                val boxPolicy = y.j_2.c(alignment, false, composer)
                composer.e(-1323940314)
                val boxKeyHash = androidx.activity.a0_2.p(composer)
                val boxLocalMap = composer.A()
                val boxNodeFactory = w1.e_2.a_2.b_4
                val skippableBox = u1.u_2.b(baseModifier)
                if (composer.v() !is r0.d_2) {
                    androidx.activity.a0_2.s()
                }
                composer.r()
                if (composer.m()) {
                    composer.w(boxNodeFactory)
                } else {
                    composer.C()
                }
                androidx.activity.a0_2.D(composer, boxPolicy, w1.e_2.a_2.f_4)
                androidx.activity.a0_2.D(composer, boxLocalMap, w1.e_2.a_2.e_4)
                val setBoxKeyHash = w1.e_2.a_2.i
                if (composer.m() || composer.f() != boxKeyHash) {
                    androidx.appcompat.widget.i1_2.d(boxKeyHash, composer, boxKeyHash, setBoxKeyHash)
                }
                skippableBox.T(r0.f3_2<Any>(composer), composer, 0)
                composer.e(2058660585)
                val buttonModifier = androidx.compose.foundation.layout.f_2.h(baseModifier)
                // While loading the button text is the empty string; otherwise it is cta.title.
                val title = if (WelnoNoScreenKt.isLoading(isLoadingDelegate)) "" else cta.title
                // The button is enabled only when pageEnabled is true and nothing is loading;
                // pageEnabled false or loading true leaves the false default.
                if (pageEnabled && !WelnoNoScreenKt.isLoading(isLoadingDelegate)) {
                    enabled = true
                }
                composer.e(1157296644)
                // The InvokeCallback wrapper is rebuilt and stored only when
                // composer.J(onCtaClick) is true or the slot holds emptyValue; otherwise the
                // stored wrapper from f() goes to PrimaryButton.
                val clickChanged = composer.J(onCtaClick)
                var onClick = composer.f()
                if (clickChanged || onClick === emptyValue) {
                    onClick = InvokeCallback(onCtaClick)
                    composer.D(onClick)
                }
                composer.H()
                @Suppress("UNCHECKED_CAST")
                PrimaryButtonKt.PrimaryButton(buttonModifier, null, enabled, title, onClick as () -> Unit, composer, 6, 2)
                composer.e(1151856900)
                // The indicator is drawn in the same box as the button, only while isLoading
                // reports true.
                if (WelnoNoScreenKt.isLoading(isLoadingDelegate)) {
                    val indicatorModifier = androidx.compose.foundation.layout.f_2.p(baseModifier, spacing)
                    j0.m4_2.a(2, 0, 438, 24, h1.b0_2.e, 0L, composer, indicatorModifier)
                }
                j0.t_2.b(composer)
            }
            j0.t_2.b(composer)
            r0.f0_2.a_5
        }
    }
}
