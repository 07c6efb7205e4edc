package ui.text

import android.content.Context
import android.graphics.Paint
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import font.FontResources
import graphics.Color
import graphics.ColorKt
import textformat.TextAlign
import textformat.TextDecoration
import textstyle.ParagraphStyle
import textstyle.SpanStyle
import textstyle.TextStyle
import units.TextUnitKt
import widget.TextViewHelper

class TextViewFactory(
    private val color: Long,
    private val linkColor: Long,
    private val defaultColor: Long,
    private val fontSize: Long,
    private val textAlign: TextAlign?,
    private val lineHeight: Long,
    private val maxLines: Int,
    private val selectable: Boolean,
    private val fontResId: Int?,
    private val textStyle: TextStyle,
    private val viewId: Int?,
    private val onClick: (() -> Unit)?,
) : (Context) -> View {

    /**
     * Builds a new TextView on every call. Explicit constructor arguments win over the matching
     * values in textStyle.
     */
    override fun invoke(ctx: Context): TextView {
        // Precedence is the explicit color, then the style's color, then defaultColor.
        val resolvedColor = when {
            color != Color.Unspecified -> color
            textStyle.color != Color.Unspecified -> textStyle.color
            else -> defaultColor
        }

        // The fallback is the style's text color, not a separate link color from the style.
        val resolvedLinkColor = when {
            linkColor != Color.Unspecified -> linkColor
            textStyle.color != Color.Unspecified -> textStyle.color
            else -> defaultColor
        }

        // Only font size and line height fall back to textStyle when unspecified. textAlign is
        // passed as given, even when null.
        val mergedStyle = textStyle.merge(
            TextStyle(
                SpanStyle(
                    resolvedColor,
                    if (fontSize != TextUnitKt.Unspecified) fontSize else textStyle.spanStyle.fontSize,
                    null,
                    null,
                    null,
                    null,
                    null,
                    TextUnitKt.Unspecified,
                    null,
                    null,
                    null,
                    Color.Unspecified,
                    null,
                    null,
                    null,
                    null
                ),
                ParagraphStyle(
                    textAlign,
                    null,
                    if (lineHeight != TextUnitKt.Unspecified) {
                        lineHeight
                    } else {
                        textStyle.paragraphStyle.lineHeight
                    },
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                ),
                null,
            )
        )

        return TextView(ctx).apply {
            // A click listener is attached only when onClick is non-null, so the view's clickable
            // state is left alone otherwise.
            onClick?.let { callback -> setOnClickListener { callback() } }
            setTextColor(ColorKt.toArgb(resolvedColor))
            setLinkTextColor(ColorKt.toArgb(resolvedLinkColor))
            // The style's own line height is applied only for this unit type
            if (TextUnitKt.type(textStyle.paragraphStyle.lineHeight) == 4294967296L) {
                TextViewHelper.setLineHeightPx(
                    this,
                    TypedValue.applyDimension(
                        2,
                        TextUnitKt.value(textStyle.paragraphStyle.lineHeight),
                        ctx.resources.displayMetrics
                    ).toInt()
                )
            }
            setMaxLines(maxLines)
            // The size comes from the merged style, so the explicit fontSize wins over the style's
            // size.
            setTextSize(2, TextUnitKt.value(mergedStyle.spanStyle.fontSize))
            setTextIsSelectable(selectable)
            // Links become clickable by default. TextViewBinder clears this when disableLinks is
            // set.
            setMovementMethod(LinkMovementMethod.getInstance())
        }.apply {
            viewId?.let { setId(it) }

            // A null textAlign leaves the view's default alignment.
            textAlign?.let { textAlign ->
                this.setTextAlignment(
                    when (textAlign.value) {
                        // Any value not listed here also maps to start.
                        5, 1 -> View.TEXT_ALIGNMENT_TEXT_START
                        6, 2 -> View.TEXT_ALIGNMENT_TEXT_END
                        3 -> View.TEXT_ALIGNMENT_CENTER
                        else -> View.TEXT_ALIGNMENT_TEXT_START
                    }
                )
            }

            // Only the explicit lineHeight argument is used here. The style's own line height is
            // handled above.
            if (lineHeight != TextUnitKt.Unspecified) {
                this.setLineSpacing(TextUnitKt.value(lineHeight), 1f)
            }

            // Only an exact LineThrough match sets the strike-through flag.
            if (mergedStyle.spanStyle.textDecoration == TextDecoration.LineThrough) {
                this.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }

            // The typeface is replaced only when a font resource id is supplied.
            fontResId?.let { this.typeface = FontResources.getFont(ctx, it) }
        }
    }
}
