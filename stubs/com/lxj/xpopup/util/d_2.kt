/* XPopup's SmartGlideImageLoader under the short name some callers use. */
package com.lxj.xpopup.util

typealias d_2 = SmartGlideImageLoader
