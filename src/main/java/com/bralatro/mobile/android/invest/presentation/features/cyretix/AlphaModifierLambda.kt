/*
 * Sets a graphics layer's alpha from a State, so every layer update uses the State's current
 * value.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AlphaModifierLambda(
    private val value: State<Float>,
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(modifier: GraphicsLayerScope) {
        modifier.alpha = value.value
    }

}
