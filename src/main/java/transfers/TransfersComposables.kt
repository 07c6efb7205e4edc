/*
 * Composable lambdas for the transfers list: a title label, a header item that draws the skeleton,
 * and the skeleton itself, made of three shrinking filler bars.
 */
package transfers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.LabelText
import com.bralatro.mobile.android.invest.R
import app.skeleton.FillerLayout

internal val titleItemLambda: @Composable LazyItemScope.() -> Unit =
    {
        LabelText(
            text = stringResource(R.string.transfers),
            modifier =
            Modifier.padding(
                vertical = 8.dp,
            ),
        )
    }

/**
 * The item index is ignored, so every item built from this lambda draws the same skeleton block.
 */
val headerLambda: @Composable LazyItemScope.(Int) -> Unit =
    {
        TransfersScreenWrapper()
    }

// Placeholder rows shown while the transfers list is loading.
val itemsLambda: @Composable () -> Unit =
    {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Width is taken before padding, so on a 360dp column this bar spans 324dp including
            // its 12dp start inset, and the 24dp height excludes the top padding.
            FillerLayout(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(start = 12.dp, top = 12.dp)
                    .height(24.dp),
            )
            FillerLayout(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .padding(horizontal = 12.dp)
                    .height(12.dp),
            )
            // Padding comes first here, so the half width is of the space left after both insets:
            // on 360dp, (360 - 24) * 0.5 = 168dp.
            FillerLayout(
                modifier = Modifier
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxWidth(0.5f)
                    .height(8.dp),
            )
        }
    }
