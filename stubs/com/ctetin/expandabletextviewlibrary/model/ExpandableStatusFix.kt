/* Stand-in for ExpandableTextView's ExpandableStatusFix: a list model that remembers its text's StatusType across rebinds. */
package com.ctetin.expandabletextviewlibrary.model

import com.ctetin.expandabletextviewlibrary.app.StatusType

interface ExpandableStatusFix {
    var status: StatusType?
}
