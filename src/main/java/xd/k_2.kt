/* HMS's task under the name the code calls it by (its q and f are the stand-in's own). */
package xd

typealias k_2<T> = com.huawei.hmf.tasks.Task<T>
