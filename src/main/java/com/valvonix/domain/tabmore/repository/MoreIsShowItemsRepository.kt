/*
 * Stores item ids as one comma-joined string in the data store. Ids are added without duplicates,
 * and the stored value is exposed as a flow of id lists.
 */
package com.valvonix.domain.tabmore.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MoreIsShowItemsRepository {

    private val customMenuDataStoreRepository = CustomMenuDataStoreRepository()

    private fun mapToListItemId(value: String?): List<String> {
        // Null means nothing is stored and gives an empty list; otherwise the ids are split on
        // commas.
        var result = emptyList<String>()

        if (value != null) {
            result = value.split(",")
        }

        return result
    }

    /**
     * Example: stored "a,b" plus "c" is written back as "a,b,c", while adding "b" again writes
     * "a,b" unchanged.
     */
    suspend fun addIsShowItem(itemId: String) {
        val currentItems = mapToListItemId(
            value = customMenuDataStoreRepository.moreCustomMenuIsShowItems().get()
        ).toMutableList()

        if (!currentItems.contains(itemId)) {
            currentItems.add(itemId)
        }

        customMenuDataStoreRepository.moreCustomMenuIsShowItems().set(
            value = currentItems.toList().joinToString(",")
        )
    }

    fun getIsShowItemsFlow(): Flow<List<String>> {
        return customMenuDataStoreRepository.moreCustomMenuIsShowItems()
            .getFlow().map { mapToListItemId(it) }
    }

}
