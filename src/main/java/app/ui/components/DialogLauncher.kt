/*
 * A no-argument callback that calls dialogHost.b with two nulls and f0_2.b_4.
 */
package app.ui.components

public class DialogLauncher(
    val dialogHost: z.h0_2,
) : Function0<Unit> {

    override fun invoke() {
        dialogHost.b(null, null, f0_2.b_4)
    }
}
