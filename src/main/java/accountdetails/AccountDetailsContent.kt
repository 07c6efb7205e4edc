/*
 * Draws the account details screen body: a row with a wallet icon and the account cash, then a
 * wallets row beneath it. While the state is loading, the cash text shows blankText with a shimmer
 * instead of the real amount. The wallets row appears only when the state holds a non-null
 * walletsViewModel. Everything is read from the single AccountDetailViewState that is passed in.
 */
package accountdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.PainterImage
import com.bralatro.mobile.android.invest.R
import app.skeleton.blankText
import app.skeleton.shimmer

@Composable
private fun AccountDetailsContent(state: AccountDetailViewState) {
  Column(modifier = Modifier.fillMaxSize()) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
      PainterImage(
        modifier = Modifier
          .padding(16.dp),
        painter = painterResource(id = R.drawable.ic_wallet)
      )
      // The text colour comes from contentColorFor on the background colour, so the text contrasts
      // with the background.
      Text(
        text = if (state.isLoading) blankText else state.accountCash,
        modifier = Modifier.shimmer(state.isLoading),
        color = contentColorFor(MaterialTheme.colorScheme.background),
        style = MaterialTheme.typography.headlineSmall
      )
    }
    // When walletsViewModel is null, nothing is drawn below the cash row.
    state.walletsViewModel?.run {
      WalletsRow(this)
    }
  }
}
