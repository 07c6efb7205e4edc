package app.picker

import com.google.android.gms.internal.measurement.z6_2
import h1.b0_2
import j0.m4_2
import j0.p0_2
import j0.q0_2
import r0.j_2

object FadingAnimations {
    // Content shown inside FadingAnimatedVisibility
    val fadingVisibilityContent: y0.a_2 = y0.b_2.c(false, 277677915, ym.n_2 { _, composerArg, _ ->
        val composer = composerArg as j_2
        // The cast throws ClassCastException if the composer returns anything other than p0_2
        // here.
        val colors = composer.u(q0_2.a_5) as p0_2
        m4_2.a(2, 0, 384, 25, b0_2.b(le.b_2.f(colors), z6_2.i(composer, 0)), 0L, composer, null)
        Unit
    })
}
