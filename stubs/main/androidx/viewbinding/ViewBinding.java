// Stand-in for androidx.viewbinding:viewbinding (served by Google's repository only, not Maven Central):
// the interface the generated view binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
