/*
 * Supplies the More tab's menu tree: updateMoreCustomMenu loads it from a remote config when the
 * MORE_ADMIN feature is allowed, or from a bundled raw resource, and stores it with an error flag
 * under one key. getMoreCustomMenu, getMoreCustomMenuFlow and navigateMoreItemDestination read
 * that stored tree, so synchronous lookups return null until a load has emitted.
 * isShowMoreInformerFlow combines the tree with the ids of items already seen and the update check
 * to decide whether to flag the tab, and saveIsShowMoreItem adds to that seen set.
 */
package com.valvonix.domain.tabmore.interactor

import android.net.Uri
import com.valvonix.domain.R
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.tabmore.entity.CustomMenuItem
import com.valvonix.domain.tabmore.repository.CustomMenuErrorRepository
import com.valvonix.domain.tabmore.repository.CustomMenuRepository
import com.valvonix.domain.tabmore.repository.MoreIsShowItemsRepository
import com.valvonix.domain.tabmore.repository.remote.CustomMenuRemoteRepository
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class CustomMenuInteractor {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val checkUpdateInteractor = CheckUpdateInteractor
    private val moreIsShowItemsRepository = MoreIsShowItemsRepository()
    private val customMenuRepository = CustomMenuRepository
    private val customMenuErrorRepository = CustomMenuErrorRepository
    private val customMenuRemoteRepository = CustomMenuRemoteRepository()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val resourceInteractor = ResourceInteractor()

    /**
     * Key under which both the menu list and its error flag are stored and read.
     */
    private val moreCustomMenuId = "App_More"
    val rootItemId = "ROOT_ITEM_ID"
    val goldItemId = "GOLD"
    val themeItemId = "THEME"
    val languageItemId = "LANGUAGE"
    val languageItemDefaultId = "CHANGE_LANGUAGE"
    val updateItemId = "UPDATES"
    val unsupportedDarkLightIconIds = listOf(goldItemId)

    /**
     * Depth-first search in which a node is tested before its children, and the first match in
     * list order wins; an item matches by itemId or by urlAndroid, and an empty list gives null.
     */
    private fun findItem(
        items: List<CustomMenuItem>,
        itemSearchText: String
    ): CustomMenuItem? {
        var item: CustomMenuItem? = null
        for (i in items) {
            // A non-matching node's whole subtree is searched before its next sibling, and the
            // break below stops at the first non-null result.
            item = if (i.itemId == itemSearchText || i.urlAndroid == itemSearchText) {
                i
            } else {
                findItem(i.children, itemSearchText)
            }
            if (item != null) break
        }
        return item
    }

    /**
     * Uses the same traversal as findItem but looks for isNew items. A new item whose id is in
     * ignoreItems is skipped, yet its children are still searched.
     */
    private fun findNew(
        items: List<CustomMenuItem>,
        ignoreItems: List<String>
    ): CustomMenuItem? {
        var item: CustomMenuItem? = null
        for (i in items) {
            item = if (i.isNew && !ignoreItems.contains(i.itemId)) {
                i
            } else {
                findNew(i.children, ignoreItems)
            }
            if (item != null) break
        }
        return item
    }

    /**
     * Reads the raw resource text and passes it to the remote repository, so the bundled menu
     * comes back in the same list shape as the remote one.
     */
    private fun getCustomMenuLocalConfig(): Flow<List<CustomMenuItem>> {
        val config = resourceInteractor.getStringRaw(R.raw.default_menu)
        return customMenuRemoteRepository.getCustomMenuLocalConfigFlow(config)
    }

    /**
     * Wraps the top-level list in a synthetic node with empty strings and a false flag, so callers
     * can treat the whole menu as one node with children.
     */
    private fun getRootItem(items: List<CustomMenuItem>): CustomMenuItem {
        return CustomMenuItem(
            rootItemId,
            "",
            "",
            "",
            "",
            false,
            items
        )
    }

    fun cleanAll() {
        customMenuRepository.cleanAll()
        customMenuErrorRepository.cleanAll()
    }

    fun getIsShowItemsFlow(): Flow<List<String>> {
        return moreIsShowItemsRepository.getIsShowItemsFlow()
    }

    fun getMoreCustomMenuErrorFlow(): StateFlow<Boolean?> {
        return customMenuErrorRepository.getDataFlow(moreCustomMenuId)
    }

    /**
     * Returns null when nothing is stored or when the search finds no match; empty search text
     * yields the synthetic root.
     */
    fun getMoreCustomMenu(itemSearchText: String): CustomMenuItem? {
        val menu = customMenuRepository.getDataFlow(moreCustomMenuId).value
        val item = if (menu != null) {
            if (itemSearchText.isEmpty()) {
                getRootItem(menu)
            } else {
                findItem(menu, itemSearchText)
            }
        } else {
            null
        }

        return item
    }

    fun getMoreCustomMenuFlow(itemSearchText: String): Flow<CustomMenuItem?> {
        return customMenuRepository.getDataFlow(moreCustomMenuId).map {
            if (it != null) {
                if (itemSearchText.isEmpty()) {
                    getRootItem(it)
                } else {
                    // Unlike getMoreCustomMenu, a failed search falls back to the root, so this
                    // flow emits null only while no menu is stored.
                    findItem(it, itemSearchText) ?: getRootItem(it)
                }
            } else {
                null
            }
        }
    }

    /**
     * Awaits updateMoreCustomMenu before building the combined flow. Only the root's children are
     * searched, so the synthetic root itself never counts as new.
     */
    suspend fun isShowMoreInformerFlow(): Flow<Boolean> {
        updateMoreCustomMenu()
        return combine(
            moreIsShowItemsRepository.getIsShowItemsFlow(),
            getMoreCustomMenuFlow(""),
            checkUpdateInteractor.isAvailableUpdate(),
        ) { isShowItems, customMenu, isAvailableUpdate ->
            (customMenu?.children?.let { findNew(it, isShowItems) } != null) || isAvailableUpdate
        }
    }

    /**
     * A node with children opens the universal screen under the same key, for example an empty key
     * gives the root. A leaf with a URL opens that URI; anything else leaves navigation unchanged.
     */
    fun navigateMoreItemDestination(itemKey: String) {
        val item = getMoreCustomMenu(itemKey)
        if (item != null) {
            if (item.children.isNotEmpty()) {
                coordinatorInteractor.navigateObject = ComposeScreen.MoreUniversalScreen(itemKey)
            } else if (item.urlAndroid.isNotEmpty()) {
                coordinatorInteractor.navigateObject = UriScreen(Uri.parse(item.urlAndroid))
            }
        }
    }

    /**
     * Only items flagged new are recorded as seen, which is what later lets findNew skip them.
     */
    suspend fun saveIsShowMoreItem(item: CustomMenuItem) {
        if (item.isNew) moreIsShowItemsRepository.addIsShowItem(item.itemId)
    }

    /**
     * By default loads only when no menu is stored; passing false forces a reload. The error flag
     * is reset before loading.
     */
    suspend fun updateMoreCustomMenu(isCheckExistData: Boolean = true) {
        val existData = customMenuRepository.getDataFlow(moreCustomMenuId).value
        if (!isCheckExistData || (existData == null)) {
            customMenuErrorRepository.addData(moreCustomMenuId, false)
            (if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.MORE_ADMIN)) {
                customMenuRemoteRepository
                    .getCustomMenuRemoteConfigFlow(moreCustomMenuId)
                    .catch {
                        // A remote failure falls back to the bundled config, so the error flag is
                        // raised only if that fallback also fails.
                        emitAll(getCustomMenuLocalConfig())
                    }
            } else {
                getCustomMenuLocalConfig()
            })
                .catch {
                    // Marks the load as failed but keeps any menu already stored.
                    customMenuErrorRepository.addData(moreCustomMenuId, true)
                }.collect {
                    // Each emitted list clears the error flag and replaces the stored menu, which
                    // pushes it to getMoreCustomMenuFlow collectors.
                    customMenuErrorRepository.addData(moreCustomMenuId, false)
                    customMenuRepository.addData(moreCustomMenuId, it)
                }
        }
    }
}
