/*
 * Holds a typed reference to every view in one inflated layout, so callers can reach those views
 * without looking them up again. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each child by resource id in a fixed order, stops at the first one that is
 * absent and throws with that id's name, and otherwise passes every result to the constructor. The
 * constructor only stores references, so each field is set once and never reassigned. The root
 * view also fills smallVideoLayout, and the included charge section is stored as its own nested
 * binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.faceunity.nama.ui.FaceUnityEffectsView;
import com.google.android.material.imageview.ShapeableImageView;
import com.garrovia.chat.im.R;
import com.garrovia.chat.im.widget.DragSmallVideoLayout;
import com.noober.background.view.BLConstraintLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import r2.c_2;
import r2.d_2;
import app.binding3.ChargeTipsBinding;

/**
 * Every field is public, final and annotated non-null, and only the constructor sets them, so a
 * binding never changes after it is built.
 */
public final class VideoChatBinding2 implements c_2 {
    /**
     * Top view of the inflated layout, returned by getRoot. bind casts the root view to
     * DragSmallVideoLayout, so a layout with a different root class fails there with
     * ClassCastException.
     */
    @NonNull
    public final DragSmallVideoLayout root;

    /**
     * The five ConstraintLayout fields come from snake_case ids such as cl_female_called. Changing
     * a container's class in the layout means changing both this field type and the cast in bind.
     */
    @NonNull
    public final ConstraintLayout clFemaleCalled;

    @NonNull
    public final ConstraintLayout clFemaleConnect;

    @NonNull
    public final ConstraintLayout clMaleCalled;

    /**
     * clMaleCalling has no female counterpart among the containers. The female calling controls
     * are bound as individual views, together with femaleCallingBeautyLayout.
     */
    @NonNull
    public final ConstraintLayout clMaleCalling;

    @NonNull
    public final ConstraintLayout clMaleConnect;

    /**
     * clUser and clWarning are BLConstraintLayout, not plain ConstraintLayout. bind casts to that
     * exact class, so the layout must declare them with it.
     */
    @NonNull
    public final BLConstraintLayout clUser;

    @NonNull
    public final BLConstraintLayout clWarning;

    /**
     * The nineteen CheckedTextView fields that follow (eight female, eleven male) each come from
     * their own id. Each one keeps a checked state that callers can read and toggle.
     */
    @NonNull
    public final CheckedTextView ctvFemaleCalledAnswer;

    @NonNull
    public final CheckedTextView ctvFemaleCalledHandup;

    @NonNull
    public final CheckedTextView ctvFemaleCallingBeauty;

    @NonNull
    public final CheckedTextView ctvFemaleCallingClose;

    @NonNull
    public final CheckedTextView ctvFemaleConnectBeauty;

    @NonNull
    public final CheckedTextView ctvFemaleConnectClose;

    @NonNull
    public final CheckedTextView ctvFemaleConnectGift;

    @NonNull
    public final CheckedTextView ctvFemaleConnectMic;

    /**
     * The male called, calling and connect groups add camera controls, which the female groups
     * lack. The male calling group has no answer or hangup view.
     */
    @NonNull
    public final CheckedTextView ctvMaleCalledAnswer;

    @NonNull
    public final CheckedTextView ctvMaleCalledCamera;

    @NonNull
    public final CheckedTextView ctvMaleCalledHandup;

    @NonNull
    public final CheckedTextView ctvMaleCallingBeauty;

    @NonNull
    public final CheckedTextView ctvMaleCallingCamera;

    @NonNull
    public final CheckedTextView ctvMaleCallingClose;

    @NonNull
    public final CheckedTextView ctvMaleConnectBeauty;

    @NonNull
    public final CheckedTextView ctvMaleConnectCamera;

    @NonNull
    public final CheckedTextView ctvMaleConnectClose;

    @NonNull
    public final CheckedTextView ctvMaleConnectGift;

    @NonNull
    public final CheckedTextView ctvMaleConnectMic;

