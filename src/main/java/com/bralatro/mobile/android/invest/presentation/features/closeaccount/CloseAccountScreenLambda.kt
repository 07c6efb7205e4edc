/*
 * Composable body of the close-account screen. It builds a modifier, emits a layout node, then
 * passes state.value.dialogContent to i0_2.a with a content lambda that picks one view per
 * CloseAccountDialogContent ordinal. Each view receives callback objects bound to viewModel, so
 * user actions come back only as CloseAccountEvent values through setEvent. state is read through
 * value inside the lambdas, so each run uses the current view state.
 */
package com.bralatro.mobile.android.invest.presentation.features.closeaccount

import androidx.activity.a0_2
import androidx.appcompat.widget.i1_2
import androidx.compose.ui.Modifier
import closeaccount.CloseAccountDialogContent
import presentation.closeaccount.CloseAccountViewState
import app.ui.components.LoadingIndicator
import j0.o1_2
import j0.p0_2
import j0.q0_2
import r0.f3_2
import r0.j_2
import r0.x3_2
import s.i0_2
import u1.u_2

internal class CloseAccountScreenLambda(
    val state: x3_2<CloseAccountViewState>,
    val viewModel: CloseAccountViewModel
) : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        // Worked example: changed = 2 gives 2 and 0xb = 2, so if composer.s() also returns true
        // only composer.y() runs and nothing below is emitted; changed = 3 gives 3, and the body
        // always runs.
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.y()
        } else {
            val modifier = androidx.compose.foundation.c_2.c(
                androidx.compose.foundation.layout.f_2.f(Modifier),
                (composer.u(q0_2.a_5) as p0_2).a()
            )
            composer.e(733328855)
            val measurePolicy = y.j_2.c(c1.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            // This hash is compared again below; i1_2.d runs when composer.m() is true or
            // composer.f() differs from it.
            val compositeKeyHash = a0_2.p(composer)
            val localMap = composer.A()
            val nodeFactory = w1.e_2.a_2.b_4
            val skippableContent = u_2.b(modifier)
            if (composer.v() !is r0.d_2) {
                a0_2.s()
            }
            composer.r()
            if (composer.m()) {
                composer.w(nodeFactory)
            } else {
                composer.C()
            }
            a0_2.D(composer, measurePolicy, w1.e_2.a_2.f_4)
            a0_2.D(composer, localMap, w1.e_2.a_2.e_4)
            val setCompositeKeyHash = w1.e_2.a_2.i
            if (composer.m() || composer.f() != compositeKeyHash) {
                i1_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            i.b_2.b(0, skippableContent, f3_2(composer), composer, 2058660585)
            i0_2.a(
                state.value.dialogContent,
                null,
                null,
                null,
                y0.b_2.b(
                    composer,
                    1279173539,
                    { content: CloseAccountDialogContent, contentComposer: j_2, contentChanged: Int ->
                        val dirty = if ((contentChanged and 0xe) == 0) {
                            // This branch runs only when bits 0xe of contentChanged are clear: it
                            // adds 4 when J(content) is true, else 2, so contentChanged 16 becomes
                            // 20 or 18.
                            contentChanged or (if (contentComposer.J(content)) 4 else 2)
                        } else {
                            contentChanged
                        }
                        // With dirty 18, 18 and 0x5b is 18, so when s() is true the step is not
                        // redrawn and only y() runs; dirty 20 masks to 16 and always draws.
                        if ((dirty and 0x5b) == 18 && contentComposer.s()) {
                            contentComposer.y()
                        } else {
                            // Each dialog step is selected by the position of its content entry
                            when (content.ordinal) {
                                0 -> {
                                    contentComposer.e(-423086742)
                                    // Step 0 gets the whole state and three callbacks: one
                                    // dispatches CloseDialogEvent, one ContinueEvent, and the
                                    // reason lambda wraps the chosen text in ReasonSelectedEvent,
                                    // which the view model copies into selectedReason.
                                    CloseAccountScreenContent(
                                        state.value,
                                        NoReasonLambda(viewModel),
                                        ContinueLambda(viewModel),
                                        { reason: String ->
                                            viewModel.setEvent(CloseAccountEvent.ReasonSelectedEvent(reason))
                                        },
                                        contentComposer,
                                        0
                                    )
                                    contentComposer.H()
                                }

                                1 -> {
                                    contentComposer.e(-423086292)
                                    // Step 1 shows only LoadingIndicator, with no callback, so
                                    // nothing can be sent while it is shown.
                                    LoadingIndicator(
                                        androidx.compose.foundation.c_2.c(
                                            Modifier,
                                            (contentComposer.u(q0_2.a_5) as p0_2).a()
                                        ),
                                        null,
                                        contentComposer,
                                        0,
                                        2
                                    )
                                    contentComposer.H()
                                }

                                2 -> {
                                    contentComposer.e(-423086144)
                                    // Step 2 shows the request-sent dialog and gives it only a
                                    // dismiss callback.
                                    RequestSentDialog(RequestSentDismissLambda(viewModel), contentComposer, 0)
                                    contentComposer.H()
                                }

                                // The error screen's two actions send CloseDialogEvent and CancelEvent
                                // respectively.
                                3 -> {
                                    contentComposer.e(-423085989)
                                    ErrorScreen(ConfirmLambda(viewModel), DismissLambda(viewModel), contentComposer, 0)
                                    contentComposer.H()
                                }

                                // Ordinal 4 and any later ordinal emit nothing between e() and
                                // H(), so those steps draw an empty area.
                                4 -> {
                                    contentComposer.e(-423085744)
                                    contentComposer.H()
                                }

                                else -> {
                                    contentComposer.e(-423085728)
                                    contentComposer.H()
                                }
                            }
                        }
                    }
                ),
                composer,
                24576,
                14
            )
            o1_2.c(composer)
        }
    }
}
