package app.categories

import com.bralatro.mobile.android.invest.R
import app.request.g_2

/**
 * Sets the same placeholder drawable through both d and c, then returns the builder it was given.
 */
internal val AsyncImageConfig = { builder: g_2.a_2 ->
  builder.b()
  builder.d(R.drawable.ic_placeholder)
  builder.c(R.drawable.ic_placeholder)
  builder
}
