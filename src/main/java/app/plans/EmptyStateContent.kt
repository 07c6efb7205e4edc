package app.plans

import j0.i3_2

object EmptyStateContent {

    /**
     * Built once when the object loads; IconContent holds no state, so one shared INSTANCE is
     * enough.
     */
    @JvmField
    val content: y0.a_2 =
        y0.b_2.c(false, 1322861591,
            IconContent.INSTANCE
        )

    class IconContent : Function2<r0.j_2, Int, Unit> {
        public override fun invoke(composer: r0.j_2, changed: Int) {
            // Skips drawing when the flags masked with 0xb equal 2 and the composer allows
            // skipping.
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.y()
            } else {
                i3_2.b(
                    l0.c_2.a(),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            }
        }

        companion object {
            @JvmField
            val INSTANCE = IconContent()
        }

    }

}
