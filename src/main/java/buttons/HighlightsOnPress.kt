package buttons

import com.bralatro.mobile.android.invest.domain.nortefen.model.Button

/** A cell dims on press only when it has no button of its own to take the tap. */
fun highlightsOnPress(button: Button?): Boolean = button == null
