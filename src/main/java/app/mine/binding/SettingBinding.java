/*
 * Holds typed references to the views of the settings screen layout, so callers reach each row
 * without looking views up themselves. An instance comes either from inflate, which builds the
 * layout and hands its root to bind, or from bind called directly on an existing view tree. bind
 * resolves every child by id and stops at the first one that is absent, so a returned instance
 * always has all twenty child fields set. getRoot returns the top LinearLayout, which is what a
 * screen sets as its content.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.itemview.ItemView;
import com.garrovia.chat.mine.R;

/**
 * Instances never change: the root and all child references are fixed at construction, so
 * re-inflating the layout needs a new instance.
 */
public final class SettingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.item_about_tata; the field name and the id differ, so search the layout by the
   * id when editing it.
   */
  @NonNull
  public final ItemView aboutTataItem;

  @NonNull
  public final ItemView avatarCertificationItem;

  @NonNull
  public final ItemView bindAccountItem;

  @NonNull
  public final ItemView blacklistItem;

  @NonNull
  public final ItemView certifiCenterItem;

  /**
   * Distinct from certifiCenterItem, which is bound from R.id.item_certifi_center; the two ids
   * differ only in their endings.
   */
  @NonNull
  public final ItemView certificationItem;

  @NonNull
  public final ItemView cleanCacheItem;

  @NonNull
  public final ItemView itemCommonWordsSetting;

  @NonNull
  public final ItemView helpItem;

  @NonNull
  public final ItemView newUserItem;

  @NonNull
  public final ItemView permissionSettingItem;

  @NonNull
  public final ItemView itemPriceSetting;

  /**
   * Bound from R.id.itemPrivate, the only camel-case id among this layout's lookups.
   */
  @NonNull
  public final ItemView privateItem;

  @NonNull
  public final ItemView itemReportList;

  @NonNull
  public final ItemView sdkItem;

  @NonNull
  public final ItemView setPwdItem;

  @NonNull
  public final ItemView teenModeItem;

  @NonNull
  public final ItemView userPrivateListItem;

  /**
   * A LinearLayout inside the root, bound from R.id.layout; it is not the same view as rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView logoutTv;

  /**
   * Stores the references as given, without any checks; only bind guarantees they are non-null, so
   * a direct caller must ensure the same.
   */
  public SettingBinding(@NonNull LinearLayout rootView, @NonNull ItemView aboutTataItem,
      @NonNull ItemView avatarCertificationItem, @NonNull ItemView bindAccountItem,
      @NonNull ItemView blacklistItem, @NonNull ItemView certifiCenterItem,
      @NonNull ItemView certificationItem, @NonNull ItemView cleanCacheItem,
      @NonNull ItemView itemCommonWordsSetting, @NonNull ItemView helpItem,
      @NonNull ItemView newUserItem, @NonNull ItemView permissionSettingItem,
      @NonNull ItemView itemPriceSetting, @NonNull ItemView privateItem,
      @NonNull ItemView itemReportList, @NonNull ItemView sdkItem, @NonNull ItemView setPwdItem,
      @NonNull ItemView teenModeItem, @NonNull ItemView userPrivateListItem,
      @NonNull LinearLayout layout, @NonNull TextView logoutTv) {
    this.rootView = rootView;
    this.aboutTataItem = aboutTataItem;
    this.avatarCertificationItem = avatarCertificationItem;
    this.bindAccountItem = bindAccountItem;
    this.blacklistItem = blacklistItem;
    this.certifiCenterItem = certifiCenterItem;
    this.certificationItem = certificationItem;
    this.cleanCacheItem = cleanCacheItem;
    this.itemCommonWordsSetting = itemCommonWordsSetting;
    this.helpItem = helpItem;
    this.newUserItem = newUserItem;
    this.permissionSettingItem = permissionSettingItem;
    this.itemPriceSetting = itemPriceSetting;
    this.privateItem = privateItem;
    this.itemReportList = itemReportList;
    this.sdkItem = sdkItem;
    this.setPwdItem = setPwdItem;
    this.teenModeItem = teenModeItem;
    this.userPrivateListItem = userPrivateListItem;
    this.layout = layout;
    this.logoutTv = logoutTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view by hand below keeps root pointing at the inflated layout;
    // with true, LayoutInflater would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a failed lookup it names the view that was
    // missing.
    int id;
    // Each lookup leaves this block on the first null and skips the rest, so this order decides
    // which view is reported when several are absent.
    missingId: {
      id = R.id.item_about_tata;
      ItemView aboutTataItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutTataItem == null) {
        break missingId;
      }

      id = R.id.item_avatar_certification;
      ItemView avatarCertificationItem = ViewBindings.findChildViewById(rootView, id);
      if (avatarCertificationItem == null) {
        break missingId;
      }

      id = R.id.item_bind_account;
      ItemView bindAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountItem == null) {
        break missingId;
      }

      id = R.id.item_blacklist;
      ItemView blacklistItem = ViewBindings.findChildViewById(rootView, id);
      if (blacklistItem == null) {
        break missingId;
      }

      id = R.id.item_certifi_center;
      ItemView certifiCenterItem = ViewBindings.findChildViewById(rootView, id);
      if (certifiCenterItem == null) {
        break missingId;
      }

      id = R.id.item_certification;
      ItemView certificationItem = ViewBindings.findChildViewById(rootView, id);
      if (certificationItem == null) {
        break missingId;
      }

      id = R.id.item_clean_cache;
      ItemView cleanCacheItem = ViewBindings.findChildViewById(rootView, id);
      if (cleanCacheItem == null) {
        break missingId;
      }

      id = R.id.item_common_words_setting;
      ItemView itemCommonWordsSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonWordsSetting == null) {
        break missingId;
      }

      id = R.id.item_help;
      ItemView helpItem = ViewBindings.findChildViewById(rootView, id);
      if (helpItem == null) {
        break missingId;
      }

      id = R.id.item_new_user;
      ItemView newUserItem = ViewBindings.findChildViewById(rootView, id);
      if (newUserItem == null) {
        break missingId;
      }

      id = R.id.item_permission_setting;
      ItemView permissionSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (permissionSettingItem == null) {
        break missingId;
      }

      id = R.id.item_price_setting;
      ItemView itemPriceSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceSetting == null) {
        break missingId;
      }

      id = R.id.itemPrivate;
      ItemView privateItem = ViewBindings.findChildViewById(rootView, id);
      if (privateItem == null) {
        break missingId;
      }

      id = R.id.item_report_list;
      ItemView itemReportList = ViewBindings.findChildViewById(rootView, id);
      if (itemReportList == null) {
        break missingId;
      }

      id = R.id.item_sdk;
      ItemView sdkItem = ViewBindings.findChildViewById(rootView, id);
      if (sdkItem == null) {
        break missingId;
      }

      id = R.id.item_set_pwd;
      ItemView setPwdItem = ViewBindings.findChildViewById(rootView, id);
      if (setPwdItem == null) {
        break missingId;
      }

      id = R.id.item_teen_mode;
      ItemView teenModeItem = ViewBindings.findChildViewById(rootView, id);
      if (teenModeItem == null) {
        break missingId;
      }

      id = R.id.item_user_private_list;
      ItemView userPrivateListItem = ViewBindings.findChildViewById(rootView, id);
      if (userPrivateListItem == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new SettingBinding((LinearLayout) rootView, aboutTataItem, avatarCertificationItem,
          bindAccountItem, blacklistItem, certifiCenterItem, certificationItem, cleanCacheItem,
          itemCommonWordsSetting, helpItem, newUserItem, permissionSettingItem, itemPriceSetting,
          privateItem, itemReportList, sdkItem, setPwdItem, teenModeItem, userPrivateListItem,
          layout, logoutTv);
    }
    // Reached only through a break; it turns the numeric id into its full resource name, for
    // example one ending in id/tv_logout, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind instead of returning a partly filled binding, which
    // keeps every field's non-null contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
