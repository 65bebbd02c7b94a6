/*
 * The binding classes' view lookup under the name they call it by: a(rootView, id) is
 * ViewBindings.findChildViewById.
 */
package r2;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class d_2 {
    private d_2() {
    }

    public static <T extends View> T a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
