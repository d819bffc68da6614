/*
 * Shows one modal bottom sheet whose body is picked from a (Boolean, screen) pair observed from
 * MainVM, and defines the bodies it can show. BottomSheetLayout opens the sheet when the flag
 * turns true and renders the composable that matches the screen subtype. It routes each body's
 * button or close callback into a bottomSheetLayout…Action helper, together with the coroutine
 * scope, the sheet state and onCLose. Confirming a move to Hidden calls onCLose, and so does
 * stopping the lifecycle while the gold-state screen is shown. The other composables lay out text,
 * an image or the Islamic-account flow inside StyledBottomSheet.
 */
package com.valvonix.ui.views

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.valvonix.R
import com.valvonix.app.MainVM
import com.valvonix.bottomseetsislamictoplug.network.GetTypesAccResponse
import com.valvonix.bottomseetsislamictoplug.view.BottomSheetsIslamicToPlugScreens
import com.valvonix.bottomseetsislamictoplug.view.EnableIslamicOptionContent
import com.valvonix.feature.common.presentation.ui.StyledBottomSheet
import com.valvonix.feature.gold_state.components.BottomSheetGoldState
import com.valvonix.resource.ui.theme.appBlack
import com.valvonix.resource.ui.theme.appBlack3
import com.valvonix.resource.ui.theme.appGray7
import com.valvonix.resource.ui.theme.appWhite
import com.valvonix.ui.utils.compose.OnLifecycleEvent
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.view.StyledButton
import kotlinx.coroutines.launch

/**
 * Hosts the sheet over an empty transparent Scaffold, and the sheet body is chosen from the
 * observed screen. onClickEvent is forwarded only to the gold-state action.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun BottomSheetLayout(
    vm: MainVM,
    onCLose: () -> Unit,
    onClickEvent: ((ClickEvent) -> Unit)? = null
) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // confirmStateChange always returns true, so no state change is vetoed. When the target is
    // Hidden it also launches onCLose in scope, so the callback runs in a coroutine rather than
    // inside the state-change check.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmStateChange = {
            if (it == ModalBottomSheetValue.Hidden)
                scope.launch { onCLose() }
            true
        }
    )

    // Until the LiveData emits, the initial false to null pair leaves the sheet hidden, and the
    // when below falls to its empty else branch.
    val (isShow, screen) = vm.isShowBottomSheet().observeAsState(false to null).value

    // Keyed on isShow, the effect reruns only when the flag changes value. A repeated true
    // emission does not reopen a sheet the user has hidden, because the flag must go false first.
    // A false value does nothing here.
    LaunchedEffect(isShow) {
        // show() runs in the composition's scope, not the effect's own, so it is not cancelled if
        // isShow flips back before the animation ends.
        if (isShow) scope.launch { bottomSheetState.show() }
    }

    // The gold state sheet is closed when the screen goes to the background
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_STOP && screen is BottomSheetScreen.CongratulationGoldState) {
            // Other screen types stay open across ON_STOP. Here, too, onCLose is launched in scope
            // rather than called straight from the lifecycle observer.
            scope.launch { onCLose() }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            when (screen) {
                is BottomSheetScreen.CongratulationGoldState -> {
                    val name = screen.name
                    // The close icon calls onCLose directly, while the trailing action also
                    // receives onClickEvent, which no other branch uses.
                    BottomSheetGoldState(
                        name = name,
                        onClose = { onCLose() }
                    ) { bottomSheetLayoutGoldStateAction(onCLose, onClickEvent) }
                }
                is BottomSheetScreen.Common -> {
                    // The button does not touch the sheet itself; it passes scope, this screen
                    // object, the sheet state and onCLose to bottomSheetLayoutCommonAction.
                    BottomSheetCommon(
                        title = screen.title,
                        message = screen.message,
                        btnTitle = screen.btnTitle
                    ) {
                        bottomSheetLayoutCommonAction(
                            scope,
                            screen,
                            bottomSheetState,
                            onCLose,
                        )
                    }
                }
                is BottomSheetScreen.Success -> {
                    // As with the common sheet, the button hands scope, screen, sheet state and
                    // onCLose to bottomSheetLayoutSuccessAction instead of hiding the sheet here.
                    BottomSheetSuccess(
                        title = screen.title,
                        btnTitle = screen.btnTitle
                    ) {
                        bottomSheetLayoutSuccessAction(
                            scope,
                            screen,
                            bottomSheetState,
                            onCLose,
                        )
                    }
                }
                is BottomSheetScreen.ConnectIslamic -> {
                    // Whatever Boolean comes back through the trailing onCLose lambda is ignored,
                    // and every call goes to bottomSheetLayoutConnectAction. onSendSelect from the
                    // screen is passed through unchanged.
                    BottomSheetConnectIslamic(
                        listType = screen.listType,
                        onSendSelect = screen.onSendSelect
                    ) {
                        bottomSheetLayoutConnectAction(scope, screen, bottomSheetState, onCLose)
                    }
                }
                else -> {
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetBackgroundColor = Color.Transparent,
        content = {
            Scaffold(
                scaffoldState = scaffoldState,
                backgroundColor = Color.Transparent,
                content = {}
            )
        }
    )
}

/**
 * Stacks a left-aligned title and message above one button. The 31, 16 and 32 dp spacers set the
 * gaps from the sheet top down to the button.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheetCommon(
    title: String,
    message: String,
    btnTitle: String,
    btnAction: () -> Unit
) {
    StyledBottomSheet {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(31.dp))
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = appBlack,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = appBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
            )

            Spacer(Modifier.height(32.dp))

            StyledButton(
                text = btnTitle, onClick = { btnAction() },
            )
        }
    }
}

/**
 * Renders BottomSheetSuccess with fixed sample strings and a no-op action, so tapping its button
 * does nothing.
 */
