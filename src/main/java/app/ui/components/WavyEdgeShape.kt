package app.ui.components

import h1.h1_2
import h1.u0_2
import p2.c_2
import p2.l_2

// Rounded-top rectangle joined with a wavy strip along its bottom edge.
class WavyEdgeShape(
	val wavelength: Float,
	val amplitude: Float,
	val insetStart: Float,
	val insetEnd: Float,
) : h1_2 {
	override fun a(
		size: Long,
		layoutDirection: l_2,
		density: c_2
	): u0_2 {
		val path = androidx.activity.a0_2.b().apply { reset() }
		val startRadius = density.D0(insetStart)
		val endRadius = density.D0(insetEnd)
		// Only the first two corners get radii; the last two stay square.
		val roundRect = g1.g_2.a(
			g1.i_2.c(size),
			cq.b_2.d(startRadius, startRadius),
			cq.b_2.d(endRadius, endRadius),
			cq.b_2.d(0f, 0f),
			cq.b_2.d(0f, 0f),
		)
		val wavyPath = androidx.activity.a0_2.b()
		val waveHeight = density.D0(amplitude)
		val segmentWidth = density.D0(wavelength)
		val abH = roundRect.d - roundRect.b
		wavyPath.a(0f, abH + waveHeight)
		val abW = roundRect.c - roundRect.a
		// Whole segments only: width 100 with segment 30 gives 3; the spare 10 is left to the
		// closing lines.
		for (i in 0 until (abW / segmentWidth).toInt()) {
			// Alternating sign makes successive segments bend opposite ways.
			wavyPath.i(0f, 0f, segmentWidth, (if (i % 2 == 0) 1 else -1) * waveHeight)
		}
		wavyPath.c(abW, abH)
		wavyPath.c(0f, abH)
		val clipPath = androidx.activity.a0_2.b()
		clipPath.l(roundRect)
		path.m(wavyPath, clipPath, 2)
		path.close()
		return u0_2.a_2(path)
	}
}
