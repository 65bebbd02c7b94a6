/*
 * Holds the views of one row in the follow/fans list, from item_friends_follow_fans. The row has a
 * PortraitView avatar, an ImageView ivVip, a UserSexView for gender, and TextViews for the
 * nickname, signature and follow action. inflate builds and optionally attaches the row, then bind
 * resolves all six children. bind either returns a binding with all six set or throws, naming the
 * first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.view.UserSexView;
import com.garrovia.chat.home.R;

/**
 * 关注、粉丝列表 item
 */
public final class FriendsFollowFansBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A custom PortraitView from the common view package. Its only type check is the implicit cast
     * on assignment, so a different view type under ivPortrait throws ClassCastException.
     */
    @NonNull
    public final PortraitView ivPortrait;

    @NonNull
    public final ImageView ivVip;

    /**
     * 关注按钮
     */
    @NonNull
    public final TextView tvFollow;

    /**
     * 性别
     */
    @NonNull
    public final UserSexView tvGender;

    @NonNull
    public final TextView tvNickName;

    /**
     * 个人签名
     */
    @NonNull
    public final TextView tvSign;

    public FriendsFollowFansBinding(@NonNull ConstraintLayout rootView, @NonNull PortraitView ivPortrait, @NonNull ImageView ivVip, @NonNull TextView tvFollow, @NonNull UserSexView tvGender, @NonNull TextView tvNickName, @NonNull TextView tvSign) {
        this.rootView = rootView;
        this.ivPortrait = ivPortrait;
        this.ivVip = ivVip;
        this.tvFollow = tvFollow;
        this.tvGender = tvGender;
        this.tvNickName = tvNickName;
        this.tvSign = tvSign;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FriendsFollowFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FriendsFollowFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false attaches nothing yet, so the row gets parent-derived
        // layout params; true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_friends_follow_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendsFollowFansBinding bind(@NonNull View rootView) {

        int id;
        // Lookups go in field order, ivPortrait first and tvSign last. For example, a layout
        // lacking both tvGender and tvSign reports tvGender, since that lookup breaks out first.
        missingId:
        {
            id = R.id.ivPortrait;
            PortraitView ivPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivPortrait == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tvGender;
            // tvGender is a UserSexView despite the tv prefix, so the layout must declare that
            // type under tvGender.
            UserSexView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tvSign;
            TextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            return new FriendsFollowFansBinding((ConstraintLayout) rootView, ivPortrait, ivVip, tvFollow, tvGender, tvNickName, tvSign);
        }
        // Reached only through break; the message carries the resolved resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
