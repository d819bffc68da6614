/*
 * Fetches account groups through the injected ApiAccountGroups service. It keeps only the
 * resources whose attributes are AccountGroupsAttribute and exposes them as a flow of lists.
 */
package com.valvonix.domain.account.repository

import com.valvonix.domain.account.data.AccountGroupsAttribute
import com.valvonix.domain.base.data.DataListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountRemoteRepository: KoinComponent {

    private val api: ApiAccountGroups by inject()

    // region data
    val previewsFlow: Flow<List<AccountGroupsAttribute>>
        get() {
            // Each read of this getter calls the API again and returns a new flow, and every
            // emitted response becomes a fresh list.
            return api.getAccountGroups().map { response ->
                val data = mutableListOf<AccountGroupsAttribute>()
                response.data.forEach { resource ->
                    val attributeList = resource.attributes
                    // Resources with any other attribute type, or with null attributes, are
                    // dropped, so the list can be empty.
                    if (attributeList is AccountGroupsAttribute) {
                        data.add(attributeList)
                    }
                }
                data
            }
        }
    // endregion
}
