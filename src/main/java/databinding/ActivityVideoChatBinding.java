/* View binding for layout activity_video_chat.xml: one field per view with an id, named after the id. */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.im.R;

public final class ActivityVideoChatBinding implements ViewBinding {
    /**
     * The inflated root, typed as DragSmallVideoLayout. The field is private and is read through
     * getRoot. smallVideoLayout exposes the same object publicly.
     */
    @NonNull
    private final com.garrovia.chat.im.widget.DragSmallVideoLayout rootView;

    /**
     * Field names are the ids in camel case: snake-case ids such as cl_female_called become
     * clFemaleCalled, and ids already in camel case, such as clWarning, keep their spelling. When
     * renaming a field, check the real id in the R.id lookup in bind, since the two spellings mix
     * throughout this class.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFemaleCalled;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFemaleConnect;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMaleCalled;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMaleCalling;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMaleConnect;

    /**
     * clUser and clWarning use BLConstraintLayout, not plain ConstraintLayout. If the XML tag
     * changes without this type, bind fails with ClassCastException when it assigns the lookup
     * result.
     */
    @NonNull
    public final com.noober.background.view.BLConstraintLayout clUser;

    @NonNull
    public final com.noober.background.view.BLConstraintLayout clWarning;

    /**
     * The CheckedTextView fields from here to ctvMaleConnectMic follow the pattern ctv, then side,
     * then stage, then action; for example, ctv_male_connect_mic becomes ctvMaleConnectMic. Each
     * has its own id and its own required lookup in bind, so removing any of them from the layout
     * makes bind throw.
     */
    @NonNull
    public final android.widget.CheckedTextView ctvFemaleCalledAnswer;

    @NonNull
    public final android.widget.CheckedTextView ctvFemaleCalledHandup;

    @NonNull
    public final android.widget.CheckedTextView ctvFemaleCallingBeauty;

    @NonNull
    public final android.widget.CheckedTextView ctvFemaleCallingClose;

    @NonNull
    public final android.widget.CheckedTextView ctvFemaleConnectBeauty;

    @NonNull
    public final android.widget.CheckedTextView ctvFemaleConnectClose;

    @NonNull
    public final android.widget.CheckedTextView ctvFemaleConnectGift;

    @NonNull
    public final android.widget.CheckedTextView ctvFemaleConnectMic;

    @NonNull
    public final android.widget.CheckedTextView ctvMaleCalledAnswer;

    @NonNull
    public final android.widget.CheckedTextView ctvMaleCalledCamera;

    @NonNull
    public final android.widget.CheckedTextView ctvMaleCalledHandup;

    @NonNull
    public final android.widget.CheckedTextView ctvMaleCallingBeauty;

    @NonNull
    public final android.widget.CheckedTextView ctvMaleCallingCamera;

    @NonNull
    public final android.widget.CheckedTextView ctvMaleCallingClose;

    @NonNull
    public final android.widget.CheckedTextView ctvMaleConnectBeauty;

    @NonNull
    public final android.widget.CheckedTextView ctvMaleConnectCamera;

    @NonNull
    public final android.widget.CheckedTextView ctvMaleConnectClose;

    @NonNull
    public final android.widget.CheckedTextView ctvMaleConnectGift;

    @NonNull
    public final android.widget.CheckedTextView ctvMaleConnectMic;

    @NonNull
    public final android.widget.RelativeLayout faceUnityLayout;

    /**
     * A FaceUnityEffectsView found by the id faceUnityView. It sits in the field list beside
     * faceUnityLayout, but bind looks up the two ids separately and never checks whether one
     * contains the other.
     */
    @NonNull
    public final com.faceunity.nama.ui.FaceUnityEffectsView faceUnityView;

    @NonNull
    public final android.widget.FrameLayout flSmallPlayer;

    @NonNull
    public final android.widget.ImageView ivBg;

    /**
     * Typed as the material ShapeableImageView, not a plain ImageView. Swapping the XML tag for a
     * plain ImageView breaks bind with ClassCastException.
     */
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivLeftAvatar;

    @NonNull
    public final android.widget.ImageView ivReport;

    /**
     * Also reachable as smallImage. Both fields are set from the same constructor argument.
     */
    @NonNull
    public final android.widget.ImageView ivSmall;

    @NonNull
    public final android.widget.ImageView ivSmallAvatar;

    @NonNull
    public final android.widget.ImageView ivSwitchCamera;

