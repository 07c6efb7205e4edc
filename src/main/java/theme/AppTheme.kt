/*
 * Defines one palette and applies it to both Material and Material3. AppTheme picks the light or
 * dark tables and installs them in both MaterialTheme layers. It also publishes them, with each
 * library's typography, through composition locals. The other theme composables forward to
 * AppTheme. The remaining helpers read the enclosing MaterialTheme or take Colors, so they must be
 * called inside it.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bralatro.mobile.android.invest.R
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.material3.Typography as Typography3

/**
 * The base palette that the Material and Material3 tables below refer to; changing an entry here
 * changes every table that names it.
 */
val Brand = Color(0xFF0B2545)
val BrandDark = Color(0xFF061630)
val Accent = Color(0xFF0A8F8F)
val AccentLight = Color(0xFF4FD1C5)
val Positive = Color(0xFF1E8E3E)
val PositiveDark = Color(0xFF5BD17A)
val Negative = Color(0xFFD93025)
val NegativeDark = Color(0xFFFF7A6E)
val Warning = Color(0xFFE37400)
val WarningDark = Color(0xFFFFB74D)
val TextLight = Color(0xFF14181F)
val TextDark = Color(0xFFF2F4F7)
val TextSecondaryLight = Color(0xFF5F6673)
val TextSecondaryDark = Color(0xFFA3AAB5)

/**
 * Role aliases that point at palette entries, so PrimaryLight changes whenever Brand does.
 */
val PrimaryLight = Brand
val PrimaryDark = AccentLight
val SecondaryLight = Accent
val SecondaryDark = Color(0xFF80CBC4)
val IndicatorLight = Brand
val IndicatorDark = Color.White
val ProgressTrackLight = Color(0xFFE1E4EA)
val ProgressTrackDark = Color(0xFF3A414C)
val ProgressTrackColor = Color(0xFF8A93A3)
val LogoBorderColor = Color(0xFFC9CED6)

/**
 * Ten category colours with a single value each, not chosen by theme.
 */
val categoryColor0 = Color(0xFF0A8F8F)
val categoryColor1 = Color(0xFF3F51B5)
val categoryColor2 = Color(0xFFE37400)
val categoryColor3 = Color(0xFF8E24AA)
val categoryColor4 = Color(0xFF1E8E3E)
val categoryColor5 = Color(0xFFD81B60)
val categoryColor6 = Color(0xFF00897B)
val categoryColor7 = Color(0xFF6D4C41)
val categoryColor8 = Color(0xFF1976D2)
val categoryColor9 = Color(0xFF546E7A)

/**
 * The light Material table; secondaryVariant repeats Accent, so there is no separate variant
 * shade.
 */
private val LightColors = lightColors(
    primary = Brand, primaryVariant = BrandDark, secondary = Accent, secondaryVariant = Accent,
    background = Color(0xFFF5F6F8), surface = Color.White, error = Negative,
    onPrimary = Color.White, onSecondary = Color.White, onBackground = TextLight, onSurface = TextLight,
    onError = Color.White,
)

/**
 * The dark Material table uses BrandDark, not white, for the colours drawn on primary and
 * secondary.
 */
private val DarkColors = darkColors(
    primary = AccentLight, primaryVariant = Accent, secondary = AccentLight, secondaryVariant = Accent,
    background = Color(0xFF0E1116), surface = Color(0xFF1A1F27), error = NegativeDark,
    onPrimary = BrandDark, onSecondary = BrandDark, onBackground = TextDark, onSurface = TextDark,
    onError = Color.Black,
)

/**
 * The Material3 light scheme repeats LightColors' primary, background, surface and error, so
 * screens built on either library get the same colours; any role not named keeps the
 * lightColorScheme default.
 */
private val LightScheme = lightColorScheme(
    primary = Brand, onPrimary = Color.White, secondary = Accent, onSecondary = Color.White,
    tertiary = Accent, background = Color(0xFFF5F6F8), onBackground = TextLight, surface = Color.White,
    onSurface = TextLight, surfaceVariant = Color(0xFFEDEFF2), onSurfaceVariant = TextSecondaryLight,
    error = Negative, onError = Color.White, outline = Color(0xFFC9CED6),
)

/**
 * The dark counterpart of LightScheme, matching DarkColors role for role where both libraries have
 * that role.
 */
private val DarkScheme = darkColorScheme(
    primary = AccentLight, onPrimary = BrandDark, secondary = AccentLight, onSecondary = BrandDark,
    tertiary = AccentLight, background = Color(0xFF0E1116), onBackground = TextDark, surface = Color(0xFF1A1F27),
    onSurface = TextDark, surfaceVariant = Color(0xFF262C36), onSurfaceVariant = TextSecondaryDark,
    error = NegativeDark, onError = Color.Black, outline = Color(0xFF4A515C),
)

/**
 * Code outside AppTheme reads these light defaults; changing the value of a static local
 * recomposes all the content under it.
 */
val LocalAppColors = staticCompositionLocalOf { LightColors }
/**
 * An alias for the same CompositionLocal object, so providing either one provides both.
 */
val LocalThemeColors = LocalAppColors
/**
 * The stock Material Typography until AppTheme provides the theme's own.
 */
val LocalAppTypography = staticCompositionLocalOf { Typography() }
val LocalThemeTypography = LocalAppTypography
val LocalColorScheme = staticCompositionLocalOf { LightScheme }
val LocalTypography = staticCompositionLocalOf { Typography3() }

/**
 * A plain function that can be called outside composition; darkTheme defaults to false, while
 * AppTheme follows the system setting.
 */
fun appColorScheme(darkTheme: Boolean = false): ColorScheme = if (darkTheme) DarkScheme else LightScheme