    /**
     * Same object as root: bind fills both from the one root view rather than from a looked-up
     * child.
     */
    @NonNull
    public final DragSmallVideoLayout smallVideoLayout;

    /**
     * faceUnityView must be exactly the effects view class named here, because bind casts the
     * looked-up view to it.
     */
    @NonNull
    public final RelativeLayout faceUnityLayout;

    @NonNull
    public final FaceUnityEffectsView faceUnityView;

    @NonNull
    public final FrameLayout smallPlayerLayout;

    /**
     * Several fields are named differently from their ids (iv_bg to bgImage, iv_report to
     * reportIcon, iv_small to smallImage). To find a view in the layout, search by the id used in
     * bind, not by the field name.
     */
    @NonNull
    public final ImageView bgImage;

    /**
     * ShapeableImageView rather than ImageView. bind casts to it, so the layout must use that
     * class for iv_left_avatar.
     */
    @NonNull
    public final ShapeableImageView leftAvatar;

    @NonNull
    public final ImageView reportIcon;

    @NonNull
    public final ImageView smallImage;

    @NonNull
    public final ImageView smallAvatar;

    @NonNull
    public final ImageView switchCameraIcon;

    @NonNull
    public final ImageView topCloseIcon;

    /**
     * A nested binding, not a view, built from the included section with id layout_charge. The
     * section's inner views are reached through this object.
     */
    @NonNull
    public final ChargeTipsBinding chargeLayout;

    @NonNull
    public final LinearLayout femaleCallingBeautyLayout;

    @NonNull
    public final LinearLayout leftTopLayout;

    @NonNull
    public final MarqueeView marqueeView;

    /**
     * tipList comes from rvTipList and topGiftList from rv_top_gift. Both are bound without any
     * adapter or layout manager, so callers must set those up before items appear.
     */
    @NonNull
    public final RecyclerView tipList;

    @NonNull
    public final RecyclerView topGiftList;

    /**
     * A TextureView bound from id tv_big_player. The tv prefix in this id does not mean TextView,
     * and smallPlayer follows the same pattern with tv_small_player.
     */
    @NonNull
    public final TextureView bigPlayer;

    /**
     * The TextView fields from calledTip down to price come from tv_-prefixed ids. They are plain
     * text views with no formatting applied here.
     */
    @NonNull
    public final TextView calledTip;

    @NonNull
    public final TextView chargeText;

    @NonNull
    public final TextView experiencePrice;

    @NonNull
    public final TextView leftName;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextureView smallPlayer;

    /**
     * A Chronometer bound from tv_time. It is stored as found, neither started nor given a base
     * time, so starting and stopping it is left to the caller.
     */
    @NonNull
    public final Chronometer timeView;

    @NonNull
    public final TextView warningContent;

    @NonNull
    public final TextView warningTime;

    /**
     * bottomBg and topBg are plain Views. bind applies only the null check to them, with no cast.
     */
    @NonNull
    public final View bottomBg;

    @NonNull
    public final View topBg;

