/* SmartRefreshLayout's RefreshHeader under the name and callback letters the app implements. */
package ii

import com.scwang.smart.refresh.layout.api.RefreshHeader

interface d_2 : RefreshHeader, RefreshLetters
