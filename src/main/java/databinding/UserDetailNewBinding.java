/*
 * Holds typed references to the root and 39 child views of the activity_user_detail_new layout, so
 * callers reach them as fields instead of repeated id lookups. Either inflate builds the layout
 * and hands the new root to bind, or a caller passes an already inflated root straight to bind.
 * bind looks up each child id in a fixed order and casts it to its field type. Only when every
 * view is found does it call the constructor, which stores them all. Every field is final, so one
 * instance always describes the same view tree, and getRoot returns that tree's top view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garrovia.chat.common.view.TagGroupView;
import com.garrovia.chat.common.view.UserSexView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.home.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.youth.banner.Banner;

/**
 * Implementing ViewBinding only obliges getRoot; the rest of the type is the set of public final
 * view fields, written once in the constructor and never reassigned, so a caller may keep any
 * field for as long as it keeps this instance.
 */
public final class UserDetailNewBinding implements ViewBinding {
    /**
     * The layout's own root, not found by id: bind casts the View it was given to ConstraintLayout
     * and stores it here, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Declared as UserSexView rather than a plain TextView; bind casts the view with id ageTv to
     * this class, so the layout must place a UserSexView or subclass under that id, or binding
     * fails with a ClassCastException.
     */
    @NonNull
    public final UserSexView ageTv;
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView emptyTv;
    /**
     * goddessLevelIv and levelIv are separate ImageViews with separate ids; both must be present
     * in the layout for bind to succeed.
     */
    @NonNull
    public final ImageView goddessLevelIv;
    /**
     * Two TagGroupView fields come from ids written with an underscore, group_baseInfo and
     * group_bodyPartSatisfied, so the field names do not match the resource ids; search the layout
     * by the id, not the field name.
     */
    @NonNull
    public final TagGroupView groupBaseInfo;
    @NonNull
    public final TagGroupView groupBodyPartSatisfied;
    /**
     * Typed BLTextView; bind casts the view with id idTv to exactly this type, so replacing it in
     * the layout with another view class would fail the cast.
     */
    @NonNull
    public final BLTextView idTv;
    /**
     * The ImageView ids mix styles: iv_audio_play, iv_call, iv_chat and iv_heart use underscores,
     * while ivRealName and ivRealPeople match their field names.
     */
    @NonNull
    public final ImageView ivAudioPlay;
    @NonNull
    public final ImageView ivCall;
    @NonNull
    public final ImageView ivChat;
    @NonNull
    public final ImageView ivHeart;
    @NonNull
    public final ImageView ivRealName;
    @NonNull
    public final ImageView ivRealPeople;
    /**
     * layoutBottom, layoutTop and layoutUserAction are nested ConstraintLayouts inside the root,
     * distinct from rootView even though they share its type.
     */
    @NonNull
    public final ConstraintLayout layoutBottom;
    /**
     * Typed BLLinearLayout, whereas the neighbouring layoutInfo1 (id layout_info_1) is a plain
     * LinearLayout; the two are separate views despite the similar names.
     */
    @NonNull
    public final BLLinearLayout layoutInfo;
    @NonNull
    public final LinearLayout layoutInfo1;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final ConstraintLayout layoutUserAction;
    @NonNull
    public final ImageView levelIv;
    @NonNull
    public final LinearLayout llPeople;
    @NonNull
    public final TextView nameTv;
    /**
     * The NestedScrollView with id nsv is found by searching below the root, so it is a descendant
     * of the root, which this layout keeps as a ConstraintLayout.
     */
    @NonNull
    public final NestedScrollView nsv;
    /**
     * Though named with a Tv suffix, this is an ImageView; bind casts the view with id
     * realPortraitTv to ImageView.
     */
    @NonNull
    public final ImageView realPortraitTv;
    /**
     * The RecyclerView from id rv_small; the binding only holds it and sets no adapter or layout
     * manager, leaving that to callers.
     */
    @NonNull
    public final RecyclerView rvSmall;
    /**
     * The BaseTitleBar with id titleBar, held with its own type so callers reach its methods
     * without a cast.
     */
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final TextView tvBaseInfo;
    @NonNull
    public final TextView tvBodyPartSatisfied;
    @NonNull
    public final TextView tvDream;
    @NonNull
    public final TextView tvDreamInfo;
    @NonNull
    public final TextView tvEditInfo;
    @NonNull
    public final TextView tvFeedCount;
    @NonNull
    public final TextView tvHeartbeat;
    /**
     * tvRawName is one of twelve TextView fields; they are told apart only by id, so each must
     * keep its distinct id in the layout.
     */
    @NonNull
    public final TextView tvRawName;
    @NonNull
    public final TextView tvVer;
    /**
     * Held as a plain View: bind does not cast the view with id view_cover, so any view class
     * there satisfies it and only its presence is required.
     */
    @NonNull
    public final View viewCover;
    @NonNull
    public final ImageView vipIv;
    /**
     * voiceSignLayout (a LinearLayout) and voiceSignTv (a TextView) are looked up independently by
     * id; the binding does not check that one contains the other.
     */
    @NonNull
    public final LinearLayout voiceSignLayout;
    @NonNull
    public final TextView voiceSignTv;
    /**
     * The ViewPager2 with id vp_type is the last view bind looks up, so a layout missing only this
     * view still runs every earlier lookup before failing.
     */
    @NonNull
    public final ViewPager2 vpType;

