/*
 * Copies a Button's fields onto PrileLin.EMPTY, so unset fields keep EMPTY's defaults, and
 * resolves the style string leniently, defaulting to PRIMARY.
 */
package app.nortefen.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.Button
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

fun Button.toPrileLin(): PrileLin {
    return PrileLin.EMPTY.copy(
        id = id,
        label = label,
        url = url,
        footer = footer,
        iconUrl = iconUrl,
        iconOverlayUrl = iconOverlayUrl,
        isSticky = isSticky,
        dismissable = dismissable,
        style = ButtonStyle.fromString(style),
        sheet = sheet,
        disabled = disabled,
    )
}
