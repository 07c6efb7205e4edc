/*
 * Compose building blocks for the price-plan screens: feature lists, tier artwork, a plan summary
 * with fee and terms text, and an error panel. PricePlanDetails stacks InfoRow entries inside an
 * AppCard and can add tappable terms text that either hands a Document to the caller or opens a
 * browser. PlanFeatures draws each PricePlanFeature with its icon, its normal or downgrade wording
 * and an optional NinoPrompt, and passes link taps back to the caller. showDowngradeError logs an
 * analytics step and then shows ErrorContent, whose dismiss and retry actions come from the
 * caller. rememberPlanLauncher connects an activity-result contract to FeatureLinkHandler.
 */
package app.plans

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import app.analytics.DiscoverEvent
import app.analytics.trackApplicationStep
import app.documents.model.ContractNoteDocument as Document
import link.Link
import app.model.LinkType
import app.priceplan.PricePlan
import app.priceplan.PricePlanFeature
import app.priceplan.PricePlanPayment
import app.priceplan.daysRemaining
import app.priceplan.image
import app.priceplan.isNinoRequired
import app.priceplan.paymentDate
import app.priceplan.tier
import app.priceplan.url
import session.PlanId
import app.tier.TierType
import app.skeleton.shimmer
import theme.AppTheme
import theme.accentBackground
import theme.accentContent
import theme.secondaryContent
import app.ui.components.Card as AppCard
import app.ui.components.AsyncImage
import app.ui.components.ContentContainer
import app.ui.components.ErrorMessage
import app.ui.components.cardCornerRadius
import app.ui.components.tintColorFilter
import app.core.Base64Utils.base64Encode
import app.util.toAnnotatedString
import presentation.util.BrowserLauncher
import app.util.appendLink as appendLinkTag
import settings.SettingsDivider
import app.ui.components.listPositionShape
import app.ui.components.listItemPosition

val accountsLink = Link(LinkType.INTERNAL, "accounts")

/**
 * Logs an error-screen step, then shows ErrorContent with the given message as its description;
 * the dismiss and retry callbacks pass straight through unchanged.
 */
@Composable
fun showDowngradeError(
    messageRes: Int,
    downgradeTo: String = "",
    onDismissRequest: () -> Unit,
    onButtonAction: () -> Unit
) {
    // The analytics value is the resolved, localised message, so the logged text matches the text
    // shown in the description below.
    trackApplicationStep(
        applicationStep = DiscoverEvent.ERROR_SCREEN.toString(),
        params = mapOf(
            "event.value" to stringResource(messageRes),
            "account.downgrade.to" to downgradeTo
        )
    )
    ErrorContent(
        errorDescription = {
            ContentContainer(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(text = stringResource(messageRes))
            }
        },
        onDismissRequest = onDismissRequest,
        onButtonAction = onButtonAction
    )
}

/**
 * Draws one row per feature, in list order, using the shape that itemShape returns for that row's
 * index. A row is clickable only when both onFeatureClick and that feature's link are present.
 * isDowngradeFlow selects the downgrade wording for the title and description.
 */
