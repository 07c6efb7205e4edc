/*
 * Maps named colour tokens for the screens onto a light or a dark value, on both the Material
 * Colors palette and the Material3 ColorScheme. Every token goes through one of the two private
 * pick helpers, which choose the first colour for a light palette and the second for a dark one.
 * Many tokens repeat the same pair of shared constants, so editing a constant recolours all of
 * them, while editing one token's pair leaves its look-alikes alone. The function forms and the
 * top-level helpers at the end only forward to these tokens, so they follow any change made there.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

// Colour tokens the screens read from the Material (Colors) and Material3 (ColorScheme) palettes.

private fun Colors.pick(light: Color, dark: Color) = if (isLight) light else dark

/**
 * Material3's ColorScheme has no isLight flag, so lightness is read from the background instead. A
 * white background has luminance 1.0, which is above 0.5, so the light colour is used. A black
 * background has luminance 0, so the dark colour is used. A background at exactly 0.5 counts as
 * dark, because the test is strictly greater.
 */
private fun ColorScheme.pick(light: Color, dark: Color) = if (background.luminance() > 0.5f) light else dark

/**
 * The Colors tokens below depend only on isLight. Tokens such as accent, accentColor,
 * accentContent and focusedBorder hold the same pair but call pick each on their own, so they can
 * be changed independently.
 */
val Colors.accent: Color get() = pick(Accent, AccentLight)
val Colors.accentBackground: Color get() = pick(Color(0xFFE0F2F1), Color(0xFF12332F))
val Colors.accentColor: Color get() = pick(Accent, AccentLight)
val Colors.accentContent: Color get() = pick(Accent, AccentLight)
val Colors.actionIconTint: Color get() = pick(Accent, AccentLight)
val Colors.attachmentBackground: Color get() = pick(Color(0xFFEDEFF2), Color(0xFF262C36))
val Colors.bearColor: Color get() = pick(Negative, NegativeDark)
val Colors.bullColor: Color get() = pick(Positive, PositiveDark)
val Colors.cardBackground: Color get() = pick(Color.White, Color(0xFF222833))
val Colors.cellBackground: Color get() = pick(Color.White, Color(0xFF222833))
val Colors.chartBarDefault: Color get() = pick(Color(0xFF8A93A3), Color(0xFF6B7380))
val Colors.chartGrid: Color get() = pick(Color(0xFFE1E4EA), Color(0xFF333A45))
val Colors.disclaimerTextColor: Color get() = pick(TextSecondaryLight, TextSecondaryDark)
val Colors.focusedBorder: Color get() = pick(Accent, AccentLight)
val Colors.focusedIndicator: Color get() = pick(Accent, AccentLight)
val Colors.iconTint: Color get() = pick(Brand, TextDark)
val Colors.inactiveText: Color get() = pick(Color(0xFF8A93A3), Color(0xFF6B7380))
val Colors.indicator: Color get() = pick(Accent, AccentLight)
val Colors.indicatorColor: Color get() = pick(Brand, Color.White)
val Colors.infoIconTint: Color get() = pick(TextSecondaryLight, TextSecondaryDark)
val Colors.interestRateColor: Color get() = pick(Positive, PositiveDark)
val Colors.issueBackground: Color get() = pick(Color(0xFFFDECEA), Color(0xFF3B1D1B))
val Colors.issueIcon: Color get() = pick(Negative, NegativeDark)
val Colors.negative: Color get() = pick(Negative, NegativeDark)
val Colors.noticeBackground: Color get() = pick(Color(0xFFFFF4E0), Color(0xFF3A2E17))
val Colors.noticeIcon: Color get() = pick(Warning, WarningDark)
val Colors.pendingBannerAction: Color get() = pick(Warning, WarningDark)
val Colors.pendingIconTint: Color get() = pick(Warning, WarningDark)
val Colors.positive: Color get() = pick(Positive, PositiveDark)
val Colors.primaryContent: Color get() = pick(TextLight, TextDark)
val Colors.requirementIcon: Color get() = pick(Positive, PositiveDark)
/**
 * The same pair is repeated in ColorScheme.screenBackground and pageBackground. Keep them in step
 * if both palettes should match.
 */