@Composable
fun testBottomSheetSuccess() {
    BottomSheetSuccess(
        title = "Двойная аутентификация подключена",
        btnTitle = "Хорошо, спасибо",
        btnAction = {}
    )
}

@ExperimentalMaterialApi
@Composable
fun BottomSheetSuccess(
    title: String,
    btnTitle: String,
    btnAction: () -> Unit
) {
    StyledBottomSheet {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(31.dp))
            // contentDescription is null, so accessibility services skip the icon and only the
            // title text is announced.
            Image(
                painter = painterResource(R.drawable.ic_success),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                contentScale = ContentScale.FillWidth
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = appBlack,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )

            Spacer(Modifier.height(32.dp))

            // After onClick, the remaining arguments are positional: a true flag and five theme
            // colours, bound in the order of StyledButton's parameter list.
            StyledButton(
                text = btnTitle,
                onClick = { btnAction() },
                true,
                appWhite,
                appWhite,
                appBlack3,
                appGray7,
                appGray7
            )
        }
    }
}

/**
 * Hosts the Islamic-account flow. It maps each listType entry to its attributes.name, keeping list
 * order, and lets EnableIslamicOptionContent drive the steps through shared state.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheetConnectIslamic(
    listType: List<GetTypesAccResponse.Data>,
    onSendSelect: suspend (Int) -> String,
    onCLose: (Boolean) -> Unit
) {
    StyledBottomSheet {
        // Both states are remembered inside the StyledBottomSheet content, so they survive
        // recomposition. They restart at WHAT_ISLAMIC_ACC and false whenever that content leaves
        // composition and returns, for example after the when above switches screens.
        val curScreen = remember { mutableStateOf(BottomSheetsIslamicToPlugScreens.WHAT_ISLAMIC_ACC) }
        val isGetNumOrderId = remember { mutableStateOf(false) }
        // The fixed 380 dp height keeps the sheet the same size whichever step curScreen shows,
        // unlike the other bodies, which use wrapContentHeight.
        Box(modifier = Modifier.fillMaxWidth().height(380.dp), contentAlignment = Alignment.TopStart) {
            // The MutableState objects are passed rather than their values, so the content can
            // both read and change the current step and the order-id flag.
            EnableIslamicOptionContent(
                list = listType.map { it.attributes.name },
                onSendSelect,
                onCLose,
                curScreen,
                isGetNumOrderId
                )
        }
    }
}