@Composable
fun PlanFeatures(
    modifier: Modifier = Modifier,
    features: List<PricePlanFeature>,
    itemShape: @Composable (Int) -> RoundedCornerShape = { index -> listPositionShape(listItemPosition(index, features), 0.dp) },
    divider: (@Composable () -> Unit)? = null,
    showNinoPrompt: Boolean = false,
    isDowngradeFlow: Boolean = false,
    onFeatureClick: ((Link) -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        features.forEachIndexed { index, feature ->
            val link = feature.link
            // Clip comes before background and clickable, so both the surface fill and the click
            // ripple take the row's shape; the 16dp padding sits inside the clickable area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(itemShape(index))
                    .background(MaterialTheme.colors.surface)
                    .clickable(enabled = onFeatureClick != null && link != null) {
                        // The enabled flag above makes the row ignore taps unless both the
                        // callback and the link are non-null, so this call only runs when a link
                        // is present.
                        feature.link?.let { onFeatureClick?.invoke(it) }
                    }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A feature without an icon passes an empty URL; PlaceholderConfig sets the same
                // drawable for the placeholder and error states, and the icon is tinted with the
                // onSurface colour.
                AsyncImage(
                    modifier = Modifier
                        .size(48.dp)
                        .background(MaterialTheme.colors.accentBackground, CircleShape)
                        .padding(12.dp),
                    url = feature.icon?.url ?: "",
                    colorFilter = tintColorFilter(MaterialTheme.colors.onSurface),
                    builder = PlaceholderConfig
                )
                Column {
                    // The downgrade flow swaps in a different title and description for each
                    // feature; everything else about the row stays the same.
                    val featureTitle = if (isDowngradeFlow) feature.downgradeTitle else feature.title
                    Text(
                        text = featureTitle,
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.subtitle2
                    )

                    val description = if (isDowngradeFlow) {
                        feature.downgradeDescription
                    } else {
                        feature.description
                    }

                    // A null or blank description produces no Text at all, so the row then holds
                    // only the title and, if present, the NINO prompt.
                    description?.takeIf { it.isNotBlank() }?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(start = 8.dp),
                            color = MaterialTheme.colors.onSurface,
                            style = MaterialTheme.typography.caption
                        )
                    }
                    // Both flags are needed: the feature has to require a NINO, and the caller has
                    // to opt in through showNinoPrompt.
                    if (feature.isNinoRequired && showNinoPrompt) {
                        NinoPrompt(modifier = Modifier.padding(start = 8.dp, top = 8.dp))
                    }
                }
            }
            // Dividers go only between rows. With three features, lastIndex is 2, so a divider
            // follows index 0 and index 1 but not the last row.
            if (index < features.lastIndex && divider != null) {
                divider()
            }
        }
    }
}


/**
 * Returns a launcher that takes a PlanId as input and yields a nullable Link as its result. Each
 * result is handed to FeatureLinkHandler together with the Context captured during composition.
 */
@Composable
fun rememberPlanLauncher(): ManagedActivityResultLauncher<PlanId, Link?> {
    // The handler is given a callback that does nothing, so nothing else happens here once the
    // handler returns.
    val onHandled: () -> Unit = {}
    // The Context is read here in composition because the onResult lambda is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    return rememberLauncherForActivityResult(
        contract = PricePlanFeatureLinkContract(),
        onResult = { intent ->
            FeatureLinkHandler.handlePricePlanFeatureLinkResult(
                context = context,
                intent = intent,
                onHandled = onHandled
            )
        }
    )
}

/**
 * Shows an info icon and the provide-NINO text on an accent background, with corners rounded to
 * the card radius. The icon has no content description, so only the text is announced.
 */
