/* AndroidX's FastOutSlowInInterpolator under the name the slide animator uses. */
package z1

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

typealias SlideInterpolator = FastOutSlowInInterpolator
