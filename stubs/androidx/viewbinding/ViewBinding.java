// Stand-in for androidx.viewbinding (not served by the registry here): the member the bindings use.
package androidx.viewbinding;

import android.view.View;

/** A generated binding: typed references to one layout's views. */
public interface ViewBinding {
    View getRoot();
}