val Colors.screenBackground: Color get() = pick(Color(0xFFF5F6F8), Color(0xFF0E1116))
val Colors.secondaryContent: Color get() = pick(TextSecondaryLight, TextSecondaryDark)
val Colors.secondaryText: Color get() = pick(TextSecondaryLight, TextSecondaryDark)
val Colors.secondaryTextColor: Color get() = pick(TextSecondaryLight, TextSecondaryDark)
val Colors.success: Color get() = pick(Positive, PositiveDark)
val Colors.tertiaryContent: Color get() = pick(Brand, TextDark)
val Colors.textColor: Color get() = pick(TextLight, TextDark)
val Colors.textFieldBorder: Color get() = pick(Accent, AccentLight)
val Colors.textFieldIndicator: Color get() = pick(Accent, AccentLight)
val Colors.textPrimary: Color get() = pick(TextLight, TextDark)
val Colors.textSecondary: Color get() = pick(TextSecondaryLight, TextSecondaryDark)
val Colors.contentColor: Color get() = pick(TextLight, TextDark)
val Colors.backgroundColor: Color get() = pick(Color.White, Color(0xFF1A1F27))
/**
 * Forwards to the accentColor property, so it can never differ from it.
 */
fun Colors.accentColor(): Color = accentColor
fun Colors.brandedIconTint(): Color = pick(Color.White, BrandDark)
fun Colors.cardIconTint(): Color = pick(Accent, AccentLight)
fun Colors.defaultIconTint(): Color = pick(Brand, TextDark)
/**
 * Returns the iconTint property, so the property and the function form always give the same
 * colour.
 */
fun Colors.iconTint(): Color = iconTint

/**
 * From here on the tokens follow the background luminance test, not isLight. The same token name
 * can therefore give different results on the two palettes if their backgrounds disagree.
 */
val ColorScheme.alertColor: Color get() = pick(Negative, NegativeDark)
val ColorScheme.chartDefault: Color get() = pick(Accent, AccentLight)
val ColorScheme.errorTint: Color get() = pick(Negative, NegativeDark)
val ColorScheme.gradientEnd: Color get() = pick(Color(0xFFF5F6F8), Color(0xFF0E1116))
val ColorScheme.gradientStart: Color get() = pick(Color(0xFFE0F2F1), Color(0xFF12332F))
val ColorScheme.gridLine: Color get() = pick(Color(0xFFE1E4EA), Color(0xFF333A45))
val ColorScheme.highlightBackground: Color get() = pick(Brand, Color(0xFF12332F))
val ColorScheme.holdColor: Color get() = pick(Color(0xFF8A93A3), Color(0xFF6B7380))
val ColorScheme.iconTint: Color get() = pick(Brand, TextDark)
val ColorScheme.infoBackground: Color get() = pick(Color(0xFFE8F0FE), Color(0xFF1B2838))
val ColorScheme.interactiveColor: Color get() = pick(Accent, AccentLight)
val ColorScheme.meterLightNegative: Color get() = pick(Color(0xFFF28B82), Color(0xFFE57373))
val ColorScheme.meterLightPositive: Color get() = pick(Color(0xFF81C995), Color(0xFF81C784))
val ColorScheme.meterNeutral: Color get() = pick(Color(0xFFC9CED6), Color(0xFF6B7380))
val ColorScheme.meterStrongNegative: Color get() = pick(Negative, NegativeDark)
val ColorScheme.meterStrongPositive: Color get() = pick(Positive, PositiveDark)
val ColorScheme.negative: Color get() = pick(Negative, NegativeDark)
val ColorScheme.onHighlight: Color get() = pick(Color.White, TextDark)
val ColorScheme.pageBackground: Color get() = pick(Color(0xFFF5F6F8), Color(0xFF0E1116))
val ColorScheme.patternTint: Color get() = pick(Color(0xFFE1E4EA), Color(0xFF262C36))
val ColorScheme.pendingStatus: Color get() = pick(Warning, WarningDark)
val ColorScheme.positive: Color get() = pick(Positive, PositiveDark)
val ColorScheme.priceRangeNegative: Color get() = pick(Negative, NegativeDark)
val ColorScheme.priceRangeNeutral: Color get() = pick(Color(0xFF8A93A3), Color(0xFF6B7380))
val ColorScheme.priceRangePositive: Color get() = pick(Positive, PositiveDark)
val ColorScheme.priceRangePositiveArea: Color get() = pick(Color(0x331E8E3E), Color(0x335BD17A))
val ColorScheme.scoreHigh: Color get() = pick(Color(0xFF81C995), Color(0xFF81C784))
val ColorScheme.scoreLow: Color get() = pick(Color(0xFFF28B82), Color(0xFFE57373))
val ColorScheme.scoreMedium: Color get() = pick(Color(0xFFFDD663), Color(0xFFFFD54F))
/**
 * Transparent in both branches, so this token does not depend on the theme at all.
 */
