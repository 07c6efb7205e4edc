package app.plans

import h1.v_2

class DrawBehindGradient(
    private val brush: v_2
) : Function1<j1.e_2, Unit> {
    public override fun invoke(drawScope: j1.e_2) {
        run {
            val size = drawScope.c()
            // First pass covers the full width at a reduced height, for example 180 tall gives
            // 100.
            val height = g1.h_2.c(drawScope.c()) / 1.8f

            j1.e_2.R(drawScope,
                brush,
                0L,
                g1.i_2.a(g1.h_2.e(size), height),
                0.0f,
                null,
                0,
                122
            )
        }
        run {
            val size2 = drawScope.c()
            // Second pass is 1.2 times wider: an area 100 wide gives a rect 120 wide, at full
            // height.
            val expandedWidth = g1.h_2.e(drawScope.c()) * 1.2f
            val height = g1.h_2.c(size2)
            val rectSize = g1.i_2.a(expandedWidth, height)

            val alignCenter = g1.c_2.f(drawScope.d1(), g1.i_2.b(rectSize))

            j1.e_2.U(drawScope, brush, alignCenter, rectSize)
        }
    }

}
