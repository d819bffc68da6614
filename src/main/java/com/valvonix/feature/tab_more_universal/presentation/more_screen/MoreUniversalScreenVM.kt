/*
 * Keeps the UI state of a "more" menu screen. It starts with a placeholder list and then fills it
 * from the menu flow of `customMenuInteractor`. Three coroutines start at construction: one asks
 * for the menu on each language emission, one maps the menu's children into item states whenever
 * any related flow changes, and one copies the error flag into state. Item clicks, back and reload
 * run on `Dispatchers.IO` and go through the audit, menu and coordinator interactors. Every state
 * change goes through `_uiStateFlow.update`, so each collector applies its change to the latest
 * state.
 */
package com.valvonix.feature.tab_more_universal.presentation.more_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.tabmore.entity.CustomMenuItem
import com.valvonix.domain.tabmore.interactor.CustomMenuInteractor
import com.valvonix.domain.theme.interactor.ThemeInteractor
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.feature.tab_more_universal.domain.interactor.AuditForMoreUniversalInteractor
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * `itemSearchText` is handed to `getMoreCustomMenuFlow`, so it decides which menu this screen
 * shows.
 */
class MoreUniversalScreenVM(
    val itemSearchText: String,
) : ViewModel() {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val customMenuInteractor = CustomMenuInteractor()
    private val audit = AuditForMoreUniversalInteractor()
    private val themeInteractor = ThemeInteractor()
    /**
     * It is referenced without a constructor call, so no new instance is created for this view
     * model.
     */
    private val checkUpdateInteractor = CheckUpdateInteractor
    private val languageInteractor = LanguageInteractor()

    /**
     * Read once, when `_uiStateFlow` is built. It holds eleven placeholder rows with distinct ids,
     * and only the last row (id "100") has no bottom divider. The back and reload handlers are
     * bound here, and every later `copy` keeps them.
     */
    private val initUiState by lazy {
        MoreUniversalScreenUiState(
            isSkeleton = true,
            isError = false,
            enabled = true,
            isRootItem = true,
            screenTitle = resourceInteractor.getStringResource(R.string.more_label),
            items = listOf(
                skeletonMoreUniversalItemUiState.copy(itemId = "1"),
                skeletonMoreUniversalItemUiState.copy(itemId = "2"),
                skeletonMoreUniversalItemUiState.copy(itemId = "3"),
                skeletonMoreUniversalItemUiState.copy(itemId = "4"),
                skeletonMoreUniversalItemUiState.copy(itemId = "5"),
                skeletonMoreUniversalItemUiState.copy(itemId = "6"),
                skeletonMoreUniversalItemUiState.copy(itemId = "7"),
                skeletonMoreUniversalItemUiState.copy(itemId = "8"),
                skeletonMoreUniversalItemUiState.copy(itemId = "9"),
                skeletonMoreUniversalItemUiState.copy(itemId = "10"),
                skeletonMoreUniversalItemUiState.copy(
                    itemId = "100",
                    isNeedDownDivider = false,
                ),
            ),
            onBack = ::onBack,
            onClickReload = ::onClickReload,
        )
    }

    /**
     * The screen shows the placeholder rows until the combined flow emits a non-null menu.
     */
    private val _uiStateFlow: MutableStateFlow<MoreUniversalScreenUiState> = MutableStateFlow(value = initUiState)
    val uiStateFlow: StateFlow<MoreUniversalScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * All three launches come after `_uiStateFlow` is initialised, because they update it. Each
     * runs on its own IO coroutine, so launch order does not fix the order of their first updates.
     */
    init {
        subscribeUpdateData()
        subscribeRelatedData()
        subscribeErrorData()
    }

    /**
     * Takes the first emitted title, or an empty string if the flow ends without one. Callers
     * treat empty as no language.
     */
    private suspend fun getCurrentAppLanguage(): String = getSelectedLanguageTitleFlow().firstOrNull().orEmpty()

    private fun getSelectedLanguageTitleFlow(): Flow<String> =
        languageInteractor
            .currentLanguageFlow
            .map {
                // The stored language code becomes a `Locale`. The next step names it in that same
                // language, e.g. "fr" gives "français", which the last step turns into "Français".
                Locale(it)
            }
            .map {
                it.getDisplayLanguage(it)
            }.map {
                // An empty name passes through unchanged, so `first()` and `substring(1)` are only
                // called on a non-empty string.
                if (it.isNotEmpty()) {
                    val firstChar = it.first()

                    val firstCharTitle =
                        if (firstChar.isLowerCase()) {
                            // Only the first character changes, and `Locale.ROOT` keeps the result
                            // from depending on the device locale.
                            firstChar.titlecase(Locale.ROOT)
                        } else {
                            firstChar.toString()
                        }

                    "$firstCharTitle${it.substring(startIndex = 1)}"
                } else {
                    it
                }
            }

    private fun subscribeErrorData() {
        // Null emissions are dropped, so the error flag only changes when the flow emits a real
        // value.
        viewModelScope.launch(context = Dispatchers.IO) {
            customMenuInteractor
                .getMoreCustomMenuErrorFlow()
                .filterNotNull()
                .collectLatest { isError ->
                    _uiStateFlow.update {
                        it.copy(isError = isError)
                    }
                }
        }
    }

    private fun subscribeUpdateData() {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Each language emission asks for a load. `collectLatest` cancels a load still running
            // when a newer language arrives.
            languageInteractor
                .currentLanguageFlow
                .collectLatest {
                    updateData()
                }
        }
    }

    private fun subscribeRelatedData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the menu value is used. The other flows are combined so the children are mapped
            // again when the seen items, theme, update availability or language change, since the
            // badge and caption read them. `combine` emits only after every flow has emitted at
            // least once.
            combine(
                customMenuInteractor.getMoreCustomMenuFlow(itemSearchText),
                customMenuInteractor.getIsShowItemsFlow(),
                themeInteractor.currentLightDartThemeFlow,
                checkUpdateInteractor.isAvailableUpdate(),
                getSelectedLanguageTitleFlow(),
            ) { menuItem, _, _, _, _ ->
                menuItem
            }.collectLatest { menuItem ->
                if (menuItem == null) {
                    // A null menu keeps the current rows but marks them as placeholders again.
                    _uiStateFlow.update {
                        it.copy(
                            isSkeleton = true,
                            items = it.items.map {
                                it.copy(isSkeleton = true)
                            },
                        )
                    }
                } else {
                    // With three children, `lastIndex` is 2, so only the third row drops its
                    // divider. No children gives an empty list.
                    val items = menuItem.children.mapIndexed { index, customMenuItem ->
                        customMenuItem.mapToMoreUniversalItemUiState(isLastIndex = index == menuItem.children.lastIndex)
                    }

                    // The root menu shows the fixed resource title instead of its own title.
                    val isRoot = menuItem.itemId == customMenuInteractor.rootItemId
                    val title = if (isRoot) {
                        resourceInteractor.getStringResource(R.string.more_label)
                    } else {
                        menuItem.title
                    }

                    _uiStateFlow.update {
                        it.copy(
                            isSkeleton = false,
                            enabled = true,
                            isRootItem = isRoot,
                            screenTitle = title,
                            items = items,
                        )
                    }
                }
            }
        }
    }

    /**
     * It suspends because the caption and badge read the first value of flows. `onClick` captures
     * this menu item for the click handler.
     */
    private suspend fun CustomMenuItem.mapToMoreUniversalItemUiState(isLastIndex: Boolean): MoreUniversalItemUiState =
        MoreUniversalItemUiState(
            itemId = itemId,
            isSkeleton = false,
            label = title,
            caption = overrideCaption(),
            iconUrl = iconUrl,
            isSupportedDarkLightIcon = itemId !in customMenuInteractor.unsupportedDarkLightIconIds,
            enabled = true,
            isNeedDownDivider = !isLastIndex,
            isShowNewBadge = overrideIsNew(),
            testTag = "MoreUniversalItem.$itemId",
            onClick = {
                onMoreItemClick(this)
            },
        )

    /**
     * A new item not yet in the seen set shows the badge. Otherwise the update item shows it only
     * while an update is available. For example, `isNew` true with the id already seen falls
     * through to the update check.
     */
    private suspend fun CustomMenuItem.overrideIsNew(): Boolean {
        val isShowItems = customMenuInteractor.getIsShowItemsFlow().firstOrNull().orEmpty()
        val isShowItem = isShowItems.contains(itemId)

        return if (isNew && !isShowItem) {
            true
        } else if (itemId == customMenuInteractor.updateItemId) {
            checkUpdateInteractor.isAvailableUpdate().firstOrNull() == true
        } else {
            false
        }
    }

    /**
     * The theme item shows the current theme name, and both language ids show the language. Every
     * other item keeps its subtitle.
     */
    private suspend fun CustomMenuItem.overrideCaption() =
        when (itemId) {
            customMenuInteractor.themeItemId -> {
                themeInteractor.currentThemeName
            }

            customMenuInteractor.languageItemId,
            customMenuInteractor.languageItemDefaultId,
            -> {
                // The language caption is the `current_language` string, a space, then the
                // title-cased name. An empty name falls back to `subtitle`.
                getCurrentAppLanguage()
                    .takeIf {
                        it.isNotEmpty()
                    }?.let {
                        val language = resourceInteractor.getStringResource(R.string.current_language)
                        "$language $it"
                    }
                    ?: subtitle
            }

            else -> {
                subtitle
            }
        }

    /**
     * The audit call, saving the item and navigation run one after another in a single coroutine,
     * so the item is saved before navigating.
     */
    private fun onMoreItemClick(item: CustomMenuItem) {
        viewModelScope.launch(Dispatchers.IO) {
            audit.moreOnClickUniversalItem(itemId = item.itemId)
            customMenuInteractor.saveIsShowMoreItem(item = item)
            customMenuInteractor.navigateMoreItemDestination(item.itemId)
        }
    }

    private fun onBack() {
        viewModelScope.launch(Dispatchers.IO) {
            // Back is not handled here; it is sent to the coordinator as a `ComposeScreen.OnBack`
            // object.
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun onClickReload() {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Reload uses the same load call as the language subscription.
            updateData()
        }
    }

    /**
     * Shared by the language subscription and the reload button.
     */
    private suspend fun updateData() {
        // A reload is not forced on language changes nor on reload clicks: it loads only when no menu is kept.
        customMenuInteractor.updateMoreCustomMenu(isCheckExistData = true)
    }
}
