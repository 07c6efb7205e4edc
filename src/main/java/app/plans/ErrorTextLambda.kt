package app.plans

import d2.b_2

class ErrorTextLambda(
    private val message: String,
    private val styledText: b_2,
    private val isVisible: Boolean,
    private val flags: Int,
    private val defaults: Int
) : Function2<r0.j_2, Int, Unit> {
    public override fun invoke(composer: r0.j_2, changed: Int) {

        // Sets the lowest bit of flags before passing them on; defaults goes through unchanged.
        InfoRow(message,
            styledText,
            isVisible,
            composer,
            a5.e_2.w(flags or 1),
            defaults)
    }

}
