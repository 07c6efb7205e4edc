/*
 * Builds a TextView from Compose-style text settings. Explicit factory values win over the
 * TextStyle, which wins over the defaults. The resolved values are merged into one style, which
 * supplies the text size and strikethrough. The colors, alignment, line spacing, font, id and
 * click handler are then set directly on the view. Links are always made clickable here, so a
 * caller that wants them inert has to clear the movement method afterwards.
 */
package ui.text

import android.content.Context
import android.graphics.Paint
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat as FontResources
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.core.widget.TextViewCompat as TextViewHelper
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnitType

class TextViewFactory(
    private val color: Color,
    private val linkColor: Color,
    private val defaultColor: Color,
    private val fontSize: TextUnit,
    private val textAlign: TextAlign?,
    private val lineHeight: TextUnit,
    private val maxLines: Int,
    private val selectable: Boolean,
    private val fontResId: Int?,
    private val textStyle: TextStyle,
    private val viewId: Int?,
    private val onClick: (() -> Unit)?,
) : (Context) -> View {

    override fun invoke(ctx: Context): TextView {
        // Precedence runs from the explicit color, to the style's color, to defaultColor. For
        // example, with color Unspecified and a red style, the text is red.
        val resolvedColor = when {
            color != Color.Unspecified -> color
            textStyle.color != Color.Unspecified -> textStyle.color
            else -> defaultColor
        }

        // When no link color is given, links fall back to the style's text color rather than to a
        // separate link color.
        val resolvedLinkColor = when {
            linkColor != Color.Unspecified -> linkColor
            textStyle.color != Color.Unspecified -> textStyle.color
            else -> defaultColor
        }

        // Layering these values over textStyle lets the factory's font size and line height
        // replace the style's own, while its other attributes are kept.
        val mergedStyle = textStyle.merge(
            textStyleOf(
                SpanStyle(
                    resolvedColor,
                    if (fontSize != TextUnit.Unspecified) fontSize else textStyle.fontSize,
                    null,
                    null,
                    null,
                    null,
                    null,
                    TextUnit.Unspecified,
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
                    textAlign ?: TextAlign.Unspecified,
                    TextDirection.Unspecified,
                    if (lineHeight != TextUnit.Unspecified) {
                        // The factory's line height takes priority.
                        lineHeight
                    } else {
                        // Falls back to the style's line height, which may itself be Unspecified.
                        textStyle.lineHeight
                    },
                    null,
                    null,
                    null,
                    LineBreak.Unspecified,
                    Hyphens.Unspecified,
                    null
                ),
            )
        )

        return TextView(ctx).apply {
            // A click listener is attached only when a callback is given.
            onClick?.let { callback -> setOnClickListener { callback() } }
            setTextColor(resolvedColor.toArgb())
            setLinkTextColor(resolvedLinkColor.toArgb())
            // The style's own line height is applied only for this unit type
            if (textStyle.lineHeight.type == TextUnitType.Sp) {
                // The style's line height is converted to pixels with the display metrics and
                // truncated to an Int.
                TextViewHelper.setLineHeight(
                    this,
                    TypedValue.applyDimension(
                        2,
                        textStyle.lineHeight.value,
                        ctx.resources.displayMetrics
                    ).toInt()
                )
            }
            setMaxLines(maxLines)
            // The size comes from the merged style, so an explicit fontSize overrides the style's.
            setTextSize(2, mergedStyle.fontSize.value)
            setTextIsSelectable(selectable)
            // This is set on every view, so links are always clickable unless the movement method
            // is cleared later.
            setMovementMethod(LinkMovementMethod.getInstance())
        }.apply {
            // Without a given id, the view keeps the id it was created with.
            viewId?.let { setId(it) }

            // Left and Right are treated like Start and End. Any other alignment, such as Justify,
            // falls back to text start.
            textAlign?.let { textAlign ->
                this.setTextAlignment(
                    when (textAlign) {
                        TextAlign.Start, TextAlign.Left -> View.TEXT_ALIGNMENT_TEXT_START
                        TextAlign.End, TextAlign.Right -> View.TEXT_ALIGNMENT_TEXT_END
                        TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
                        else -> View.TEXT_ALIGNMENT_TEXT_START
                    }
                )
            }

            // The explicit line height's raw value is also added as extra spacing, in pixels,
            // between lines, with a multiplier of 1.
            if (this@TextViewFactory.lineHeight != TextUnit.Unspecified) {
                this.setLineSpacing(this@TextViewFactory.lineHeight.value, 1f)
            }

            // Only an exact LineThrough decoration matches, so a combined decoration does not turn
            // on strikethrough.
            if (mergedStyle.textDecoration == TextDecoration.LineThrough) {
                this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // The font resource is loaded here and replaces whatever typeface was set before.
            fontResId?.let { this.typeface = FontResources.getFont(ctx, it) }
        }
    }
}

/** A text style made of just these span and paragraph styles. */
private fun textStyleOf(spanStyle: SpanStyle, paragraphStyle: ParagraphStyle): TextStyle =
    TextStyle.Default.merge(spanStyle).merge(paragraphStyle)