    public UserDetailNewBinding(@NonNull ConstraintLayout rootView, @NonNull UserSexView ageTv, @NonNull Banner banner, @NonNull TextView emptyTv, @NonNull ImageView goddessLevelIv, @NonNull TagGroupView groupBaseInfo, @NonNull TagGroupView groupBodyPartSatisfied, @NonNull BLTextView idTv, @NonNull ImageView ivAudioPlay, @NonNull ImageView ivCall, @NonNull ImageView ivChat, @NonNull ImageView ivHeart, @NonNull ImageView ivRealName, @NonNull ImageView ivRealPeople, @NonNull ConstraintLayout layoutBottom, @NonNull BLLinearLayout layoutInfo, @NonNull LinearLayout layoutInfo1, @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutUserAction, @NonNull ImageView levelIv, @NonNull LinearLayout llPeople, @NonNull TextView nameTv, @NonNull NestedScrollView nsv, @NonNull ImageView realPortraitTv, @NonNull RecyclerView rvSmall, @NonNull BaseTitleBar titleBar, @NonNull TextView tvBaseInfo, @NonNull TextView tvBodyPartSatisfied, @NonNull TextView tvDream, @NonNull TextView tvDreamInfo, @NonNull TextView tvEditInfo, @NonNull TextView tvFeedCount, @NonNull TextView tvHeartbeat, @NonNull TextView tvRawName, @NonNull TextView tvVer, @NonNull View viewCover, @NonNull ImageView vipIv, @NonNull LinearLayout voiceSignLayout, @NonNull TextView voiceSignTv, @NonNull ViewPager2 vpType) {
        this.rootView = rootView;
        this.ageTv = ageTv;
        this.banner = banner;
        this.emptyTv = emptyTv;
        this.goddessLevelIv = goddessLevelIv;
        this.groupBaseInfo = groupBaseInfo;
        this.groupBodyPartSatisfied = groupBodyPartSatisfied;
        this.idTv = idTv;
        this.ivAudioPlay = ivAudioPlay;
        this.ivCall = ivCall;
        this.ivChat = ivChat;
        this.ivHeart = ivHeart;
        this.ivRealName = ivRealName;
        this.ivRealPeople = ivRealPeople;
        this.layoutBottom = layoutBottom;
        this.layoutInfo = layoutInfo;
        this.layoutInfo1 = layoutInfo1;
        this.layoutTop = layoutTop;
        this.layoutUserAction = layoutUserAction;
        this.levelIv = levelIv;
        this.llPeople = llPeople;
        this.nameTv = nameTv;
        this.nsv = nsv;
        this.realPortraitTv = realPortraitTv;
        this.rvSmall = rvSmall;
        this.titleBar = titleBar;
        this.tvBaseInfo = tvBaseInfo;
        this.tvBodyPartSatisfied = tvBodyPartSatisfied;
        this.tvDream = tvDream;
        this.tvDreamInfo = tvDreamInfo;
        this.tvEditInfo = tvEditInfo;
        this.tvFeedCount = tvFeedCount;
        this.tvHeartbeat = tvHeartbeat;
        this.tvRawName = tvRawName;
        this.tvVer = tvVer;
        this.viewCover = viewCover;
        this.vipIv = vipIv;
        this.voiceSignLayout = voiceSignLayout;
        this.voiceSignTv = voiceSignTv;
        this.vpType = vpType;
    }

