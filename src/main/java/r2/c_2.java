/*
 * ViewBinding under the name the hand-kept binding classes implement. Kotlin code binds to
 * androidx.viewbinding.ViewBinding itself, which every c_2 is.
 */
package r2;

import androidx.viewbinding.ViewBinding;

public interface c_2 extends ViewBinding {
}
