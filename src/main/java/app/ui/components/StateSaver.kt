package app.ui.components

import androidx.compose.material3.o7_2
import androidx.compose.runtime.saveable.SaverScope

object StateSaver : Function2<SaverScope, BottomSheetState, o7_2> {
    override fun invoke(p1: SaverScope, p2: BottomSheetState): o7_2 {
        // The cast throws ClassCastException if the value is not an o7_2.
        return p2.a.c.f() as o7_2
    }
}
