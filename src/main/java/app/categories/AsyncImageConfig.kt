/*
 * Sets up Coil image requests to crossfade and to show ic_placeholder both while loading and on
 * error.
 */
package app.categories

import com.bralatro.mobile.android.invest.R
import coil.request.ImageRequest

internal val AsyncImageConfig = { builder: ImageRequest.Builder ->
  builder.crossfade(true)
  builder.placeholder(R.drawable.ic_placeholder)
  builder.error(R.drawable.ic_placeholder)
  builder
}
