/* SmartRefreshLayout's RefreshLayout under the name the code calls it by. */
package ii

typealias f_2 = com.scwang.smart.refresh.layout.api.RefreshLayout
