/* An image span that shows a drawable resource, bottom-aligned with the text. */
package com.garrovia.chat.common.util

import android.content.Context
import android.text.style.ImageSpan

class DrawableSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId, ALIGN_BOTTOM)
