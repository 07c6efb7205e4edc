/*
 * Returns a version label built from this app's own package info, using the flags-object lookup on
 * API 33 and newer and the int-flag overload below that.
 */
package app.version

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.versioning.VersionSource

class PackageVersionProvider(val context: Context) : VersionSource {
    override fun getVersionName(): String {
        val version = try {
            val packageManager = context.packageManager
            val packageName = context.packageName
            (if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                packageManager.getPackageInfo(packageName, 0)
            }).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            "unknown"
        }
        // A failed package lookup yields acme.Android.unknown.
        return "acme.Android.$version"
    }
}
