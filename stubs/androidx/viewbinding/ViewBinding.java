// Stand-in for androidx.viewbinding.ViewBinding (Android Gradle plugin's view binding runtime), which no
// registry reached here serves: the one member the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