val ColorScheme.scoreZero: Color get() = pick(Color.Transparent, Color.Transparent)
val ColorScheme.secondaryText: Color get() = pick(TextSecondaryLight, TextSecondaryDark)
val ColorScheme.selectionHighlight: Color get() = pick(Accent, AccentLight)
val ColorScheme.statusIconTint: Color get() = pick(TextSecondaryLight, TextSecondaryDark)
val ColorScheme.successColor: Color get() = pick(Positive, PositiveDark)
val ColorScheme.surfaceElevated: Color get() = pick(Color.White, Color(0xFF262C36))
val ColorScheme.textColor: Color get() = pick(TextLight, TextDark)
val ColorScheme.textPrimary: Color get() = pick(TextLight, TextDark)
val ColorScheme.textSecondary: Color get() = pick(TextSecondaryLight, TextSecondaryDark)
val ColorScheme.titleTextColor: Color get() = pick(Brand, TextDark)
val ColorScheme.trackColor: Color get() = pick(Color(0xFF8A93A3), Color(0xFF6B7380))
val ColorScheme.unreadColor: Color get() = pick(Accent, AccentLight)
val ColorScheme.warning: Color get() = pick(Warning, WarningDark)
val ColorScheme.iconBackground: Color get() = pick(Color(0xFFEDEFF2), Color(0xFF262C36))
val ColorScheme.screenBackground: Color get() = pick(Color(0xFFF5F6F8), Color(0xFF0E1116))
fun ColorScheme.accentIcon(): Color = pick(Accent, AccentLight)
fun ColorScheme.completedProgressColor(): Color = pick(Positive, PositiveDark)
fun ColorScheme.defaultProgressColor(): Color = pick(Accent, AccentLight)
/**
 * The function forms from here down either forward to a property, and so share its pair, or call
 * pick directly with their own pair.
 */
fun ColorScheme.errorTint(): Color = errorTint
fun ColorScheme.iconBackground(): Color = iconBackground
fun ColorScheme.iconTint(): Color = iconTint
fun ColorScheme.negative(): Color = negative
fun ColorScheme.placeholderContent(): Color = pick(Color(0xFFC9CED6), Color(0xFF4A515C))
fun ColorScheme.positive(): Color = positive
fun ColorScheme.secondaryText(): Color = secondaryText
/**
 * Picks its pair itself rather than forwarding to secondaryText, although it currently holds the
 * same pair. An edit to one does not carry over to the other.
 */
fun ColorScheme.secondaryTextColor(): Color = pick(TextSecondaryLight, TextSecondaryDark)
fun ColorScheme.staleDataBackground(): Color = pick(Color(0xFFFFF4E0), Color(0xFF3A2E17))
fun ColorScheme.textColor(): Color = textColor
fun ColorScheme.textPrimary(): Color = textPrimary
fun ColorScheme.warningIcon(): Color = pick(Warning, WarningDark)

/**
 * On the JVM, the extension function Colors.iconTint() and this top-level function both become a
 * static iconTint(Colors). The JvmName annotation renames this one to avoid the clash, while
 * Kotlin callers still write iconTint(colors).
 */
@JvmName("iconTintOf")
fun iconTint(colors: Colors): Color = colors.iconTint
/**
 * Loss and profit reuse the general negative and positive tokens of the Colors palette.
 */
fun lossColor(colors: Colors): Color = colors.negative
fun profitColor(colors: Colors): Color = colors.positive
fun screenBackground(colors: Colors): Color = colors.screenBackground
/**
 * Buy and sell reuse the ColorScheme positive and negative tokens, so they move with the Positive
 * and Negative constants.
 */
fun buyColor(colorScheme: ColorScheme): Color = colorScheme.positive
fun sellColor(colorScheme: ColorScheme): Color = colorScheme.negative
fun labelTextColor(colorScheme: ColorScheme): Color = colorScheme.textSecondary
fun percentTextColor(colorScheme: ColorScheme): Color = colorScheme.textPrimary
/**
 * Renamed on the JVM for the same reason as iconTintOf. Otherwise it would clash with the static
 * that the extension function ColorScheme.secondaryTextColor() compiles to.
 */
@JvmName("secondaryTextColorOf")
fun secondaryTextColor(colorScheme: ColorScheme): Color = colorScheme.secondaryTextColor()
fun completeColor(colorScheme: ColorScheme): Color = colorScheme.positive
/**
 * An idle state is shown with the warning token.
 */
fun idleColor(colorScheme: ColorScheme): Color = colorScheme.warning
/**
 * Uses the ColorScheme's own error colour rather than a pick. It follows whatever error value the
 * scheme is built with, not the Negative constants.
 */
fun errorColor(colorScheme: ColorScheme): Color = colorScheme.error
