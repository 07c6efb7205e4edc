/*
 * Holds the footer call-to-action titles and primary link; the link and secondary title may be
 * null.
 */
package app.upgrade.state

import link.Link as Link2

data class FooterViewState(
    val primaryCtaTitle: String,
    val primaryCtaLink: Link2?,
    val secondaryCtaTitle: String?
)
