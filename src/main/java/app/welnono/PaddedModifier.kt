/*
 * FormPageBody passes it to updateIf with the IsIndexPositive condition for each field it draws.
 */
package app.welnono

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Adds top padding of 16. */
object PaddedModifier : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier {
        return modifier.padding(top = 16.dp)
    }
}