    @NonNull
    public final android.widget.ImageView ivTopClose;

    /**
     * Not a view but a nested binding. bind finds the included layout's root under layout_charge
     * and passes it to ChargeTipsBinding.bind, so this field's own views are reached through
     * layoutCharge.
     */
    @NonNull
    public final app.binding3.ChargeTipsBinding layoutCharge;

    @NonNull
    public final android.widget.LinearLayout llFemaleCallingBeauty;

    @NonNull
    public final android.widget.LinearLayout llLeftTop;

    /**
     * A MarqueeView from the sunfusheng marquee library, found by the camel-case id marqueeView.
     */
    @NonNull
    public final com.sunfusheng.marqueeview.MarqueeView marqueeView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTipList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTopGift;

    /**
     * Despite the tv prefix, this is a TextureView, not a TextView; the same holds for
     * tvSmallPlayer. Text calls such as setText do not exist on it.
     */
    @NonNull
    public final android.view.TextureView tvBigPlayer;

    @NonNull
    public final android.widget.TextView tvCalledTip;

    @NonNull
    public final android.widget.TextView tvCharge;

    @NonNull
    public final android.widget.TextView tvExperiencePrice;

    @NonNull
    public final android.widget.TextView tvLeftName;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.view.TextureView tvSmallPlayer;

    /**
     * A Chronometer, not a TextView. It is also exposed as timeView, so both names share one
     * running timer.
     */
    @NonNull
    public final android.widget.Chronometer tvTime;

    @NonNull
    public final android.widget.TextView tvWarningContent;

    @NonNull
    public final android.widget.TextView tvWarningTime;

    /**
     * viewBottomBg and viewTopBg are plain View instances. Any View subclass under those ids
     * satisfies the lookup.
     */
    @NonNull
    public final android.view.View viewBottomBg;

    @NonNull
    public final android.view.View viewTopBg;

    /** The same view as @root, under the name some holders use. */
    @NonNull
    public final com.garrovia.chat.im.widget.DragSmallVideoLayout smallVideoLayout;

    /** The same view as ivSmall, under the name some holders use. */
    @NonNull
    public final android.widget.ImageView smallImage;

    /** The same view as tvCharge, under the name some holders use. */
    @NonNull
    public final android.widget.TextView chargeText;

    /** The same view as tvLeftName, under the name some holders use. */
    @NonNull
    public final android.widget.TextView leftName;

    /** The same view as tvCalledTip, under the name some holders use. */
    @NonNull
    public final android.widget.TextView calledTip;

    /** The same view as tvPrice, under the name some holders use. */
    @NonNull
    public final android.widget.TextView price;

    /** The same view as tvWarningContent, under the name some holders use. */
    @NonNull
    public final android.widget.TextView warningContent;

    /** The same view as tvWarningTime, under the name some holders use. */
    @NonNull
    public final android.widget.TextView warningTime;

    /** The same view as tvTime, under the name some holders use. */
    @NonNull
    public final android.widget.Chronometer timeView;

