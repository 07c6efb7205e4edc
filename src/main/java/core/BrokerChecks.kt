/*
 * A plain null check on an optional broker record.
 */
package core

import com.bralatro.mobile.android.invest.data.api.model.BrokerDTO

fun BrokerDTO?.isBrokerPresent(): Boolean = this != null
