/*
 * Binds the fragment_user_detail layout, whose root is a NestedScrollView, to eleven typed child
 * view fields. inflate creates the tree and passes its root to bind. bind looks up each id in
 * field order, casts it, and constructs the binding only when all eleven are present; otherwise it
 * throws with the name of the first missing id. Fields are final and set once, so getRoot and
 * every field always refer to the same tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.TagGroupView;
import com.garrovia.chat.home.R;
import com.noober.background.view.BLTextView;

public final class FragmentUserDetailBinding implements ViewBinding {
    /**
     * The scroll view at the top of the layout; bind obtains it by casting the View it receives,
     * not by id lookup, so a layout whose root is another class fails that cast.
     */
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout clAllInfo;
    /**
     * A TagGroupView from id groupUserInfo; the cast in bind requires that class or a subclass in
     * the layout.
     */
    @NonNull
    public final TagGroupView groupUserInfo;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final LinearLayout llCertifi;
    @NonNull
    public final LinearLayout llIntro;
    @NonNull
    public final LinearLayout llLevel;
    /**
     * realNameIv and realPortraitIv are ImageViews looked up separately from the llCertifi row;
     * the binding does not check which container holds them.
     */
    @NonNull
    public final ImageView realNameIv;
    @NonNull
    public final ImageView realPortraitIv;
    @NonNull
    public final TextView tvBaseInfo;
    /**
     * Typed BLTextView, unlike the plain TextViews tvBaseInfo and tvLevel.
     */
    @NonNull
    public final BLTextView tvIntro;
    @NonNull
    public final TextView tvLevel;

    /**
     * Assigns the twelve arguments to fields without checks; bind is the path that ensures none is
     * null.
     */
    public FragmentUserDetailBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout clAllInfo, @NonNull TagGroupView groupUserInfo, @NonNull ImageView ivLevel, @NonNull LinearLayout llCertifi, @NonNull LinearLayout llIntro, @NonNull LinearLayout llLevel, @NonNull ImageView realNameIv, @NonNull ImageView realPortraitIv, @NonNull TextView tvBaseInfo, @NonNull BLTextView tvIntro, @NonNull TextView tvLevel) {
        this.rootView = rootView;
        this.clAllInfo = clAllInfo;
        this.groupUserInfo = groupUserInfo;
        this.ivLevel = ivLevel;
        this.llCertifi = llCertifi;
        this.llIntro = llIntro;
        this.llLevel = llLevel;
        this.realNameIv = realNameIv;
        this.realPortraitIv = realPortraitIv;
        this.tvBaseInfo = tvBaseInfo;
        this.tvIntro = tvIntro;
        this.tvLevel = tvLevel;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentUserDetailBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so if the chain stops, the throw below reports that
        // id. For example, a layout lacking llIntro ends with id equal to R.id.llIntro, and later
        // ids are never tried.
        int id = R.id.clAllInfo;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.groupUserInfo;
            TagGroupView tagGroupView = (TagGroupView) ViewBindings.findChildViewById(rootView, id);
            if (tagGroupView != null) {
                id = R.id.ivLevel;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.llCertifi;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.llIntro;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout2 != null) {
                            id = R.id.llLevel;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout3 != null) {
                                id = R.id.realNameIv;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView2 != null) {
                                    id = R.id.realPortraitIv;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageView3 != null) {
                                        id = R.id.tvBaseInfo;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView != null) {
                                            id = R.id.tvIntro;
                                            BLTextView bLTextView = (BLTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (bLTextView != null) {
                                                id = R.id.tvLevel;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView2 != null) {
                                                    // Arguments follow constructor order. The three
                                                    // LinearLayouts and three ImageViews are
                                                    // interchangeable by type, so order alone decides
                                                    // which field each lands in. The root cast fails if
                                                    // the layout's root is not a NestedScrollView.
                                                    return new FragmentUserDetailBinding((NestedScrollView) rootView, constraintLayout, tagGroupView, imageView, linearLayout, linearLayout2, linearLayout3, imageView2, imageView3, textView, bLTextView, textView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so inflate returns the layout's root, not parent, which
        // bind needs; parent still supplies layout params. With attachToParent true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_user_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
