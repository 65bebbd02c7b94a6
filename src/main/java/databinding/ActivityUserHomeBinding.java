/*
 * Wraps the activity_user_home layout, whose root is a CoordinatorLayout; the binding holds only
 * that root, with no child view fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.garrovia.chat.home.R;

import java.util.Objects;

public final class ActivityUserHomeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    public ActivityUserHomeBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityUserHomeBinding bind(@NonNull View rootView) {
        // With no child lookups, the only checks are this explicit null test and the cast below,
        // which throws ClassCastException if the root is not a CoordinatorLayout.
        Objects.requireNonNull(rootView, "rootView");
        return new ActivityUserHomeBinding((CoordinatorLayout) rootView);
    }

    @NonNull
    public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so inflate returns the layout's root rather than parent; parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
