package app.api

import com.garrovia.chat.common.net.entity.EntertainInfo
import com.garrovia.chat.common.net.entity.EntertainTable
import com.garrovia.chat.common.net.entity.HomeEntertainmentUser
import com.garrovia.chat.common.net.entity.PageBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 娱乐页相关接口。
 */
interface RoomApi {

    /** 娱乐用户列表。 */
    @GET("/entertain/list")
    suspend fun getEntertainmentList(
        @Query("type") type: Int,
        @Query("lastId") lastId: Int? = null,
    ): PageBean<HomeEntertainmentUser>

    /** 娱乐用户详情。 */
    @GET("/entertain/info")
    suspend fun getInfo(@Query("id") id: String): EntertainInfo

    /** 娱乐页标签。 */
    @GET("/feed/table")
    suspend fun getTable(): EntertainTable
}
