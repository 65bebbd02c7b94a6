/* Stand-in for ExpandableTextView's StatusType: whether a text is shown whole or cut short. */
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
