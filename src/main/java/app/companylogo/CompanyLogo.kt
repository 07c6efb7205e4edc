/*
 * Renders a rounded remote logo with an optional small badge in its bottom-end corner. BrandLogo
 * builds a lowercased image URL from exchange and ticker and hands it to LogoImage. LogoImage
 * loads the URL through Coil with a placeholder drawable and turns its backdrop white once the
 * load succeeds. LogoImage then always places CompanyLogo over the image. CompanyLogo reads the
 * user's current plan tier from a Hilt view model and decides whether to draw IconOverlay, and
 * with which icon.
 */
package app.companylogo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.companylogo.CompanyLogoViewModel
import app.core.hasPlan
import session.PlanId
import app.plans.iconResForTier
import app.plans.isTier10
import theme.LogoBorderColor
import app.ui.components.IconImage
import app.ui.components.clickableCardCornerRadius
import androidx.compose.material.MaterialTheme

@Composable
fun LogoImage(
    modifier: Modifier = Modifier,
    iconUlr: String,
    overlayUrl: String? = null,
    tier: PlanId? = null,
    size: Float = clickableCardCornerRadius().value,
) {
    // Starts transparent and is set only by the success listener, never reset. Once one load
    // succeeds, later images keep the white backdrop.
    var backgroundColor by remember { mutableStateOf(Color.Transparent) }
    // Shows a backdrop behind the logo once it has loaded
    val listener = remember {
        // Remembered so one listener instance is reused across recompositions instead of being
        // recreated each time.
        object : ImageRequest.Listener {
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                backgroundColor = Color.White
            }
        }
    }
    // The request is rebuilt on every recomposition. The placeholder is shown while loading and on
    // failure, and a failed load leaves the backdrop transparent because onSuccess never fires.
    val imageRequest = ImageRequest
        .Builder(LocalContext.current)
        .data(iconUlr)
        .addHeader("Authorization", "Basic <BASIC_AUTH_CREDENTIALS>")
        .placeholder(R.drawable.ic_company_logo_placeholder)
        .error(R.drawable.ic_company_logo_placeholder)
        .crossfade(true)
        .listener(listener)
        .build()

    Box(
        modifier = modifier,
    ) {
        // Clip, border and background share one corner radius, taken from size in dp.
        Image(
            painter = rememberAsyncImagePainter(imageRequest),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(size.dp))
                .border(width = 0.2.dp, color = LogoBorderColor, shape = RoundedCornerShape(size.dp))
                .background(backgroundColor, RoundedCornerShape(size.dp)),
        )
        CompanyLogo(
            modifier = Modifier.align(Alignment.BottomEnd),
            tier = tier,
            overlayIcon = overlayUrl,
        )
    }
}

@Composable
fun BrandLogo(
    tickerSymbol: String,
    exchange: String,
    modifier: Modifier = Modifier,
    tier: PlanId? = null,
    size: Float = clickableCardCornerRadius().value,
) {
    // The whole string is lowercased, so exchange "XYZ" with ticker "ABC" gives a path ending in
    // brands/xyz/abc/icon.png.
    val iconUrl =
        "https://cdn.example/assets/brands/$exchange/$tickerSymbol/icon.png".lowercase()
    LogoImage(iconUlr = iconUrl, modifier = modifier, tier = tier, size = size)
}

@Composable
fun IconOverlay(modifier: Modifier, icon: Any?) {
    // Starts at zero, so the badge has no offset until the first layout pass reports a real size.
    var size by remember { mutableStateOf(IntSize.Zero) }
    var iconSize by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Reruns whenever the measured size changes and converts 30% of the width from pixels to dp.
    // For example, 100 px at density 2 gives a 15 dp shift right and down.
    LaunchedEffect(size) {
        iconSize = with(density) {
            (size.width * 0.3).toFloat().toDp()
        }
    }
    Box(
        modifier = modifier
            .fillMaxSize(0.5f)
            .onSizeChanged {
                size = it
            }
            .offset(iconSize, iconSize)
            .background(MaterialTheme.colors.surface, CircleShape),
    ) {
        // The icon fills 70% of the circular badge and is tinted with one theme colour, whether it
        // is a URL or a drawable resource.
        IconImage(
            Modifier.align(Alignment.Center).fillMaxSize(0.7f),
            icon,
            ContentScale.Fit,
            ColorFilter.tint(MaterialTheme.colors.secondaryVariant),
        )
    }
}

@Composable
fun CompanyLogo(
    modifier: Modifier = Modifier,
    tier: PlanId? = null,
    overlayIcon: String? = null,
    model: CompanyLogoViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // The badge appears when the tier has a plan other than tier 10, or when a non-blank overlay
    // icon is supplied.
    val showLockIcon =
        (tier.hasPlan() && !tier.isTier10()) || (overlayIcon != null && overlayIcon.isNotBlank())
    if (showLockIcon) {
        // True only when the user's current tier is at least the required tier. When the tier
        // alone does not qualify, this stays false.
        val userTier = if (tier.hasPlan() && !tier.isTier10()) uiState.currentPricePlanTier >= tier else false
        IconOverlay(
            modifier = modifier,
            icon = when {
                // An overlay icon takes priority. The tier icon is shown only when the user meets
                // the tier. Otherwise the padlock is shown.
                overlayIcon != null && overlayIcon.isNotBlank() -> overlayIcon
                tier.hasPlan() && userTier -> tier.iconResForTier()
                else -> R.drawable.ic_padlock
            },
        )
    }
}