    /**
     * Stores each argument as given, doing no lookups or null checks of its own. Any caller other
     * than bind must supply non-null views itself. Argument order must match the call in bind
     * exactly: many neighbouring parameters share a type, so a swap would still compile but leave
     * fields pointing at the wrong views.
     */
    public VideoChatBinding2(@NonNull DragSmallVideoLayout rootView,
                              @NonNull ConstraintLayout clFemaleCalled,
                              @NonNull ConstraintLayout clFemaleConnect,
                              @NonNull ConstraintLayout clMaleCalled,
                              @NonNull ConstraintLayout clMaleCalling,
                              @NonNull ConstraintLayout clMaleConnect,
                              @NonNull BLConstraintLayout clUser,
                              @NonNull BLConstraintLayout clWarning,
                              @NonNull CheckedTextView ctvFemaleCalledAnswer,
                              @NonNull CheckedTextView ctvFemaleCalledHandup,
                              @NonNull CheckedTextView ctvFemaleCallingBeauty,
                              @NonNull CheckedTextView ctvFemaleCallingClose,
                              @NonNull CheckedTextView ctvFemaleConnectBeauty,
                              @NonNull CheckedTextView ctvFemaleConnectClose,
                              @NonNull CheckedTextView ctvFemaleConnectGift,
                              @NonNull CheckedTextView ctvFemaleConnectMic,
                              @NonNull CheckedTextView ctvMaleCalledAnswer,
                              @NonNull CheckedTextView ctvMaleCalledCamera,
                              @NonNull CheckedTextView ctvMaleCalledHandup,
                              @NonNull CheckedTextView ctvMaleCallingBeauty,
                              @NonNull CheckedTextView ctvMaleCallingCamera,
                              @NonNull CheckedTextView ctvMaleCallingClose,
                              @NonNull CheckedTextView ctvMaleConnectBeauty,
                              @NonNull CheckedTextView ctvMaleConnectCamera,
                              @NonNull CheckedTextView ctvMaleConnectClose,
                              @NonNull CheckedTextView ctvMaleConnectGift,
                              @NonNull CheckedTextView ctvMaleConnectMic,
                              @NonNull DragSmallVideoLayout smallVideoLayout,
                              @NonNull RelativeLayout faceUnityLayout,
                              @NonNull FaceUnityEffectsView faceUnityView,
                              @NonNull FrameLayout smallPlayerLayout,
                              @NonNull ImageView bgImage,
                              @NonNull ShapeableImageView leftAvatar,
                              @NonNull ImageView reportIcon,
                              @NonNull ImageView smallImage,
                              @NonNull ImageView smallAvatar,
                              @NonNull ImageView switchCameraIcon,
                              @NonNull ImageView topCloseIcon,
                              @NonNull ChargeTipsBinding chargeLayout,
                              @NonNull LinearLayout femaleCallingBeautyLayout,
                              @NonNull LinearLayout leftTopLayout,
                              @NonNull MarqueeView marqueeView,
                              @NonNull RecyclerView tipList,
                              @NonNull RecyclerView topGiftList,
                              @NonNull TextureView bigPlayer,
                              @NonNull TextView calledTip,
                              @NonNull TextView chargeText,
                              @NonNull TextView experiencePrice,
                              @NonNull TextView leftName,
                              @NonNull TextView price,
                              @NonNull TextureView smallPlayer,
                              @NonNull Chronometer timeView,
                              @NonNull TextView warningContent,
                              @NonNull TextView warningTime,
                              @NonNull View bottomBg,
                              @NonNull View topBg) {
        this.root = rootView;
        this.clFemaleCalled = clFemaleCalled;
        this.clFemaleConnect = clFemaleConnect;
        this.clMaleCalled = clMaleCalled;
        this.clMaleCalling = clMaleCalling;
        this.clMaleConnect = clMaleConnect;
        this.clUser = clUser;
        this.clWarning = clWarning;
        this.ctvFemaleCalledAnswer = ctvFemaleCalledAnswer;
        this.ctvFemaleCalledHandup = ctvFemaleCalledHandup;
        this.ctvFemaleCallingBeauty = ctvFemaleCallingBeauty;
        this.ctvFemaleCallingClose = ctvFemaleCallingClose;
        this.ctvFemaleConnectBeauty = ctvFemaleConnectBeauty;
        this.ctvFemaleConnectClose = ctvFemaleConnectClose;
        this.ctvFemaleConnectGift = ctvFemaleConnectGift;
        this.ctvFemaleConnectMic = ctvFemaleConnectMic;
        this.ctvMaleCalledAnswer = ctvMaleCalledAnswer;
        this.ctvMaleCalledCamera = ctvMaleCalledCamera;
        this.ctvMaleCalledHandup = ctvMaleCalledHandup;
        this.ctvMaleCallingBeauty = ctvMaleCallingBeauty;
        this.ctvMaleCallingCamera = ctvMaleCallingCamera;
        this.ctvMaleCallingClose = ctvMaleCallingClose;
        this.ctvMaleConnectBeauty = ctvMaleConnectBeauty;
        this.ctvMaleConnectCamera = ctvMaleConnectCamera;
        this.ctvMaleConnectClose = ctvMaleConnectClose;
        this.ctvMaleConnectGift = ctvMaleConnectGift;
        this.ctvMaleConnectMic = ctvMaleConnectMic;
        this.smallVideoLayout = smallVideoLayout;
        this.faceUnityLayout = faceUnityLayout;
        this.faceUnityView = faceUnityView;
        this.smallPlayerLayout = smallPlayerLayout;
        this.bgImage = bgImage;
        this.leftAvatar = leftAvatar;
        this.reportIcon = reportIcon;
        this.smallImage = smallImage;
        this.smallAvatar = smallAvatar;
        this.switchCameraIcon = switchCameraIcon;
        this.topCloseIcon = topCloseIcon;
        this.chargeLayout = chargeLayout;
        this.femaleCallingBeautyLayout = femaleCallingBeautyLayout;
        this.leftTopLayout = leftTopLayout;
        this.marqueeView = marqueeView;
        this.tipList = tipList;
        this.topGiftList = topGiftList;
        this.bigPlayer = bigPlayer;
        this.calledTip = calledTip;
        this.chargeText = chargeText;
        this.experiencePrice = experiencePrice;
        this.leftName = leftName;
        this.price = price;
        this.smallPlayer = smallPlayer;
        this.timeView = timeView;
        this.warningContent = warningContent;
        this.warningTime = warningTime;
        this.bottomBg = bottomBg;
        this.topBg = topBg;
    }

