/*
 * Defines the overview tab once, flagged as legacy, with its icon path built from its id.
 */
package app.assetdetails

object AssetDetailsTabs {
    val overviewTab: AssetDetailsTab =
        AssetDetailsTab(
            id = "overview",
            labelText = "Overview",
            iconUrl = "https://cdn.example/assets/widgets/icons/" + "overview" + "_tab.png",
            isLegacyTab = true,
        )
}
