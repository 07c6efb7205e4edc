package viewer

import android.content.Context
import android.net.Uri
import files.openFile

/** Opens [uri] in an app that can view it; [onFailure] runs when no app can. */
fun Context.startViewer(uri: Uri, onFailure: () -> Unit) = openFile(this, uri, onFailure)