    /**
     * Parameters follow field declaration order, and bind passes its locals in the same order.
     * Many arguments share a type, so swapping two of them, such as two CheckedTextView or two
     * TextView, would still compile but bind a field to the wrong view. Keep the call in bind
     * aligned with this list.
     */
    private ActivityVideoChatBinding(@NonNull com.garrovia.chat.im.widget.DragSmallVideoLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clFemaleCalled, @NonNull androidx.constraintlayout.widget.ConstraintLayout clFemaleConnect, @NonNull androidx.constraintlayout.widget.ConstraintLayout clMaleCalled, @NonNull androidx.constraintlayout.widget.ConstraintLayout clMaleCalling, @NonNull androidx.constraintlayout.widget.ConstraintLayout clMaleConnect, @NonNull com.noober.background.view.BLConstraintLayout clUser, @NonNull com.noober.background.view.BLConstraintLayout clWarning, @NonNull android.widget.CheckedTextView ctvFemaleCalledAnswer, @NonNull android.widget.CheckedTextView ctvFemaleCalledHandup, @NonNull android.widget.CheckedTextView ctvFemaleCallingBeauty, @NonNull android.widget.CheckedTextView ctvFemaleCallingClose, @NonNull android.widget.CheckedTextView ctvFemaleConnectBeauty, @NonNull android.widget.CheckedTextView ctvFemaleConnectClose, @NonNull android.widget.CheckedTextView ctvFemaleConnectGift, @NonNull android.widget.CheckedTextView ctvFemaleConnectMic, @NonNull android.widget.CheckedTextView ctvMaleCalledAnswer, @NonNull android.widget.CheckedTextView ctvMaleCalledCamera, @NonNull android.widget.CheckedTextView ctvMaleCalledHandup, @NonNull android.widget.CheckedTextView ctvMaleCallingBeauty, @NonNull android.widget.CheckedTextView ctvMaleCallingCamera, @NonNull android.widget.CheckedTextView ctvMaleCallingClose, @NonNull android.widget.CheckedTextView ctvMaleConnectBeauty, @NonNull android.widget.CheckedTextView ctvMaleConnectCamera, @NonNull android.widget.CheckedTextView ctvMaleConnectClose, @NonNull android.widget.CheckedTextView ctvMaleConnectGift, @NonNull android.widget.CheckedTextView ctvMaleConnectMic, @NonNull android.widget.RelativeLayout faceUnityLayout, @NonNull com.faceunity.nama.ui.FaceUnityEffectsView faceUnityView, @NonNull android.widget.FrameLayout flSmallPlayer, @NonNull android.widget.ImageView ivBg, @NonNull com.google.android.material.imageview.ShapeableImageView ivLeftAvatar, @NonNull android.widget.ImageView ivReport, @NonNull android.widget.ImageView ivSmall, @NonNull android.widget.ImageView ivSmallAvatar, @NonNull android.widget.ImageView ivSwitchCamera, @NonNull android.widget.ImageView ivTopClose, @NonNull app.binding3.ChargeTipsBinding layoutCharge, @NonNull android.widget.LinearLayout llFemaleCallingBeauty, @NonNull android.widget.LinearLayout llLeftTop, @NonNull com.sunfusheng.marqueeview.MarqueeView marqueeView, @NonNull androidx.recyclerview.widget.RecyclerView rvTipList, @NonNull androidx.recyclerview.widget.RecyclerView rvTopGift, @NonNull android.view.TextureView tvBigPlayer, @NonNull android.widget.TextView tvCalledTip, @NonNull android.widget.TextView tvCharge, @NonNull android.widget.TextView tvExperiencePrice, @NonNull android.widget.TextView tvLeftName, @NonNull android.widget.TextView tvPrice, @NonNull android.view.TextureView tvSmallPlayer, @NonNull android.widget.Chronometer tvTime, @NonNull android.widget.TextView tvWarningContent, @NonNull android.widget.TextView tvWarningTime, @NonNull android.view.View viewBottomBg, @NonNull android.view.View viewTopBg) {
        this.rootView = rootView;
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
        this.faceUnityLayout = faceUnityLayout;
        this.faceUnityView = faceUnityView;
        this.flSmallPlayer = flSmallPlayer;
        this.ivBg = ivBg;
        this.ivLeftAvatar = ivLeftAvatar;
        this.ivReport = ivReport;
        this.ivSmall = ivSmall;
        this.ivSmallAvatar = ivSmallAvatar;
        this.ivSwitchCamera = ivSwitchCamera;
        this.ivTopClose = ivTopClose;
        this.layoutCharge = layoutCharge;
        this.llFemaleCallingBeauty = llFemaleCallingBeauty;
        this.llLeftTop = llLeftTop;
        this.marqueeView = marqueeView;
        this.rvTipList = rvTipList;
        this.rvTopGift = rvTopGift;
        this.tvBigPlayer = tvBigPlayer;
        this.tvCalledTip = tvCalledTip;
        this.tvCharge = tvCharge;
        this.tvExperiencePrice = tvExperiencePrice;
        this.tvLeftName = tvLeftName;
        this.tvPrice = tvPrice;
        this.tvSmallPlayer = tvSmallPlayer;
        this.tvTime = tvTime;
        this.tvWarningContent = tvWarningContent;
        this.tvWarningTime = tvWarningTime;
        this.viewBottomBg = viewBottomBg;
        this.viewTopBg = viewTopBg;
        // Aliases reuse the constructor arguments rather than doing a second lookup, so each alias
        // and its source are one object. For example, setting text on price changes what tvPrice
        // shows. If a source field's type changes, its alias type must change with it.
        this.smallVideoLayout = rootView;
        this.smallImage = ivSmall;
        this.chargeText = tvCharge;
        this.leftName = tvLeftName;
        this.calledTip = tvCalledTip;
        this.price = tvPrice;
        this.warningContent = tvWarningContent;
        this.warningTime = tvWarningTime;
        this.timeView = tvTime;
    }