    /**
     * Returns the root as DragSmallVideoLayout rather than plain View, so callers can use that
     * class's own methods without a cast.
     */
    @Override
    @NonNull
    public DragSmallVideoLayout getRoot() {
        return root;
    }

    /**
     * Produces a detached layout: with no parent, the inflater has no parent to generate layout
     * params from. The caller adds the returned root wherever it is needed.
     */
    @NonNull
    public static VideoChatBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent so the inflater can generate layout params from it, but always with
     * attachToRoot false. That way the inflater returns the layout's own root, not the parent, and
     * bind receives the right view.
     */
    @NonNull
    public static VideoChatBinding2 inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_chat, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated view whose tree has all these ids, not only one produced by
     * inflate. The result is all-or-nothing: either every view is found and a binding is returned,
     * or an exception is thrown and no binding exists.
     */
    @NonNull
    public static VideoChatBinding2 bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Labeled block: each break missingId skips the return and jumps to the throw after the
        // block, which gives one shared error path instead of one throw per view.
        missingId: {
            id = R.id.cl_female_called;
            // Each lookup's result is cast to the field's type and checked for null, and a null
            // sends control to the error path. Lookups run in this fixed order, so if both
            // cl_female_called and tv_time are absent, only cl_female_called is reported.
            ConstraintLayout clFemaleCalled = (ConstraintLayout) d_2.a(rootView, id);
            if (clFemaleCalled == null) {
                break missingId;
            }

            id = R.id.cl_female_connect;
            ConstraintLayout clFemaleConnect = (ConstraintLayout) d_2.a(rootView, id);
            if (clFemaleConnect == null) {
                break missingId;
            }

            id = R.id.cl_male_called;
            ConstraintLayout clMaleCalled = (ConstraintLayout) d_2.a(rootView, id);
            if (clMaleCalled == null) {
                break missingId;
            }

            id = R.id.cl_male_calling;
            ConstraintLayout clMaleCalling = (ConstraintLayout) d_2.a(rootView, id);
            if (clMaleCalling == null) {
                break missingId;
            }

            id = R.id.cl_male_connect;
            ConstraintLayout clMaleConnect = (ConstraintLayout) d_2.a(rootView, id);
            if (clMaleConnect == null) {
                break missingId;
            }

            // Id styles change here from snake_case to camelCase (clUser, clWarning). Each id must
            // match the layout exactly, so it cannot be normalized to one style.
            id = R.id.clUser;
            BLConstraintLayout clUser = (BLConstraintLayout) d_2.a(rootView, id);
            if (clUser == null) {
                break missingId;
            }

            id = R.id.clWarning;
            BLConstraintLayout clWarning = (BLConstraintLayout) d_2.a(rootView, id);
            if (clWarning == null) {
                break missingId;
            }

            id = R.id.ctv_female_called_answer;
            CheckedTextView ctvFemaleCalledAnswer = (CheckedTextView) d_2.a(rootView, id);
            if (ctvFemaleCalledAnswer == null) {
                break missingId;
            }

            id = R.id.ctv_female_called_handup;
            CheckedTextView ctvFemaleCalledHandup = (CheckedTextView) d_2.a(rootView, id);
            if (ctvFemaleCalledHandup == null) {
                break missingId;
            }

            id = R.id.ctvFemaleCallingBeauty;
            CheckedTextView ctvFemaleCallingBeauty = (CheckedTextView) d_2.a(rootView, id);
            if (ctvFemaleCallingBeauty == null) {
                break missingId;
            }

            id = R.id.ctvFemaleCallingClose;
            CheckedTextView ctvFemaleCallingClose = (CheckedTextView) d_2.a(rootView, id);
            if (ctvFemaleCallingClose == null) {
                break missingId;
            }

            id = R.id.ctv_female_connect_beauty;
            CheckedTextView ctvFemaleConnectBeauty = (CheckedTextView) d_2.a(rootView, id);
            if (ctvFemaleConnectBeauty == null) {
                break missingId;
            }

            id = R.id.ctvFemaleConnectClose;
            CheckedTextView ctvFemaleConnectClose = (CheckedTextView) d_2.a(rootView, id);
            if (ctvFemaleConnectClose == null) {
                break missingId;
            }

            id = R.id.ctv_female_connect_gift;
            CheckedTextView ctvFemaleConnectGift = (CheckedTextView) d_2.a(rootView, id);
            if (ctvFemaleConnectGift == null) {
                break missingId;
            }

            id = R.id.ctv_female_connect_mic;
            CheckedTextView ctvFemaleConnectMic = (CheckedTextView) d_2.a(rootView, id);
            if (ctvFemaleConnectMic == null) {
                break missingId;
            }

            id = R.id.ctv_male_called_answer;
            CheckedTextView ctvMaleCalledAnswer = (CheckedTextView) d_2.a(rootView, id);
            if (ctvMaleCalledAnswer == null) {
                break missingId;
            }

            id = R.id.ctv_male_called_camera;
            CheckedTextView ctvMaleCalledCamera = (CheckedTextView) d_2.a(rootView, id);
            if (ctvMaleCalledCamera == null) {
                break missingId;
            }

            id = R.id.ctv_male_called_handup;
            CheckedTextView ctvMaleCalledHandup = (CheckedTextView) d_2.a(rootView, id);
            if (ctvMaleCalledHandup == null) {
                break missingId;
            }

            id = R.id.ctv_male_calling_beauty;
            CheckedTextView ctvMaleCallingBeauty = (CheckedTextView) d_2.a(rootView, id);
            if (ctvMaleCallingBeauty == null) {
                break missingId;
            }

            id = R.id.ctv_male_calling_camera;
            CheckedTextView ctvMaleCallingCamera = (CheckedTextView) d_2.a(rootView, id);
            if (ctvMaleCallingCamera == null) {
                break missingId;
            }

            id = R.id.ctvMaleCallingClose;
            CheckedTextView ctvMaleCallingClose = (CheckedTextView) d_2.a(rootView, id);
            if (ctvMaleCallingClose == null) {
                break missingId;
            }

            id = R.id.ctv_male_connect_beauty;
            CheckedTextView ctvMaleConnectBeauty = (CheckedTextView) d_2.a(rootView, id);
            if (ctvMaleConnectBeauty == null) {
                break missingId;
            }

            id = R.id.ctv_male_connect_camera;
            CheckedTextView ctvMaleConnectCamera = (CheckedTextView) d_2.a(rootView, id);
            if (ctvMaleConnectCamera == null) {
                break missingId;
            }

            id = R.id.ctvMaleConnectClose;
            CheckedTextView ctvMaleConnectClose = (CheckedTextView) d_2.a(rootView, id);
            if (ctvMaleConnectClose == null) {
                break missingId;
            }

            id = R.id.ctv_male_connect_gift;
            CheckedTextView ctvMaleConnectGift = (CheckedTextView) d_2.a(rootView, id);
            if (ctvMaleConnectGift == null) {
                break missingId;
            }

            id = R.id.ctv_male_connect_mic;
            CheckedTextView ctvMaleConnectMic = (CheckedTextView) d_2.a(rootView, id);
            if (ctvMaleConnectMic == null) {
                break missingId;
            }

            // No lookup and no null check: the root itself is cast, so this step cannot break out
            // of the block. Its value is the same object later passed as the root.
            DragSmallVideoLayout smallVideoLayout = (DragSmallVideoLayout) rootView;

            id = R.id.faceUnityLayout;
            RelativeLayout faceUnityLayout = (RelativeLayout) d_2.a(rootView, id);
            if (faceUnityLayout == null) {
                break missingId;
            }

            id = R.id.faceUnityView;
            FaceUnityEffectsView faceUnityView = (FaceUnityEffectsView) d_2.a(rootView, id);
            if (faceUnityView == null) {
                break missingId;
            }

            id = R.id.fl_small_player;
            FrameLayout smallPlayerLayout = (FrameLayout) d_2.a(rootView, id);
            if (smallPlayerLayout == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView bgImage = (ImageView) d_2.a(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.iv_left_avatar;
            // Cast to ShapeableImageView to match the field. A plain ImageView under this id would
            // throw ClassCastException instead of taking the missing-view path.
            ShapeableImageView leftAvatar = (ShapeableImageView) d_2.a(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }

            id = R.id.iv_report;
            ImageView reportIcon = (ImageView) d_2.a(rootView, id);
            if (reportIcon == null) {
                break missingId;
            }

            id = R.id.iv_small;
            ImageView smallImage = (ImageView) d_2.a(rootView, id);
            if (smallImage == null) {
                break missingId;
            }

            id = R.id.iv_small_avatar;
            ImageView smallAvatar = (ImageView) d_2.a(rootView, id);
            if (smallAvatar == null) {
                break missingId;
            }

            id = R.id.iv_switch_camera;
            ImageView switchCameraIcon = (ImageView) d_2.a(rootView, id);
            if (switchCameraIcon == null) {
                break missingId;
            }

            id = R.id.iv_top_close;
            ImageView topCloseIcon = (ImageView) d_2.a(rootView, id);
            if (topCloseIcon == null) {
                break missingId;
            }

            id = R.id.layout_charge;
            // The included section is first fetched as a plain View, so a missing layout_charge is
            // reported like any other missing id.
            View chargeLayout = d_2.a(rootView, id);
            if (chargeLayout == null) {
                break missingId;
            }
            // The nested binding, not the raw view, is what reaches the constructor. Later lookups
            // continue on rootView, not inside this section.
            ChargeTipsBinding binding_chargeLayout = ChargeTipsBinding.bind(chargeLayout);

            id = R.id.llFemaleCallingBeauty;
            LinearLayout femaleCallingBeautyLayout = (LinearLayout) d_2.a(rootView, id);
            if (femaleCallingBeautyLayout == null) {
                break missingId;
            }

            id = R.id.ll_left_top;
            LinearLayout leftTopLayout = (LinearLayout) d_2.a(rootView, id);
            if (leftTopLayout == null) {
                break missingId;
            }

            id = R.id.marqueeView;
            MarqueeView marqueeView = (MarqueeView) d_2.a(rootView, id);
            if (marqueeView == null) {
                break missingId;
            }

            id = R.id.rvTipList;
            RecyclerView tipList = (RecyclerView) d_2.a(rootView, id);
            if (tipList == null) {
                break missingId;
            }

            id = R.id.rv_top_gift;
            RecyclerView topGiftList = (RecyclerView) d_2.a(rootView, id);
            if (topGiftList == null) {
                break missingId;
            }

            // Cast to TextureView even though the id starts with tv.
            id = R.id.tv_big_player;
            TextureView bigPlayer = (TextureView) d_2.a(rootView, id);
            if (bigPlayer == null) {
                break missingId;
            }

            id = R.id.tv_called_tip;
            TextView calledTip = (TextView) d_2.a(rootView, id);
            if (calledTip == null) {
                break missingId;
            }

            id = R.id.tv_charge;
            TextView chargeText = (TextView) d_2.a(rootView, id);
            if (chargeText == null) {
                break missingId;
            }

            id = R.id.tv_experience_price;
            TextView experiencePrice = (TextView) d_2.a(rootView, id);
            if (experiencePrice == null) {
                break missingId;
            }

            id = R.id.tv_left_name;
            TextView leftName = (TextView) d_2.a(rootView, id);
            if (leftName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView price = (TextView) d_2.a(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.tv_small_player;
            TextureView smallPlayer = (TextureView) d_2.a(rootView, id);
            if (smallPlayer == null) {
                break missingId;
            }

            id = R.id.tv_time;
            // Cast to Chronometer. Only the id follows the tv_ text pattern, not the view's class.
            Chronometer timeView = (Chronometer) d_2.a(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.tvWarningContent;
            TextView warningContent = (TextView) d_2.a(rootView, id);
            if (warningContent == null) {
                break missingId;
            }

            id = R.id.tvWarningTime;
            TextView warningTime = (TextView) d_2.a(rootView, id);
            if (warningTime == null) {
                break missingId;
            }

            id = R.id.view_bottom_bg;
            // No cast is needed for a plain View, so only the null check guards this and
            // view_top_bg.
            View bottomBg = d_2.a(rootView, id);
            if (bottomBg == null) {
                break missingId;
            }

            id = R.id.view_top_bg;
            View topBg = d_2.a(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. rootView is cast again here for the
            // root parameter, and the arguments follow the constructor's parameter order one for
            // one.
            return new VideoChatBinding2((DragSmallVideoLayout) rootView, clFemaleCalled,
                    clFemaleConnect, clMaleCalled, clMaleCalling, clMaleConnect, clUser,
                    clWarning, ctvFemaleCalledAnswer, ctvFemaleCalledHandup,
                    ctvFemaleCallingBeauty, ctvFemaleCallingClose, ctvFemaleConnectBeauty,
                    ctvFemaleConnectClose, ctvFemaleConnectGift, ctvFemaleConnectMic,
                    ctvMaleCalledAnswer, ctvMaleCalledCamera, ctvMaleCalledHandup,
                    ctvMaleCallingBeauty, ctvMaleCallingCamera, ctvMaleCallingClose,
                    ctvMaleConnectBeauty, ctvMaleConnectCamera, ctvMaleConnectClose,
                    ctvMaleConnectGift, ctvMaleConnectMic, smallVideoLayout, faceUnityLayout,
                    faceUnityView, smallPlayerLayout, bgImage, leftAvatar, reportIcon, smallImage,
                    smallAvatar, switchCameraIcon, topCloseIcon, binding_chargeLayout,
                    femaleCallingBeautyLayout, leftTopLayout, marqueeView, tipList, topGiftList,
                    bigPlayer, calledTip, chargeText, experiencePrice, leftName, price,
                    smallPlayer, timeView, warningContent, warningTime, bottomBg, topBg);
        }
        // Reached only through a break, so id still holds the id that failed. getResourceName
        // turns it into its full name in package:id/entry form, for example ending in id/tv_time
        // when the Chronometer is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so the @NonNull result of bind holds. A missing view
        // shows up at bind time rather than when the view is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
