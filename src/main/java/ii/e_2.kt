/* SmartRefreshLayout's RefreshKernel under the name the code calls it by. */
package ii

typealias e_2 = com.scwang.smart.refresh.layout.api.RefreshKernel
