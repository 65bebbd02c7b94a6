/*
 * Carries what a share needs: title, subtitle, picture and link, plus optional image data, copy
 * text and a type.
 */
package com.garrovia.chat.common.net.entity

data class ShareBean(
    val shareTitle: String,
    val sharedSubtitle: String,
    val sharePic: String,
    val shareUrl: String,
    val imageBase64: String? = null,
    val copy: String? = null,
    val type: Int = 0
) {
    companion object {
        /**
         * Copies the four share fields from a user's detail, and the optional fields keep their
         * defaults.
         */
        fun get(bean: UserDetailBean) =
            ShareBean(
                bean.shareTitle,
                bean.sharedSubtitle,
                bean.sharePic,
                bean.shareUrl
            )
    }
}
