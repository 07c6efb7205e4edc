/*
 * Delegates Button's toPrileLin extension through an object method, adding nothing.
 */
package app.nortefen.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.Button
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

object PrileLinMapper {
    fun toPrileLin(button: Button): PrileLin = button.toPrileLin()
}