/** The app theme: Material and Material3 set up with the same palette. */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (darkTheme) DarkColors else LightColors
    val scheme = appColorScheme(darkTheme)
    // Nesting both themes lets one content lambda read MaterialTheme and Material3Theme.
    MaterialTheme(colors = colors) {
        Material3Theme(colorScheme = scheme) {
            // This is provided inside both themes, so the two typography reads here get the values
            // those themes just installed.
            CompositionLocalProvider(
                LocalAppColors provides colors,
                LocalAppTypography provides MaterialTheme.typography,
                LocalColorScheme provides scheme,
                LocalTypography provides Material3Theme.typography,
                content = content,
            )
        }
    }
}

/**
 * Forwards unchanged, so a screen gets the same theme whichever of these names it uses.
 */
@Composable
fun InvestTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) = AppTheme(darkTheme, content)

@Composable
fun CarouselTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) = AppTheme(darkTheme, content)

/**
 * Defaults to light rather than the system setting, so previews look the same on every machine.
 */
@Composable
fun PreviewTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) = AppTheme(darkTheme, content)

@Composable
fun ProvideColorScheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    AppTheme(darkTheme, content)

/** Card widgets in dark theme draw on the card colour instead of the screen background. */
@Composable
fun ColorScheme(isCardColor: Boolean, content: @Composable () -> Unit) {
    // Reads the enclosing colours; with isCardColor only surface is swapped, and otherwise the
    // content is wrapped again with the same colours.
    val colors = MaterialTheme.colors
    MaterialTheme(colors = if (isCardColor) colors.copy(surface = colors.cardBackground) else colors, content = content)
}

/**
 * Shares its name with the composable: AppTheme { } calls the function, while AppTheme.colors
 * reads this object, and that read works only during composition.
 */
object AppTheme {
    val colors: Colors @Composable @ReadOnlyComposable get() = MaterialTheme.colors
    val typography: Typography @Composable @ReadOnlyComposable get() = MaterialTheme.typography
}

/**
 * Rebuilt from MaterialTheme on each read, so the values follow whichever theme encloses the
 * caller.
 */
object InvestTheme {
    class TextColors(val primary: Color, val secondary: Color, val dynamic: Color)
    class ColorSet(val text: TextColors)
    class BodyStyles(val b14: TextStyle, val b16: TextStyle)
    class Typo(val body: BodyStyles)

    val colorSet: ColorSet
        @Composable @ReadOnlyComposable get() = MaterialTheme.colors.let {
            ColorSet(TextColors(it.textPrimary, it.textSecondary, it.accentColor))
        }
    val typo: Typo
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography.let {
            // Keeps the font, weight and line height of body2 and body1 but forces their sizes, so
            // a 15sp body1 becomes 16sp for b16.
            Typo(BodyStyles(it.body2.copy(fontSize = 14.sp), it.body1.copy(fontSize = 16.sp)))
        }
}

/**
 * Three names for two styles: bodyText and body are body1, and bodyStyle is body2.
 */
val Typography.bodyText: TextStyle get() = body1
val Typography.body: TextStyle get() = body1
val Typography.bodyStyle: TextStyle get() = body2

/**
 * theme.Accent is written out in full because inside the enum, Accent would mean the entry itself.
 */
enum class AppColors(val color: Color) { Accent(theme.Accent) }

enum class AppButtonColor { PRIMARY, SECONDARY, TERTIARY }

object PlanColors {
    /**
     * Each colour is chosen by colors.isLight, so pass the current MaterialTheme.colors to get the
     * value for the active theme.
     */
    fun corePlanColor(colors: Colors) = if (colors.isLight) Color(0xFF4A6FA5) else Color(0xFF8FB3E8)
    fun plusPlanColor(colors: Colors) = if (colors.isLight) Accent else AccentLight
    fun premiumPlanColor(colors: Colors) = if (colors.isLight) Brand else Color(0xFFD4AF37)
    fun planContentColor(colors: Colors) = if (colors.isLight) Color.White else BrandDark
    fun premiumPlanContentColor(colors: Colors) = if (colors.isLight) Color(0xFFD4AF37) else BrandDark
}

/**
 * Composable because it reads a dimension resource for the current configuration.
 */
val cardCornerRadius: Dp @Composable get() = dimensionResource(R.dimen.card_corner_radius)

fun darkPlaceholderAlpha() = 0.3f

fun buttonContentPadding() = PaddingValues(horizontal = 16.dp, vertical = 12.dp)

@Composable
fun textButtonColors(): ButtonColors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.accentColor)

@Composable
fun highlightTextButtonColors(): ButtonColors =
    ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.accentColor)

/**
 * Material switch colours: when checked, the thumb and the track both use checkedColor, and
 * unchecked colours keep their defaults.
 */
@Composable
fun switchColors(checkedColor: Color) = SwitchDefaults.colors(
    checkedThumbColor = checkedColor,
    checkedTrackColor = checkedColor,
)

/**
 * A Material3 overload keyed by an AppColors entry: when checked, the thumb is white and the track
 * takes the entry's colour.
 */
@Composable
fun switchColors(color: AppColors) = androidx.compose.material3.SwitchDefaults.colors(
    checkedThumbColor = Color.White,
    checkedTrackColor = color.color,
)

/** "#RRGGBB" or "#AARRGGBB"; null when the text is no colour. */
fun String.parseColor(): Color? =
    runCatching { Color(android.graphics.Color.parseColor(if (startsWith("#")) this else "#$this")) }.getOrNull()

/**
 * Falls back to Color.Unspecified: "0A8F8F" gets a "#" added and parses, while "xyz" fails
 * parseColor, so it gives Unspecified.
 */
fun colorFromHex(hex: String): Color = hex.parseColor() ?: Color.Unspecified