    /**
     * Returns DragSmallVideoLayout instead of a bare View, so callers can use the drag layout
     * without a cast.
     */
    @Override
    @NonNull
    public com.garrovia.chat.im.widget.DragSmallVideoLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. With no parent, LayoutInflater does not turn the root's
     * layout_ attributes into LayoutParams, and the root is left unattached for the caller to add.
     */
    @NonNull
    public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to inflate only so the root gets LayoutParams built from it.
        // Attaching is left to the addView below, so the root is added once at most, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_video_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all 54 required ids under rootView in field order, then constructs the binding. It
     * never returns null: it either returns a complete binding or throws.
     */
    @NonNull
    public static ActivityVideoChatBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can read which lookup
        // failed.
        int id;
        // Each failed lookup does break missingId. That skips the rest of the block, including the
        // constructor call, and lands on the throw with id still holding the failed id.
        missingId: {
            id = R.id.cl_female_called;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when none has the id. Its generic result is cast to the
            // local's type, so a view of another class under this id throws ClassCastException
            // here rather than the missing-view error.
            androidx.constraintlayout.widget.ConstraintLayout clFemaleCalled = ViewBindings.findChildViewById(rootView, id);
            if (clFemaleCalled == null) {
                break missingId;
            }
            id = R.id.cl_female_connect;
            androidx.constraintlayout.widget.ConstraintLayout clFemaleConnect = ViewBindings.findChildViewById(rootView, id);
            if (clFemaleConnect == null) {
                break missingId;
            }
            id = R.id.cl_male_called;
            androidx.constraintlayout.widget.ConstraintLayout clMaleCalled = ViewBindings.findChildViewById(rootView, id);
            if (clMaleCalled == null) {
                break missingId;
            }
            id = R.id.cl_male_calling;
            androidx.constraintlayout.widget.ConstraintLayout clMaleCalling = ViewBindings.findChildViewById(rootView, id);
            if (clMaleCalling == null) {
                break missingId;
            }
            id = R.id.cl_male_connect;
            androidx.constraintlayout.widget.ConstraintLayout clMaleConnect = ViewBindings.findChildViewById(rootView, id);
            if (clMaleConnect == null) {
                break missingId;
            }
            // The ids switch spelling here. cl_male_connect above is snake case, while clUser and
            // clWarning are camel case; the R.id names are written exactly as in the XML.
            id = R.id.clUser;
            com.noober.background.view.BLConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
            if (clUser == null) {
                break missingId;
            }
            id = R.id.clWarning;
            com.noober.background.view.BLConstraintLayout clWarning = ViewBindings.findChildViewById(rootView, id);
            if (clWarning == null) {
                break missingId;
            }
            id = R.id.ctv_female_called_answer;
            android.widget.CheckedTextView ctvFemaleCalledAnswer = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleCalledAnswer == null) {
                break missingId;
            }
            id = R.id.ctv_female_called_handup;
            android.widget.CheckedTextView ctvFemaleCalledHandup = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleCalledHandup == null) {
                break missingId;
            }
            // ctvFemaleCallingBeauty is a camel-case id between the snake-case
            // ctv_female_called_handup and ctv_female_connect_beauty. A rename in the XML must
            // match this exact spelling.
            id = R.id.ctvFemaleCallingBeauty;
            android.widget.CheckedTextView ctvFemaleCallingBeauty = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleCallingBeauty == null) {
                break missingId;
            }
            id = R.id.ctvFemaleCallingClose;
            android.widget.CheckedTextView ctvFemaleCallingClose = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleCallingClose == null) {
                break missingId;
            }
            id = R.id.ctv_female_connect_beauty;
            android.widget.CheckedTextView ctvFemaleConnectBeauty = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleConnectBeauty == null) {
                break missingId;
            }
            id = R.id.ctvFemaleConnectClose;
            android.widget.CheckedTextView ctvFemaleConnectClose = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleConnectClose == null) {
                break missingId;
            }
            id = R.id.ctv_female_connect_gift;
            android.widget.CheckedTextView ctvFemaleConnectGift = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleConnectGift == null) {
                break missingId;
            }
            id = R.id.ctv_female_connect_mic;
            android.widget.CheckedTextView ctvFemaleConnectMic = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleConnectMic == null) {
                break missingId;
            }
            id = R.id.ctv_male_called_answer;
            android.widget.CheckedTextView ctvMaleCalledAnswer = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCalledAnswer == null) {
                break missingId;
            }
            id = R.id.ctv_male_called_camera;
            android.widget.CheckedTextView ctvMaleCalledCamera = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCalledCamera == null) {
                break missingId;
            }
            id = R.id.ctv_male_called_handup;
            android.widget.CheckedTextView ctvMaleCalledHandup = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCalledHandup == null) {
                break missingId;
            }
            id = R.id.ctv_male_calling_beauty;
            android.widget.CheckedTextView ctvMaleCallingBeauty = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCallingBeauty == null) {
                break missingId;
            }
            id = R.id.ctv_male_calling_camera;
            android.widget.CheckedTextView ctvMaleCallingCamera = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCallingCamera == null) {
                break missingId;
            }
            id = R.id.ctvMaleCallingClose;
            android.widget.CheckedTextView ctvMaleCallingClose = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCallingClose == null) {
                break missingId;
            }
            id = R.id.ctv_male_connect_beauty;
            android.widget.CheckedTextView ctvMaleConnectBeauty = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleConnectBeauty == null) {
                break missingId;
            }
            id = R.id.ctv_male_connect_camera;
            android.widget.CheckedTextView ctvMaleConnectCamera = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleConnectCamera == null) {
                break missingId;
            }
            id = R.id.ctvMaleConnectClose;
            android.widget.CheckedTextView ctvMaleConnectClose = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleConnectClose == null) {
                break missingId;
            }
            id = R.id.ctv_male_connect_gift;
            android.widget.CheckedTextView ctvMaleConnectGift = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleConnectGift == null) {
                break missingId;
            }
            id = R.id.ctv_male_connect_mic;
            android.widget.CheckedTextView ctvMaleConnectMic = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleConnectMic == null) {
                break missingId;
            }
            // faceUnityLayout and faceUnityView are looked up separately. A missing faceUnityView
            // still fails bind even when faceUnityLayout was found.
            id = R.id.faceUnityLayout;
            android.widget.RelativeLayout faceUnityLayout = ViewBindings.findChildViewById(rootView, id);
            if (faceUnityLayout == null) {
                break missingId;
            }
            id = R.id.faceUnityView;
            com.faceunity.nama.ui.FaceUnityEffectsView faceUnityView = ViewBindings.findChildViewById(rootView, id);
            if (faceUnityView == null) {
                break missingId;
            }
            id = R.id.fl_small_player;
            android.widget.FrameLayout flSmallPlayer = ViewBindings.findChildViewById(rootView, id);
            if (flSmallPlayer == null) {
                break missingId;
            }
            id = R.id.iv_bg;
            android.widget.ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }
            id = R.id.iv_left_avatar;
            com.google.android.material.imageview.ShapeableImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftAvatar == null) {
                break missingId;
            }
            id = R.id.iv_report;
            android.widget.ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) {
                break missingId;
            }
            id = R.id.iv_small;
            android.widget.ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivSmall == null) {
                break missingId;
            }
            id = R.id.iv_small_avatar;
            android.widget.ImageView ivSmallAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallAvatar == null) {
                break missingId;
            }
            id = R.id.iv_switch_camera;
            android.widget.ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchCamera == null) {
                break missingId;
            }
            id = R.id.iv_top_close;
            android.widget.ImageView ivTopClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTopClose == null) {
                break missingId;
            }
            id = R.id.layout_charge;
            // The included layout's root is found as a plain View, because only its presence is
            // checked here. Its type and contents are left to ChargeTipsBinding.bind.
            View layoutChargeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutChargeView == null) {
                break missingId;
            }
            // This nested bind runs before the remaining lookups. Any exception it throws leaves
            // this method straight from this call, not through the missing-id throw below, and the
            // lookups after it never run.
            app.binding3.ChargeTipsBinding layoutCharge = app.binding3.ChargeTipsBinding.bind(layoutChargeView);
            // id is reassigned after the nested bind, so a missing llFemaleCallingBeauty is
            // reported under its own id, not layout_charge.
            id = R.id.llFemaleCallingBeauty;
            android.widget.LinearLayout llFemaleCallingBeauty = ViewBindings.findChildViewById(rootView, id);
            if (llFemaleCallingBeauty == null) {
                break missingId;
            }
            id = R.id.ll_left_top;
            android.widget.LinearLayout llLeftTop = ViewBindings.findChildViewById(rootView, id);
            if (llLeftTop == null) {
                break missingId;
            }
            id = R.id.marqueeView;
            com.sunfusheng.marqueeview.MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
            if (marqueeView == null) {
                break missingId;
            }
            id = R.id.rvTipList;
            androidx.recyclerview.widget.RecyclerView rvTipList = ViewBindings.findChildViewById(rootView, id);
            if (rvTipList == null) {
                break missingId;
            }
            id = R.id.rv_top_gift;
            androidx.recyclerview.widget.RecyclerView rvTopGift = ViewBindings.findChildViewById(rootView, id);
            if (rvTopGift == null) {
                break missingId;
            }
            // tv_big_player must be a TextureView in the XML. Giving it a TextView tag would throw
            // ClassCastException here, even though the tv prefix suggests text.
            id = R.id.tv_big_player;
            android.view.TextureView tvBigPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvBigPlayer == null) {
                break missingId;
            }
            id = R.id.tv_called_tip;
            android.widget.TextView tvCalledTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCalledTip == null) {
                break missingId;
            }
            id = R.id.tv_charge;
            android.widget.TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge == null) {
                break missingId;
            }
            id = R.id.tv_experience_price;
            android.widget.TextView tvExperiencePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvExperiencePrice == null) {
                break missingId;
            }
            id = R.id.tv_left_name;
            android.widget.TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftName == null) {
                break missingId;
            }
            id = R.id.tv_price;
            android.widget.TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tv_small_player;
            android.view.TextureView tvSmallPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallPlayer == null) {
                break missingId;
            }
            // tv_time must be a Chronometer. A TextView under this id fails the cast.
            id = R.id.tv_time;
            android.widget.Chronometer tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tvWarningContent;
            android.widget.TextView tvWarningContent = ViewBindings.findChildViewById(rootView, id);
            if (tvWarningContent == null) {
                break missingId;
            }
            id = R.id.tvWarningTime;
            android.widget.TextView tvWarningTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWarningTime == null) {
                break missingId;
            }
            id = R.id.view_bottom_bg;
            android.view.View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomBg == null) {
                break missingId;
            }
            id = R.id.view_top_bg;
            android.view.View viewTopBg = ViewBindings.findChildViewById(rootView, id);
            if (viewTopBg == null) {
                break missingId;
            }
            // This point is reached only when all 54 locals are non-null. The cast of rootView to
            // DragSmallVideoLayout throws ClassCastException if the layout's root tag changes
            // type.
            return new ActivityVideoChatBinding((com.garrovia.chat.im.widget.DragSmallVideoLayout) rootView, clFemaleCalled, clFemaleConnect, clMaleCalled, clMaleCalling, clMaleConnect, clUser, clWarning, ctvFemaleCalledAnswer, ctvFemaleCalledHandup, ctvFemaleCallingBeauty, ctvFemaleCallingClose, ctvFemaleConnectBeauty, ctvFemaleConnectClose, ctvFemaleConnectGift, ctvFemaleConnectMic, ctvMaleCalledAnswer, ctvMaleCalledCamera, ctvMaleCalledHandup, ctvMaleCallingBeauty, ctvMaleCallingCamera, ctvMaleCallingClose, ctvMaleConnectBeauty, ctvMaleConnectCamera, ctvMaleConnectClose, ctvMaleConnectGift, ctvMaleConnectMic, faceUnityLayout, faceUnityView, flSmallPlayer, ivBg, ivLeftAvatar, ivReport, ivSmall, ivSmallAvatar, ivSwitchCamera, ivTopClose, layoutCharge, llFemaleCallingBeauty, llLeftTop, marqueeView, rvTipList, rvTopGift, tvBigPlayer, tvCalledTip, tvCharge, tvExperiencePrice, tvLeftName, tvPrice, tvSmallPlayer, tvTime, tvWarningContent, tvWarningTime, viewBottomBg, viewTopBg);
        }
        // getResourceName turns the int id into a name of the form package:id/entry. For example,
        // if every view up to iv_small_avatar is found but iv_switch_camera is not, id still holds
        // R.id.iv_switch_camera and the message ends with id/iv_switch_camera.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing is the only other exit from bind besides returning the constructed binding, so
        // callers never see a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
