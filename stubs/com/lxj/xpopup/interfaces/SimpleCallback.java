/* Stand-in for XPopup's SimpleCallback: an XPopupCallback to subclass for the events wanted. */
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
}
