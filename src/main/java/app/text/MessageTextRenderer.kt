/* The message text renderer under the name the report list's text holder uses. */
package app.text

typealias MessageTextRenderer = text.MessageTextRenderer
