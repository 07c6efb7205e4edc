package transfers.carousel

import androidx.annotation.DrawableRes

/** One page of the transfer carousel; applicationStep names the page for step tracking. */
data class TransferCarouselItem(
    @DrawableRes val icon: Int,
    val title: String,
    val subtitle: String,
    val isActionRequired: Boolean,
    val ctaText: String,
    val applicationStep: String
)
