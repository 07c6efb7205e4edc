/*
 * Subclasses the chart library's y-axis renderer to draw each limit line of the axis as a
 * horizontal stroke across the content rectangle, with an optional right-aligned label.
 * renderLimitLines reuses the base renderer's buffer, path, clip rect and paint for every line and
 * resets each of them before use. The label's placement comes from the line's label position
 * ordinal. That ordinal is looked up in AlignmentMap and the result is matched against the
 * Alignments constants.
 */
package chart

import android.graphics.Canvas
import android.graphics.Paint

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler


/**
 * Renders limit lines onto the chart canvas.
 */
class LimitLineRenderer(viewPortHandler: ViewPortHandler, yAxis: YAxis, trans: Transformer) : YAxisRenderer(viewPortHandler, yAxis, trans) {

    /**
     * Draws each enabled entry of h.r as a horizontal line spanning chartData.contentRect, plus an optional
     * label. A null list draws nothing.
     */
    override fun renderLimitLines(canvas: Canvas) {
        // An empty list also draws nothing, since dims is then false and the loop is skipped.
        val lineLimits = mYAxis.limitLines ?: return
        val dims = lineLimits.size > 0
        if (dims) {
            // pts is the base renderer's shared buffer. Index 0 stays 0 as x, and index 1 is
            // overwritten with each line's value before it is converted to pixels.
            val pts = mRenderLimitLinesBuffer
            pts[0] = 0f
            pts[1] = 0f
            val path = mRenderLimitLinesPath
            path.reset()
            val n = lineLimits.size
            for (i in 0 until n) {
                val limitLine = lineLimits[i]
                val line = limitLine as LimitLine

                // draw nothing if the line isn't enabled
                if (!line.isEnabled) continue
                // The enabled check runs before save, so a skipped line leaves no save open for
                // restoreToCount to miss.
                val clipRestoreCount = canvas.save()
                val clip = mLimitLineClippingRect
                val chart = mViewPortHandler
                val chartData = chart as ViewPortHandler
                clip.set(chartData.contentRect)
                val strokeWidth = line.lineWidth
                // A negative inset grows the clip by the stroke width above and below, so a line
                // on the top or bottom edge of the content area is not cut in half. For example, a
                // 2 px line on a rect spanning 100..400 px clips to 98..402.
                clip.inset(0.0f, -strokeWidth)
                canvas.clipRect(clip)
                val paint = mLimitLinePaint
                paint.style = Paint.Style.STROKE
                paint.color = line.lineColor
                paint.strokeWidth = strokeWidth
                // Clears any dash effect left on the shared paint, so the line is drawn solid.
                paint.pathEffect = null
                pts[1] = line.limit
                // Converts the value in pts[1] to a pixel y in place through the axis transformer.
                // Only that y is used for the path.
                mTrans.pointValuesToPixel(pts)
                path.moveTo(chartData.contentRect.left, pts[1])
                path.lineTo(chartData.contentRect.right, pts[1])
                canvas.drawPath(path, paint)
                // Resetting after each draw stops the shared path from keeping earlier lines'
                // segments.
                path.reset()
                val label = line.getLabel()
                var hasLabel = true
                if (label == "") {
                    hasLabel = false
                }
                if (hasLabel) {
                    // The same paint serves the text, so each stroke setting from the line is
                    // replaced here before the text is measured.
                    paint.style = line.textStyle
                    paint.pathEffect = null
                    paint.color = line.textColor
                    paint.typeface = null
                    paint.strokeWidth = 0.5f
                    paint.textSize = line.textSize
                    val labelLineHeight: Float = Utils.calcTextHeight(paint, label).toFloat()
                    // This is 4 dp in pixels plus the line's own offset. For example, where 4 dp
                    // converts to 8 px and xOffset is 2, the label's right edge sits 10 px left of
                    // the content's right edge.
                    val xOffset = Utils.convertDpToPixel(4.0f) + line.xOffset

                    // a label position of 0 means no position is set
                    val position = line.labelPosition.ordinal + 1
                    val align: Int = if (position == 0) {
                        Alignments.INVALID
                    } else {
                        // Indexing with position - 1 reads the ordinal itself. For example,
                        // ordinal 3 gives position 4 and reads alignments[3], which is
                        // RIGHT_BOTTOM.
                        AlignmentMap.alignments[position - 1]
                    }

                    // A value matching neither branch, including the 0 left in unfilled
                    // AlignmentMap slots, draws no label.
                    when (align) {
                        Alignments.RIGHT_TOP -> {
                            paint.textAlign = Paint.Align.RIGHT
                            val textX = chartData.contentRect.right - xOffset
                            canvas.drawText(label, textX, labelLineHeight, paint)
                        }
                        Alignments.RIGHT_BOTTOM -> {
                            paint.textAlign = Paint.Align.RIGHT
                            val textX = chartData.contentRect.right - xOffset
                            // The bottom label sits 10 px above the bottom of chartData.contentRect.
                            canvas.drawText(label, textX, chartData.contentRect.bottom - 10f, paint)
                        }
                    }
                }
                // Pops back to the count saved before clipping, so the next line starts from an
                // unclipped canvas.
                canvas.restoreToCount(clipRestoreCount)
            }
        }
    }

    /**
     * These are the integer codes AlignmentMap stores and the when matches against. None of them
     * is 0, the array's default value.
     */
    private object Alignments {
        const val RIGHT_TOP = 1
        const val RIGHT_BOTTOM = 2
        const val INVALID = -1
    }

    // maps the label position ordinal to the alignment used when drawing the label
    private object AlignmentMap {
        /**
         * Holds one slot per label position ordinal, all 0 until init fills two of them.
         */
        val alignments : IntArray = IntArray(LimitLine.LimitLabelPosition.values().size)

        /**
         * Only ordinals 2 and 3 get an alignment, and both are right-aligned. The other positions
         * keep 0 and so draw no label.
         */
        init {
            alignments[2] = Alignments.RIGHT_TOP
            alignments[3] = Alignments.RIGHT_BOTTOM
        }

    }

}
