/*
 * Builds trees of CustomMenuItem from custom menu responses, taken either from a JSON string
 * passed in or from the menu API. Both flows turn each top-level entry of the response's data list
 * into one item through mapCustomMenuResponseToMenuData, which recurses into children. The api
 * field is injected by Koin and is only needed by the remote flow.
 */
package com.valvonix.domain.tabmore.repository.remote

import com.valvonix.core.util.JsonUtils
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.valvonix.domain.tabmore.entity.CustomMenuItem
import com.valvonix.domain.tabmore.repository.remote.response.CustomMenuDataResponse
import com.valvonix.domain.tabmore.repository.remote.response.CustomMenuResponseAttribute
import com.google.common.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomMenuRemoteRepository : KoinComponent {

    /**
     * Resolved by Koin on first access, so only getCustomMenuRemoteConfigFlow needs an
     * ApiCustomMenu definition to be registered.
     */
    private val api: ApiCustomMenu by inject()

    /**
     * Recurses depth-first, keeping the response tree's shape and order one-to-one; a node whose
     * children list is empty ends that branch.
     */
    fun mapCustomMenuResponseToMenuData(
        key: String,
        attributes: CustomMenuResponseAttribute,
        children: List<CustomMenuDataResponse<CustomMenuResponseAttribute>>
    ): CustomMenuItem {
        return CustomMenuItem(
            itemId = key,
            title = attributes.title,
            subtitle = attributes.subtitle,
            iconUrl = attributes.iconUrl,
            urlAndroid = attributes.urlAndroid,
            isNew = attributes.isNew,
            children = children.map { childResponse ->
                mapCustomMenuResponseToMenuData(
                    childResponse.key,
                    childResponse.attributes,
                    childResponse.children
                )
            }
        )
    }

    fun getCustomMenuLocalConfigFlow(
        defaultJsonString: String
    ): Flow<List<CustomMenuItem>> {
        // Cold flow, so the JSON string is parsed again on every collection.
        return flow<DataListResponse2<CustomMenuDataResponse<CustomMenuResponseAttribute>>> {
            JsonUtils.fromJson<DataListResponse2<CustomMenuDataResponse<CustomMenuResponseAttribute>>>(
                defaultJsonString,
                object : TypeToken<DataListResponse2<CustomMenuDataResponse<CustomMenuResponseAttribute>>>() {}.type
            )?.let {
                // When fromJson returns null nothing is emitted, so the flow completes without a
                // value instead of emitting an empty list.
                emit(it)
            }
        }.map { response ->
            response.data.map { customMenuResponse ->
                mapCustomMenuResponseToMenuData(
                    key = customMenuResponse.key,
                    attributes = customMenuResponse.attributes,
                    children = customMenuResponse.children
                )
            }
        }
    }

    fun getCustomMenuRemoteConfigFlow(menuId: String): Flow<List<CustomMenuItem>> {
        // Each response emitted by the API flow becomes one list of top-level menu items.
        return api.getCustomMenu(menuId).map { response ->
                response.data.map { customMenuResponse ->
                    mapCustomMenuResponseToMenuData(
                        key = customMenuResponse.key,
                        attributes = customMenuResponse.attributes,
                        children = customMenuResponse.children
                    )
                }
            }
    }

}
