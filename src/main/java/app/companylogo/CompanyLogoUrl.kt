package app.companylogo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A logo loaded from [logoUrl], with the [overlayUrl] badge if any. */
@Composable
fun CompanyLogo(modifier: Modifier = Modifier, logoUrl: String, overlayUrl: String?) =
    LogoImage(modifier = modifier, iconUlr = logoUrl, overlayUrl = overlayUrl)
