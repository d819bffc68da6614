/*
 * Renders the More tab's update-app screen: a Material scaffold with a top bar, and a scrolling
 * column whose text and button depend on whether the main view model reports an available update.
 * Scaffold builds the frame and passes vm, mainVm and onNavigate on to ViewContent. ViewContent
 * observes the availability LiveData and picks one of two branches. Every click first logs an
 * analytics event through vm, tagged with screen UPDATE_APP_VIEW2. It then either asks mainVm to
 * start the update or navigates back through onNavigate.
 */
package com.valvonix.feature.tabmore.ca.view.more.updateapp

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource

import com.valvonix.app.MainVM
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.feature.tabmore.R
import com.valvonix.resource.ui.theme.appBlack
import com.valvonix.resource.ui.theme.appBlack3
import com.valvonix.resource.ui.theme.backgroundTabMore
import com.valvonix.resource.ui.theme.grayWhiteBackground
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.view.StyledButton
import com.valvonix.uikit.view.ViewTopAppBar

import kotlinx.coroutines.CoroutineScope

/**
 * In the top bar, the back button logs the CLICK_BACK event before navigating. When onNavigate is
 * null, only the event is logged and the screen stays open.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
internal fun Scaffold(vm: UpdateAppViewVm, mainVm: MainVM, onNavigate: ((UpdateAppNavigate) -> Unit)?) {
    // Both the scaffold state and the coroutine scope are remembered, so they survive
    // recomposition. The scope is tied to this composable's lifetime and is handed to ViewContent.
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    // The named arguments match only the Material Scaffold, so this call resolves to the library
    // composable and does not recurse into the enclosing function.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            ViewTopAppBar(
                title = stringResource(id = R.string.update_app_view_title),
                onBackPressClick = {
                    vm.onFirebaseEvent(
                        typeEvent = AnalyticsEvent.ON_CLICK,
                        screenEvent = AnalyticsPropertyScreen.UPDATE_APP_VIEW2,
                        clickPosition = AnalyticsPropertyClickPosition.CLICK_BACK
                    )
                    onNavigate?.invoke(UpdateAppNavigate.Back)
                }
            )
        },
        backgroundColor = backgroundTabMore,
        content = {
            ViewContent(scope, vm, mainVm, onNavigate)
        },
    )
}

/**
 * Lays out a title, a spacer, a description and a button. Padding is applied after verticalScroll,
 * so it sits inside the scrolled content rather than around the viewport.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
internal fun ViewContent(scope: CoroutineScope, vm: UpdateAppViewVm, mainVm: MainVM, onNavigate: ((UpdateAppNavigate) -> Unit)?) {
    Column(
        modifier = Modifier
            .background(grayWhiteBackground)
            .verticalScroll(rememberScrollState())
            .padding(start = 26.dp, end = 26.dp, top = 31.dp, bottom = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // isUpdateAppAvailable is read inside the Column, so it is called again on each
        // recomposition of this scope. observeAsState subscribes to the returned LiveData while
        // this composable stays in composition.
        val isAppAvailable = mainVm.isUpdateAppAvailable()
        // No initial value is given, so observeVM.value is null until the LiveData emits.
        val observeVM = isAppAvailable.observeAsState()

        Text(
            text = stringResource(id = R.string.update_app_title),
            modifier = Modifier.fillMaxWidth(),
            color = appBlack,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontSfPro,
            textAlign = TextAlign.Start,
            lineHeight = 32.sp
        )

        Spacer(modifier = Modifier.height(height = 16.dp))

        // The same literal version string is the format argument for both description strings.
        val detectedVersion: String = "1.3.378"

        // Only an exact true selects the update branch. Both false and null fall to else, so
        // before the first emission the not-available text and button show.
        if (observeVM.value == true) {
            Text(
                text = stringResource(id = R.string.update_app_description_update_available, detectedVersion),
                modifier = Modifier.fillMaxWidth(),
                color = appBlack3,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 22.4.sp
            )

            Spacer(modifier = Modifier.height(height = 40.dp))

            // Logs CLICK_UPDATE_APP first, then calls needStartUpdateApp(true) on mainVm. This
            // screen does not navigate away afterwards.
            StyledButton(
                title = stringResource(id = R.string.update_app_btn_update_available),
                onClick = {
                    vm.onFirebaseEvent(
                        typeEvent = AnalyticsEvent.ON_CLICK,
                        screenEvent = AnalyticsPropertyScreen.UPDATE_APP_VIEW2,
                        clickPosition = AnalyticsPropertyClickPosition.CLICK_UPDATE_APP
                    )
                    mainVm.needStartUpdateApp(true)
                }
            )
        } else {
            Text(
                text = stringResource(id = R.string.update_app_description_update_not_available, detectedVersion),
                modifier = Modifier.fillMaxWidth(),
                color = appBlack3,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 22.4.sp
            )

            Spacer(modifier = Modifier.height(height = 40.dp))

            // With no update available, the button only goes back. It is logged as
            // CLICK_BOTTOM_BACK, a separate click position from the top bar's CLICK_BACK. If
            // onNavigate is null, nothing but the event happens.
            StyledButton(
                title = stringResource(id = R.string.update_app_btn_update_not_available),
                onClick = {
                    vm.onFirebaseEvent(
                        typeEvent = AnalyticsEvent.ON_CLICK,
                        screenEvent = AnalyticsPropertyScreen.UPDATE_APP_VIEW2,
                        clickPosition = AnalyticsPropertyClickPosition.CLICK_BOTTOM_BACK
                    )
                    onNavigate?.invoke(UpdateAppNavigate.Back)
                }
            )
        }
    }
}
