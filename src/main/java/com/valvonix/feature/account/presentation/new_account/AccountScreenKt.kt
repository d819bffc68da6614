/*
 * Renders the account screen: a themed container with the bottom navigation bar set to the main
 * tab, a top nav bar with a back arrow, and a scrollable body holding an account carousel, a
 * banner carousel and a fixed-height section with either tabbed info and history or history alone.
 * All state comes from AccountScreenVM, whose uiState is collected here so that each new value
 * recomposes the screen. Back presses from the container and from the nav bar arrow both go to the
 * same VM method, and tab changes are passed to the VM by index. While the state reports loading,
 * a dimmed overlay with a spinner covers the content and absorbs taps.
 */
package com.valvonix.feature.account.presentation.new_account

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.domain.banner.model.BannerPlaces
import com.valvonix.feature.account.R
import com.valvonix.feature.account.presentation.new_account.view.AccountInfoViewNew
import com.valvonix.feature.account.presentation.new_account.view.AccountOperationHistoryView
import com.valvonix.feature.account_carousel.presentation.AccountCarousel
import com.valvonix.feature.account_carousel.presentation.AccountCarouselPlace
import com.valvonix.feature.banners.presentation.BannerCarousel
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.segmented_control.SegmentedControl
import com.valvonix.uikit.design_system.view.segmented_control.state.SegmentedControlUiState
import com.valvonix.uikit.design_system.view.segmented_control.state.TabUiState
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType
import com.valvonix.uikit.utils.testTagAndId

/**
 * historySelected only sets the first tab shown when account info exists: true opens history
 * (index 1), while false or null opens info (index 0). accountId goes only to the carousel and is
 * never given to the VM here.
 */
@Composable
fun AccountScreen(historySelected: Boolean?, accountId: String?) {
    // The scope ends when this composable leaves composition, so any coroutine the VM starts in it
    // is cancelled then too.
    val scope = rememberCoroutineScope()
    // remember keeps one VM across recompositions; without it every recomposition would build a
    // fresh VM and lose its state. Nothing is passed as a key, so a different accountId does not
    // create a new VM.
    val vm = remember { AccountScreenVM(scope = scope) }
    val uiState by vm.uiState.collectAsState()

    // The container's onBack and the NavBar arrow call the same vm::clickBack, so system back and
    // the on-screen arrow act the same way.
    ScreenContainer(
        AppThemeParam.colors.backgroundPrimary,
        AppThemeParam.colors.backgroundPrimaryElevated,
        state = BottomNavBarOuterUiState(
            isVisible = true,
            currentTab = BottomNavBarItem.Main
        ),
        onBack = vm::clickBack
    ) {

        // The Box lets the loading overlay, declared after the column, be drawn on top of it.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppThemeParam.colors.backgroundPrimary)
                    .testTagAndId("ViewWithCollapsingToolbar_AccountScreen"),
                verticalArrangement = Arrangement.Top ,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NavBar(
                    iconState = NavBarIconState.Arrow(vm::clickBack),
                    titleState = NavBarTitleState.Texts(
                        stringResource(R.string.account_view_title)
                    ),
                )
                // Only this inner column scrolls, so the NavBar above it stays fixed.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    //start of body

                    AccountCarousel(accountId, AccountCarouselPlace.ACCOUNT_SCREEN)

                    Spacer(modifier = Modifier.height(2.dp))

                    BannerCarousel(
                        bannerPlace = BannerPlaces.APP_ACCOUNT_SCREEN,
                        values = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
                    )


                    Spacer(modifier = Modifier.height(14.dp))



                    // A vertically scrolling parent gives its children unbounded height, so the
                    // fixed 550dp gives the tab and history views a finite area to lay out in.
                    Box(modifier = Modifier.height(550.dp), contentAlignment = Alignment.TopStart){
                        //сначала проверяем что есть какой то аккаунт, если нет то показываем просто список операций

                        if(uiState.accountInfoState != null){
                            // Tab order sets the indices: index 0 is info and index 1 is history,
                            // matching initialPage and the index passed to vm.onClickTab.
                            SegmentedControl(
                                model = SegmentedControlUiState(
                                    paddingForTabs = PaddingValues(horizontal = 16.dp),
                                    initialPage = if (historySelected == true) 1 else 0,
                                    onTabSelected = { index ->
                                        vm.onClickTab(index)
                                    },
                                    tabs = listOf(
                                        TabUiState(
                                            title = stringResource(R.string.info),
                                            testTag = "TabInfo"
                                        ) {
                                            // The info tab gets the whole uiState, while the
                                            // history tab below gets only its history part.
                                            AccountInfoViewNew(uiState)
                                        },
                                        TabUiState(
                                            title = stringResource(R.string.history),
                                            testTag = "TabHistory"
                                        ) {
                                            AccountOperationHistoryView(uiState.accountOperationHistoryState)
                                        },
                                    )
                                )
                            )
                        } else {
                            // Without account info the same history view is shown on its own, with
                            // no tab switch.
                            AccountOperationHistoryView(uiState.accountOperationHistoryState)
                        }
                    }

                    //end body

                }
            }

            // Declared after the column inside the Box, so the overlay covers the nav bar and body
            // while loading.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize()
                        .pointerInput(Unit) { detectTapGestures { } }
                        .background(
                            AppThemeParam.colors.transparentGray30,
                        ), contentAlignment = Alignment.Center
                ) {
                    // The spinner is centred by the overlay Box's contentAlignment.
                    Spinner(
                        spinnerStateUI = SpinnerStateUI(
                            type = SpinnerType.BUTTON_FILL,
                            size = SpinnerSize.XXXL
                        )
                    )
                }
            }

        }

    }
}
