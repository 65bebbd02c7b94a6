/* The emoji panel's binding under the package the chat page imports it from. */
package emoji

typealias EmojiPanelBinding = app.binding3.EmojiPanelBinding
