/*
 * Gives typed access to the views of the activity_certifi_center layout. Both inflate methods
 * create the layout and pass its root to bind, which looks up six required children by id and
 * stops at the first one that is absent. bind can also be called directly on a view tree inflated
 * elsewhere. Every field is set once in the constructor, so an instance stays tied to one view
 * tree for its whole life.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;
import com.noober.background.view.BLLinearLayout;

public final class CertifiCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BLLinearLayout realNameLayout;

    @NonNull
    public final BLLinearLayout realPhotoLayout;

    @NonNull
    public final LinearLayout videoCallLayout;

    @NonNull
    public final TextView realNameComplete;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView realPhotoComplete;

    /**
     * The parameter order differs from the field order (titleBar comes before realNameComplete),
     * so a direct caller must pass views by position as listed here.
     */
    public CertifiCenterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BLLinearLayout realNameLayout,
            @NonNull BLLinearLayout realPhotoLayout,
            @NonNull LinearLayout videoCallLayout,
            @NonNull BaseTitleBar titleBar,
            @NonNull TextView realNameComplete,
            @NonNull TextView realPhotoComplete
    ) {
        this.root = rootView;
        this.realNameLayout = realNameLayout;
        this.realPhotoLayout = realPhotoLayout;
        this.videoCallLayout = videoCallLayout;
        this.realNameComplete = realNameComplete;
        this.titleBar = titleBar;
        this.realPhotoComplete = realPhotoComplete;
    }

    @NonNull
    public static CertifiCenterBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so when a break leaves this block, id still
        // holds the view that was missing. Only the first absent view in this order is reported,
        // even if several are missing.
        missingId: {
            id = R.id.bllRealName;

            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, so the root never matches one of these ids.
            BLLinearLayout realNameLayout = ViewBindings.findChildViewById(rootView, id);

            if (realNameLayout == null) {
                break missingId;
            }

            id = R.id.bllRealPhoto;

            BLLinearLayout realPhotoLayout = ViewBindings.findChildViewById(rootView, id);

            if (realPhotoLayout == null) {
                break missingId;
            }

            id = R.id.cl_video_call;

            LinearLayout videoCallLayout = ViewBindings.findChildViewById(rootView, id);

            if (videoCallLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;

            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);

            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvRealNameComplete;

            TextView realNameComplete = ViewBindings.findChildViewById(rootView, id);

            if (realNameComplete == null) {
                break missingId;
            }

            id = R.id.tvRealPhotoComplete;

            TextView realPhotoComplete = ViewBindings.findChildViewById(rootView, id);

            if (realPhotoComplete == null) {
                break missingId;
            }

            // This cast throws ClassCastException when bind is given a view that is not a
            // ConstraintLayout.
            return new CertifiCenterBinding(
                    (ConstraintLayout) rootView,
                    realNameLayout,
                    realPhotoLayout,
                    videoCallLayout,
                    titleBar,
                    realNameComplete,
                    realPhotoComplete
            );
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CertifiCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertifiCenterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false is passed here so that inflate returns the new root. With true it would return
        // parent, and bind would search the wrong tree. parent is still passed, so the root gets
        // LayoutParams that suit it.
        View rootView = inflater.inflate(R.layout.activity_certifi_center, parent, false);

        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
