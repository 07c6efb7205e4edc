package transfers.carousel

import androidx.annotation.StringRes
import strings.StringProvider

/** The texts of the transfer carousel pages. */
class TransferCarouselStrings(val stringProvider: StringProvider)

operator fun StringProvider.get(@StringRes id: Int): String = getString(id)
