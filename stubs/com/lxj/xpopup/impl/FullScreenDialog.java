/*
 * Stand-in for XPopup's FullScreenDialog: the window a popup may be given by its caller. The
 * stand-in shows popups inside the activity itself, so this dialog only holds its popup.
 */
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;

public class FullScreenDialog extends Dialog {
    public BasePopupView contentView;

    public FullScreenDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public FullScreenDialog setContent(BasePopupView view) {
        contentView = view;
        return this;
    }

    /** setContent under its short name. */
    public FullScreenDialog e(BasePopupView view) {
        return setContent(view);
    }
}
