/*
 * Data for one home tile: its title, analytics label, optional link and link kind, background, and
 * icon.
 */
package app.accounts

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class HomeTile(
    val title: String,
    val analyticsLabel: String,
    val link: String?,
    val isExternalLink: Boolean,
    val backgroundColor: Color,
    @DrawableRes val backgroundImageRes: Int,
    val image: String,
    val iconTint: Color?,
)
