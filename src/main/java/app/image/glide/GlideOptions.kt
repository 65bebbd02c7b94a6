/*
 * GlideUtils names the options holder without an import; it is the one class image.GlideOptions,
 * which the app's other callers import and hand to GlideUtils.
 */
package app.image.glide

typealias GlideOptions = image.GlideOptions
