/*
 * Retrofit endpoint that fetches the items of one custom menu by its id, returned as a Flow of
 * list responses.
 */
package com.valvonix.domain.tabmore.repository.remote

import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.valvonix.domain.tabmore.repository.remote.response.CustomMenuDataResponse
import com.valvonix.domain.tabmore.repository.remote.response.CustomMenuResponseAttribute
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface ApiCustomMenu {

    /**
     * menuId fills the menu_id path segment, and the fixed api_url header is sent with each
     * request from this method.
     */
    @GET("v1/usedator/custom-menu/{menu_id}/items")
    @Headers("api_url: api_custom_menu")
    fun getCustomMenu(
        @Path("menu_id") menuId: String
    ): Flow<DataListResponse2<CustomMenuDataResponse<CustomMenuResponseAttribute>>>

}
