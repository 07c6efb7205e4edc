package chart

import android.graphics.Canvas
import android.graphics.Paint

import bf.i_2

import ue.g_2

/**
 * Renders limit lines onto the chart canvas.
 */
class LimitLineRenderer protected constructor() : i_2(null, null, null) {

    /**
     * Draws each enabled entry of h.r as a horizontal line spanning chartData.b, plus an optional
     * label. A null list draws nothing.
     */
    override fun l(canvas: Canvas) {
        val lineLimits = h.r ?: return
        val dims = lineLimits.size > 0
        if (dims) {
            val pts = m
            pts[0] = 0f
            pts[1] = 0f
            val path = l
            path.reset()
            val n = lineLimits.size
            for (i in 0 until n) {
                val limitLine = lineLimits[i]
                val line = limitLine as g_2

                // draw nothing if the line isn't enabled
                if (!line.a) continue
                // Saved before clipping and restored at the end of each pass, so one line's clip
                // never narrows the next one's.
                val clipRestoreCount = canvas.save()
                val clip = this.n
                val chart = a
                val chartData = chart as cf.g_2
                clip.set(chartData.b)
                val strokeWidth = line.g
                // A negative inset grows the clip vertically by the stroke width on each side. For
                // example, stroke 2 with rect top 10 and bottom 110 gives a clip of 8..112, so a
                // line on the edge is not cut.
                clip.inset(0.0f, -strokeWidth)
                canvas.clipRect(clip)
                val paint = g
                paint.style = Paint.Style.STROKE
                paint.color = line.h
                paint.strokeWidth = strokeWidth
                paint.pathEffect = null
                // pts[0] stays 0. Only pts[1] is set before c.f, and pts[1] after the call is the
                // y of the path.
                pts[1] = line.f
                c.f(pts)
                path.moveTo(chartData.b.left, pts[1])
                path.lineTo(chartData.b.right, pts[1])
                canvas.drawPath(path, paint)
                // Cleared after drawing so the next line's path does not keep this segment.
                path.reset()
                val label = line.getLabel()
                var hasLabel = true
                // Only an empty label skips the text. Any other string, blanks included, is drawn.
                if (label == "") {
                    hasLabel = false
                }
                if (hasLabel) {
                    paint.style = line.i
                    paint.pathEffect = null
                    paint.color = line.e
                    paint.typeface = null
                    paint.strokeWidth = 0.5f
                    paint.textSize = line.d
                    val labelLineHeight: Float = cf.f_2.a(paint, label)
                    val xOffset = cf.f_2.c(4.0f) + line.b

                    // a label position of 0 means no position is set
                    val position = line.k
                    // Position 0 maps to INVALID. Any other position indexes AlignmentMap through
                    // t.g_2.c.
                    val align: Int = if (position == 0) {
                        Alignments.INVALID
                    } else {
                        AlignmentMap.alignments[t.g_2.c(position)]
                    }

                    // Only RIGHT_TOP and RIGHT_BOTTOM draw text. INVALID and unset map entries (0)
                    // draw no label.
                    when (align) {
                        Alignments.RIGHT_TOP -> {
                            paint.textAlign = Paint.Align.RIGHT
                            val textX = chartData.b.right - xOffset
                            // The top label's baseline is labelLineHeight, which does not depend
                            // on pts[1].
                            canvas.drawText(label, textX, labelLineHeight, paint)
                        }
                        Alignments.RIGHT_BOTTOM -> {
                            paint.textAlign = Paint.Align.RIGHT
                            val textX = chartData.b.right - xOffset
                            // The bottom label sits 10 px above the bottom of chartData.b.
                            canvas.drawText(label, textX, chartData.b.bottom - 10f, paint)
                        }
                    }
                }
                canvas.restoreToCount(clipRestoreCount)
            }
        }
    }

    private object Alignments {
        const val RIGHT_TOP = 1
        const val RIGHT_BOTTOM = 2
        const val INVALID = -1
    }

    // maps the label position ordinal to the alignment used when drawing the label
    private object AlignmentMap {
        /**
         * Sized from t.g_2.d(4). Slots not set in init stay 0, which matches no branch above.
         */
        val alignments : IntArray = IntArray(t.g_2.d(4).size)

        init {
            alignments[2] = Alignments.RIGHT_TOP
            alignments[3] = Alignments.RIGHT_BOTTOM
        }

    }

}
