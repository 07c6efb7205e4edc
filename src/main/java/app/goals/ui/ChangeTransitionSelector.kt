/*
 * Picks the slide transition for content keyed by an Int, so forward and backward moves animate in
 * opposite directions.
 */
package app.goals.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.togetherWith
import app.navigation.SlideTransitionSpecs

object ChangeTransitionSelector :
    (AnimatedContentTransitionScope<Int>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Int>): ContentTransform {
        // Only a strictly higher target slides right to left; equal or lower values, e.g. 3 to 1,
        // take the reverse slide.
        return if (scope.targetState > scope.initialState) {
            SlideTransitionSpecs.enterFromRight.togetherWith(SlideTransitionSpecs.exitToLeft)
        } else {
            SlideTransitionSpecs.enterFromLeft.togetherWith(SlideTransitionSpecs.exitToRight)
        }
    }
}
