/*
 * ContextCompat under the names the code calls it by: f(ctx, id) = getColor, i(ctx, id) =
 * getDrawable.
 */
package n0

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object d_2 {
    fun f(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    fun i(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
