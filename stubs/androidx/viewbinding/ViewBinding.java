// Stand-in for androidx.viewbinding, which no registry here serves: the one member the committed
// bindings call.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views; getRoot is the layout's root view. */
public interface ViewBinding {
  View getRoot();
}
