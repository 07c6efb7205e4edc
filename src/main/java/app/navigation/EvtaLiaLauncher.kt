/*
 * Starts EvtaLiaActivity from the given context. The intent is first passed to AddNewMessageExtra,
 * which has to happen before startActivity so it affects the launch.
 */
package app.navigation

import android.content.Context
import android.content.Intent

import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity

import evtalia.AddNewMessageExtra

class EvtaLiaLauncher(val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, EvtaLiaActivity::class.java)
        AddNewMessageExtra.invoke(intent)
        context.startActivity(intent)
    }
}