@Composable
fun NinoPrompt(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(MaterialTheme.colors.accentBackground, RoundedCornerShape(cardCornerRadius()))
            .padding(8.dp)
    ) {
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
            tint = MaterialTheme.colors.accentContent
        )
        Text(
            text = stringResource(R.string.price_plan_provide_nino),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Overlays a close button on a generic ErrorMessage. The image, title and retry label are fixed
 * resources, and only the description slot changes between callers.
 */
@Composable
fun ErrorContent(
    modifier: Modifier = Modifier,
    errorDescription: @Composable () -> Unit,
    onDismissRequest: () -> Unit,
    onButtonAction: () -> Unit
) {
    Box(
        modifier = modifier.background(MaterialTheme.colors.surface)
    ) {
        ErrorMessage(
            contentPadding = PaddingValues(top = 8.dp),
            drawableResId = R.drawable.ic_error_ice_cream,
            titleResId = R.string.error_generic_title,
            description = errorDescription,
            buttonTextResId = R.string.try_again,
            onButtonAction = onButtonAction
        )
        // Because it is declared after ErrorMessage inside the Box, this button is drawn on top of
        // it, pinned to the top-end corner.
        IconButton(
            onClick = onDismissRequest,
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

/**
 * Loads the plan's image inside AppTheme(false), cropped to fill the given modifier and tinted
 * with the tier's content colour.
 */
@Composable
fun PricePlanTitle(
    modifier: Modifier = Modifier,
    pricePlan: PricePlan
) {
    AppTheme(false) {
        with(pricePlan) {
            // A custom builder is used here instead of PlaceholderConfig, so the placeholder and
            // error drawables match the plan's tier.
            AsyncImage(
                modifier = modifier,
                url = image.url,
                contentScale = ContentScale.Crop,
                colorFilter = tintColorFilter(tierContentColor(tier)),
                builder = { request ->
                    val iconRes = when (tier) {
                        // This when is an expression with no else, so it has to cover every
                        // TierType. Adding a tier means updating this mapping and the matching one
                        // in PricePlanCard.
                        TierType.CORE -> R.drawable.ic_price_plan_core_medium
                        TierType.PLUS -> R.drawable.ic_price_pan_plus_medium
                        TierType.PREMIUM -> R.drawable.ic_price_plan_premium
                    }
                    request.apply {
                        placeholder(iconRes)
                        error(iconRes)
                    }
                }
            )
        }
    }
}

/**
 * Stacks the tier icon above a centred title. The optional tint, icon background and background
 * brush change only how the icon area looks.
 */
@Composable
fun PricePlanCard(
    modifier: Modifier = Modifier,
    pricePlan: PricePlan,
    title: String,
    tint: Color? = null,
    iconBackground: Color? = null,
    backgroundBrush: Brush? = null
) {
    Column(modifier = modifier) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // With iconBackground set, the circle is drawn inside the 72dp icon box and 12dp
            // padding shrinks the artwork to 48dp. Without it, an empty Modifier adds nothing.
            val iconBackgroundModifier = iconBackground?.let {
                Modifier.background(it, CircleShape).padding(12.dp)
            } ?: Modifier
            // The 104dp band is drawn only when a brush is given, and its presence also moves the
            // icon further down.
            if (backgroundBrush != null) {
                // Brush-filled band drawn behind the tier icon
                val brushModifier = Modifier.fillMaxWidth().height(104.dp)
                Box(modifier = brushModifier.then(brushModifier.drawBehind { drawRect(backgroundBrush) }))
            }
            // The artwork comes from local drawables only, chosen by tier. The icon sits 16dp from
            // the top without a brush and 64dp with one, so in the brush case it spans 64 to 136dp
            // and overlaps the bottom 40dp of the band.
            Image(
                painter = painterResource(
                    when (pricePlan.tier) {
                        TierType.CORE -> R.drawable.ic_price_plan_core_medium
                        TierType.PLUS -> R.drawable.ic_price_pan_plus_medium
                        TierType.PREMIUM -> R.drawable.ic_price_plan_premium
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = if (backgroundBrush == null) 16.dp else 64.dp)
                    .size(72.dp)
                    .align(Alignment.TopCenter)
                    .then(iconBackgroundModifier),
                colorFilter = tintColorFilter(tint)
            )
        }
        // The title colour is taken from the background colour, not the surface colour, because it
        // sits outside any card.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .align(Alignment.CenterHorizontally),
            text = title,
            color = contentColorFor(MaterialTheme.colors.background),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }
}

/**
 * Shows four labelled rows (plan, fee, fee charges and next payment date) in one card, all
 * shimmering together while isLoading is true. A terms paragraph with tappable links is added only
 * when onFeeTermsClick is provided and isTier10 returns false for planTier.
 */
@Composable
fun PricePlanDetails(
    modifier: Modifier = Modifier,
    planTitle: String,
    planTier: TierType,
    planPayment: PricePlanPayment,
    titleRes: Int = R.string.price_plan_new_plan,
    isLoading: Boolean = false,
    onFeeTermsClick: ((Document) -> Unit)? = null
) {
    // Both URLs and the Context are resolved here in composition because the ClickableText onClick
    // lambda is not composable and cannot call stringResource.
    val feeTariffTermsAndCondition = stringResource(R.string.fee_tariff_url)
    val freeTrialTermsAndCondition = stringResource(R.string.price_plan_promotions_t_and_c_url)
    val context = LocalContext.current

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        AppCard(modifier = Modifier) {
            Column {
                // titleRes labels the first row, so callers can change that label while the plan
                // title stays the value.
                InfoRow(
                    stringResource(titleRes),
                    toAnnotatedString(planTitle),
                    isLoading
                )
                SettingsDivider()
                InfoRow(
                    stringResource(R.string.price_plan_fee),
                    buildAnnotatedString {
                        val standardFee = planPayment.standardFee
                        val daysRemaining = planPayment.daysRemaining
                        // For example, a standard fee of A with a daysRemaining of B shows a
                        // struck-through A followed by " B". A null or blank daysRemaining shows A
                        // alone with no styling.
                        if (daysRemaining.isNullOrBlank()) {
                            append(standardFee)
                        } else {
                            // Standard fee is struck through and followed by the extra payment text
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colors.secondaryContent,
                                    textDecoration = TextDecoration.LineThrough
                                )
                            ) {
                                append(standardFee)
                            }
                            append(" $daysRemaining")
                        }
                    },
                    isLoading
                )
                SettingsDivider()
                InfoRow(
                    stringResource(R.string.price_plan_fee_charges),
                    toAnnotatedString(planPayment.feeCharges),
                    isLoading
                )
                SettingsDivider()
                InfoRow(
                    stringResource(R.string.price_plan_next_payment_date),
                    toAnnotatedString(planPayment.paymentDate),
                    isLoading
                )
            }
        }

        // Passing null for onFeeTermsClick is how a caller hides the terms paragraph entirely.
        if (onFeeTermsClick != null && !isTier10(planTier)) {
            // This uses the same non-blank daysRemaining test as the fee row, so the strikethrough
            // and the free-trial terms link always appear together.
            val isFreeTrial = !planPayment.daysRemaining.isNullOrBlank()
            val textStyle = MaterialTheme.typography.caption
            val textColor = contentColorFor(MaterialTheme.colors.background)
            // The paragraph is assembled from sections 1 to 5. Sections 2 and 4 are tagged links,
            // and sections 3 and 4 are included only during a free trial, so otherwise the text
            // runs from section 2 straight into section 5.
            val annotatedString = buildAnnotatedString {
                withStyle(textStyle.toSpanStyle().copy(color = textColor)) {
                    append(stringResource(R.string.price_plan_payment_tariff_section_1))
                    // The tag string used here must match the one queried in onClick below, or
                    // taps on this section will do nothing.
                    appendLinkTag(
                        "fee_tariff_tag",
                        stringResource(R.string.price_plan_payment_tariff_section_2)
                    )
                    if (isFreeTrial) {
                        append(stringResource(R.string.price_plan_payment_tariff_section_3))
                        appendLinkTag(
                            "free_trial_terms_and_conditions_tag",
                            stringResource(R.string.price_plan_payment_tariff_section_4)
                        )
                    }
                    append(stringResource(R.string.price_plan_payment_tariff_section_5))
                }
            }
            // Each tap offset is checked against both tags as two separate ifs. The free-trial tag
            // is appended only when isFreeTrial, so outside a free trial only the fee-tariff
            // branch can match.
            ClickableText(
                text = annotatedString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                style = MaterialTheme.typography.caption,
                onClick = { offset ->
                    if (annotatedString.getStringAnnotations("fee_tariff_tag", offset, offset).firstOrNull() != null) {
                        // The fee-tariff URL is not opened here. It is encoded into a PDF_URL
                        // Document and handed to the caller, which decides how to show it.
                        onFeeTermsClick(
                            Document(
                                base64Encode(8, feeTariffTermsAndCondition),
                                Document.DocumentSourceType.PDF_URL
                            )
                        )
                    }
                    if (annotatedString.getStringAnnotations("free_trial_terms_and_conditions_tag", offset, offset)
                            .firstOrNull() != null
                    ) {
                        // The free-trial terms go straight to the browser, unlike the fee tariff,
                        // which goes through the caller.
                        BrowserLauncher.open(
                            context,
                            freeTrialTermsAndCondition
                        )
                    }
                }
            )
        }
    }
}

/**
 * Lays out a label on the left and a value on the right across the full width. The
 * minimumInteractiveComponentSize modifier keeps the row at least the Material touch-target
 * height.
 */
@Composable
fun InfoRow(title: String, value: AnnotatedString, isLoading: Boolean = false) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .minimumInteractiveComponentSize()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.secondaryContent,
            style = MaterialTheme.typography.subtitle1
        )
        // weight(1f) gives the value whatever width the title leaves, and CenterEnd alignment
        // pushes it to the right edge. shimmer is applied only to the value, so the label stays
        // readable while loading.
        Text(
            text = value,
            modifier = Modifier
                .weight(1f)
                .wrapContentSize(Alignment.CenterEnd)
                .shimmer(isLoading),
            color = contentColorFor(MaterialTheme.colors.background),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.subtitle2
        )
    }
}
