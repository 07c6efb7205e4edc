/*
 * Holds the platform's shared map from file extensions to MIME types.
 */
package messaging

import android.webkit.MimeTypeMap

class MimeTypeHolder {
    val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
}
