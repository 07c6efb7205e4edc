package logo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.companylogo.LogoImage
import session.PlanId

/** A product's logo from [url], badged with the price plan [tier] it needs. */
@Composable
fun ProductLogo(url: String, contentDescription: String, modifier: Modifier = Modifier, tier: PlanId) =
    LogoImage(modifier = modifier, iconUlr = url, tier = tier)
