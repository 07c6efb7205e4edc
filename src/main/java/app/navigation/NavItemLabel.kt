package app.navigation

import androidx.compose.runtime.Composable

/** The label of a bottom navigation item, highlighted while its route is the current one. */
@Composable
fun NavItemLabel(item: NavItem, currentRoute: String) {
    TitleTextContent(item, currentRoute, 0).invoke()
}
