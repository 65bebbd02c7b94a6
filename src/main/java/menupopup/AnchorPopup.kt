/* The anchored popup under the name the video call screen uses (built with setOutsideDismiss). */
package menupopup

typealias AnchorPopup = anchorpopup.CustomPopup