    /**
     * Satisfies ViewBinding with the narrower return type ConstraintLayout, so callers get the
     * concrete root type without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Builds the binding from an already inflated tree whose root is rootView. Each required id is
     * looked up in turn with ViewBindings.findChildViewById, which searches below the root. The
     * first null stops the chain and control drops to the throw below. Only when all 39 lookups
     * succeed is the constructor called, so a returned binding never holds a null field.
     */
    @NonNull
    public static UserDetailNewBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup and never after a failed one, so at the throw it
        // still holds the id that was not found. For example, if banner is present but emptyTv is
        // missing, id is R.id.emptyTv when control falls out of the nested ifs.
        int id = R.id.ageTv;
        // Each cast assumes the view found under the id is of the field's class; a mismatched type
        // raises ClassCastException here instead of the missing-view exception.
        UserSexView userSexView = (UserSexView) ViewBindings.findChildViewById(rootView, id);
        if (userSexView != null) {
            id = R.id.banner;
            // Lookups follow the alphabetical order of the field names, which is also the
            // constructor order, so the view reported missing is always the alphabetically first
            // absent one.
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
            if (banner != null) {
                id = R.id.emptyTv;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.goddessLevelIv;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        // The id group_baseInfo feeds field groupBaseInfo. Ids and field names
                        // differ in spelling across this method, and the pairing is fixed by
                        // position in the constructor call, not by name.
                        id = R.id.group_baseInfo;
                        TagGroupView tagGroupView = (TagGroupView) ViewBindings.findChildViewById(rootView, id);
                        if (tagGroupView != null) {
                            id = R.id.group_bodyPartSatisfied;
                            TagGroupView tagGroupView2 = (TagGroupView) ViewBindings.findChildViewById(rootView, id);
                            if (tagGroupView2 != null) {
                                id = R.id.idTv;
                                BLTextView bLTextView = (BLTextView) ViewBindings.findChildViewById(rootView, id);
                                if (bLTextView != null) {
                                    id = R.id.iv_audio_play;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageView2 != null) {
                                        id = R.id.iv_call;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (imageView3 != null) {
                                            id = R.id.iv_chat;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (imageView4 != null) {
                                                id = R.id.iv_heart;
                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (imageView5 != null) {
                                                    id = R.id.ivRealName;
                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (imageView6 != null) {
                                                        id = R.id.ivRealPeople;
                                                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (imageView7 != null) {
                                                            // layout_bottom, layout_info, layout_info_1,
                                                            // layout_top and layout_user_action are containers;
                                                            // they are looked up like any leaf view and are
                                                            // required just the same.
                                                            id = R.id.layout_bottom;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (constraintLayout != null) {
                                                                id = R.id.layout_info;
                                                                BLLinearLayout bLLinearLayout = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (bLLinearLayout != null) {
                                                                    id = R.id.layout_info_1;
                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (linearLayout != null) {
                                                                        id = R.id.layout_top;
                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (constraintLayout2 != null) {
                                                                            id = R.id.layout_user_action;
                                                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (constraintLayout3 != null) {
                                                                                id = R.id.levelIv;
                                                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (imageView8 != null) {
                                                                                    id = R.id.llPeople;
                                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (linearLayout2 != null) {
                                                                                        id = R.id.nameTv;
                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView2 != null) {
                                                                                            // nsv is searched for from the root rather than from
                                                                                            // inside another container, and the views placed
                                                                                            // inside the scroll view are still found by that
                                                                                            // same root-level search.
                                                                                            id = R.id.nsv;
                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (nestedScrollView != null) {
                                                                                                id = R.id.realPortraitTv;
                                                                                                ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imageView9 != null) {
                                                                                                    id = R.id.rv_small;
                                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (recyclerView != null) {
                                                                                                        id = R.id.titleBar;
                                                                                                        BaseTitleBar baseTitleBar = (BaseTitleBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (baseTitleBar != null) {
                                                                                                            id = R.id.tv_base_info;
                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textView3 != null) {
                                                                                                                id = R.id.tv_bodyPartSatisfied;
                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textView4 != null) {
                                                                                                                    id = R.id.tv_dream;
                                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textView5 != null) {
                                                                                                                        id = R.id.tv_dream_info;
                                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textView6 != null) {
                                                                                                                            id = R.id.tv_edit_info;
                                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (textView7 != null) {
                                                                                                                                id = R.id.tvFeedCount;
                                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textView8 != null) {
                                                                                                                                    id = R.id.tv_heartbeat;
                                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (textView9 != null) {
                                                                                                                                        id = R.id.tv_raw_name;
                                                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textView10 != null) {
                                                                                                                                            id = R.id.tv_ver;
                                                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (textView11 != null) {
                                                                                                                                                id = R.id.view_cover;
                                                                                                                                                // No cast here: coverView is kept as View because
                                                                                                                                                // the field viewCover is declared as View.
                                                                                                                                                View coverView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (coverView != null) {
                                                                                                                                                    id = R.id.vipIv;
                                                                                                                                                    ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (imageView10 != null) {
                                                                                                                                                        id = R.id.voiceSignLayout;
                                                                                                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (linearLayout3 != null) {
                                                                                                                                                            id = R.id.voiceSignTv;
                                                                                                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (textView12 != null) {
                                                                                                                                                                id = R.id.vp_type;
                                                                                                                                                                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (viewPager2 != null) {
                                                                                                                                                                    // All 39 views were found. The arguments are
                                                                                                                                                                    // positional and must follow the constructor's
                                                                                                                                                                    // parameter order exactly. Since twelve are
                                                                                                                                                                    // TextViews and ten are ImageViews, swapping two of
                                                                                                                                                                    // the same type would still compile but bind the
                                                                                                                                                                    // wrong view to a field. The root cast throws
                                                                                                                                                                    // ClassCastException if the layout's top element is
                                                                                                                                                                    // not a ConstraintLayout.
                                                                                                                                                                    return new UserDetailNewBinding((ConstraintLayout) rootView, userSexView, banner, textView, imageView, tagGroupView, tagGroupView2, bLTextView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, constraintLayout, bLLinearLayout, linearLayout, constraintLayout2, constraintLayout3, imageView8, linearLayout2, textView2, nestedScrollView, imageView9, recyclerView, baseTitleBar, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, coverView, imageView10, linearLayout3, textView12, viewPager2);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the integer id into
        // its full resource name for the message, which names just the first missing view; later
        // views are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates activity_user_detail_new against parent but with attachToRoot false. Passing parent
     * lets the inflater build layout params suited to it, while false makes inflate return the new
     * layout's root rather than parent, which is what bind needs.
     */
    @NonNull
    public static UserDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_detail_new, parent, false);
        // Attaching is done by hand after inflating, so the value handed to bind stays the
        // layout's root. parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If any view is missing or of the wrong type, bind throws here, after the root may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * Shorthand with no parent: the layout's root gets no layout params from a parent and is not
     * attached, so the caller attaches getRoot() itself.
     */
    @NonNull
    public static UserDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
