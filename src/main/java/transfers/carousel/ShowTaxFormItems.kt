/*
 * Turns a tax form and a current-provider flag into the carousel pages and the transfer
 * destination URL, as a function from one view state to the next. The first page depends on the
 * flag, or on the form type when the flag is false, and two fixed pages always follow.
 */
package transfers.carousel

import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.me.model.UserUsTaxForm
import invest.tax.TaxFormType as UserUsTaxFormType
import com.bralatro.mobile.android.invest.presentation.features.transfers.carousel.TransferCarouselViewModel
import web.buildWebUrl

/**
 * Passed to the view model's setState, so invoke runs against whatever state is current when the
 * update is applied.
 */
class ShowTaxFormItems(
    private val viewModel: TransferCarouselViewModel,
    private val form: UserUsTaxForm,
    private val hasCurrentProvider: Boolean
) : (TransferCarouselViewState) -> TransferCarouselViewState {

    /**
     * Reads every title, subtitle and button text from the view model's string provider, so the
     * item text is resolved each time the state is rebuilt.
     */
    override fun invoke(state: TransferCarouselViewState): TransferCarouselViewState {
        val stringProvider = viewModel.dataSource.stringProvider
        val items = buildList {
            // A current provider takes priority, and the tax form type is then ignored for the
            // first page.
            if (hasCurrentProvider) {
                val title = stringProvider[R.string.new_transfer_carousel_title]
                val subtitle = stringProvider[R.string.new_transfer_carousel_subtitle]
                val ctaText = stringProvider[R.string.new_transfer_next]

                add(
                    TransferCarouselItem(
                        R.drawable.ic_report_stock,
                        title,
                        subtitle,
                        true,
                        ctaText,
                        "current_provider_details"
                    )
                )
            } else {
                // Only W8BEN and W9 add a first page; any other form type adds nothing, so with no
                // current provider the list has two items instead of three. For example, W9 yields
                // w-9_form, contact_current_provider_info and investments_transfer_info.
                when (form.taxForm) {
                    UserUsTaxFormType.W8BEN -> {
                        val title = stringProvider[R.string.transfer_submit_w_8_form_title]
                        val subtitle =
                            stringProvider[R.string.transfer_submit_w_8_form_subtitle]
                        val ctaText = stringProvider[R.string.new_transfer_next]

                        add(
                            TransferCarouselItem(
                                R.drawable.ic_report_stock,
                                title,
                                subtitle,
                                true,
                                ctaText,
                                "w-8_form"
                            )
                        )
                    }
                    UserUsTaxFormType.W9 -> {
                        val title = stringProvider[R.string.transfer_submit_w_9_form_title]
                        val subtitle =
                            stringProvider[R.string.transfer_submit_w_9_form_subtitle]
                        val ctaText = stringProvider[R.string.new_transfer_next]

                        add(
                            TransferCarouselItem(
                                R.drawable.ic_report_stock,
                                title,
                                subtitle,
                                true,
                                ctaText,
                                "w-9_form"
                            )
                        )
                    }
                    else -> {
                    }
                }
            }

            // The next two pages are added in every case and always last, in this order.
            val step2Title = stringProvider[R.string.transfer_carousel_step_2_title]
            val step2Subtitle = stringProvider[R.string.transfer_carousel_step_2_subtitle]
            val step2CtaText = stringProvider[R.string.new_transfer_next]
            // Unlike every possible first page, both fixed pages pass false for the boolean
            // argument.
            add(
                TransferCarouselItem(
                    R.drawable.ic_stockdiscussion,
                    step2Title,
                    step2Subtitle,
                    false,
                    step2CtaText,
                    "contact_current_provider_info"
                )
            )

            val step3Title = stringProvider[R.string.transfer_carousel_step_3_title]
            val step3Subtitle = stringProvider[R.string.transfer_carousel_step_3_subtitle]
            // The final page uses the start text instead of the next text used on every earlier
            // page.
            val step3CtaText = stringProvider[R.string.new_transfer_start]
            add(
                TransferCarouselItem(
                    R.drawable.ic_confetti,
                    step3Title,
                    step3Subtitle,
                    false,
                    step3CtaText,
                    "investments_transfer_info"
                )
            )
        }

        // With a current provider the destination is a fixed absolute URL carrying
        // skipCarousel=true; otherwise it is built from the transfers path by buildWebUrl.
        val destinationUrl = if (hasCurrentProvider) {
            "https://invest.example/transfers?skipCarousel=true"
        } else {
            buildWebUrl(path = "transfers")
        }

        // Only items and URL are replaced, so the loading and error flags stay as they were in the
        // incoming state.
        return state.copy(
            carouselItems = items,
            destinationUrl = destinationUrl
        )
    }
}
