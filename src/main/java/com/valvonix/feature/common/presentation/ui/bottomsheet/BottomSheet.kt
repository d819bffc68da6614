/*
 * Shows a modal bottom sheet whose body comes from a StateFlow of composable lambdas. The sheet is
 * shown while the flow holds a lambda and is hidden when the flow turns null. Each lambda receives
 * a close action that hides the sheet and then reports this sheet's BottomSheetScreen through
 * onClose. Swiping a closable sheet away reports it the same way. Host lifecycle events are
 * forwarded to an optional listener. A separate composable draws a fixed layout inside
 * StyledBottomSheet: an optional centered icon, a title and one button, with a sample call using
 * it.
 */
package com.valvonix.feature.common.presentation.ui.bottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.valvonix.domain.coordinator.BottomSheetScreen
import com.valvonix.feature.common.R
import com.valvonix.feature.common.presentation.ui.app_theme_container.AppThemeContainer
import com.valvonix.uikit.theme.appBlack
import com.valvonix.uikit.theme.appBlack3
import com.valvonix.uikit.theme.appGray7
import com.valvonix.uikit.theme.appWhite
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.utils.OnLifecycleEvent
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.StyledBottomSheet
import com.valvonix.uikit.view.StyledButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * isClosable gates swipe closing through the sheet state and is also passed into the sheet's
 * properties.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetLayout(
    content: StateFlow<(@Composable (() -> Unit) -> Unit)?>,
    onLifecycleEvent: ((event: Lifecycle.Event) -> Unit)?,
    bottomSheetScreenName: BottomSheetScreen,
    onClose: (BottomSheetScreen) -> Unit,
    isClosable: Boolean = true
) {

    val scope = rememberCoroutineScope()
    // Holds the latest lambda from the flow, or null, and recomposes on every emission.
    val bottomSheetScreen = content.collectAsState().value
    // A local flag separate from the flow value, so the sheet can be hidden by a dismiss request
    // without the flow changing.
    val showBottomSheet = remember {
        mutableStateOf(false)
    }

    // Closing by swipe is allowed only for closable sheets; the callback fires after the hide animation
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) {
        // Only a Hidden request on a closable sheet that has content schedules onClose; any other
        // target value does nothing here.
        if (isClosable) {
            if (bottomSheetScreen != null) {
                when (it) {
                    SheetValue.Hidden -> {
                        scope.launch {
                            // onClose runs 400 ms after the Hidden request is approved, from a
                            // coroutine, so this callback returns at once.
                            delay(400)
                            onClose(bottomSheetScreenName)
                        }
                    }

                    else -> {

                    }
                }
            }
        }
        // The result approves or refuses the requested value; when isClosable is false, it is
        // refused whatever the target.
        isClosable
    }
    // This effect is keyed on the lambda itself, so re-emitting the same lambda does not run it
    // again. On null, hide() suspends until its animation ends, and only then is the flag cleared.
    LaunchedEffect(key1 = bottomSheetScreen) {
        if (bottomSheetScreen == null) {
            sheetState.hide()
            showBottomSheet.value = false
        } else {
            showBottomSheet.value = true
        }
    }

    // A null listener makes each event a no-op.
    OnLifecycleEvent { _, event ->
        onLifecycleEvent?.invoke(event)
    }

    // Both conditions are needed. onDismissRequest can clear the flag while the flow still holds
    // the same lambda, and then the sheet stays gone until a different lambda is emitted.
    if (showBottomSheet.value && bottomSheetScreen != null) {
        AppThemeContainer {
            // A dismiss request only clears the local flag and does not call onClose.
            ModalBottomSheet(
                onDismissRequest = {
                    showBottomSheet.value = false
                },
                modifier = Modifier.testTagAndId("modalBottomSheetCompose"),
                sheetState = sheetState,
                shape = RoundedCornerShape(16.dp, 16.dp),
                containerColor = AppThemeParam.colors.backgroundPrimaryElevated,
                properties = ModalBottomSheetProperties(isClosable)
            ) {
                Box(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .testTagAndId("modalBottomSheetComposeContent"),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The close action passed to the content hides the sheet and then calls
                    // onClose with no delay, because hide() returns only after its animation.
                    bottomSheetScreen?.invoke {
                        scope.launch {
                            sheetState.hide()
                            onClose(bottomSheetScreenName)
                        }
                    }
                }
            }
        }
    }
}

/**
 * A sample using the success icon with an empty button action.
 */
@Composable
fun testBottomSheetSuccess() {
    BottomSheetWithIcon(
        title = "Двойная аутентификация подключена",
        btnTitle = "Хорошо, спасибо",
        iconRes = R.drawable.ic_success,
        btnAction = {
        }
    )
}

/**
 * When iconRes is null, the image is skipped but both spacers remain, so the title sits 31 + 24 =
 * 55 dp below the top of the column.
 */
@Composable
fun BottomSheetWithIcon(
    title: String,
    btnTitle: String,
    @DrawableRes iconRes: Int? = null,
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
            Spacer(modifier = Modifier.height(31.dp))
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    contentScale = ContentScale.FillWidth,
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = title,
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                color = appBlack,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.height(32.dp))
            StyledButton(
                title = btnTitle,
                action = { btnAction() },
                isEnabled = true,
                textColor = appWhite,
                disabledTextColor = appWhite,
                backgroundColor = appBlack3,
                disabledBackgroundColor = appGray7,
                borderColor = appGray7,
            )
        }
    }
}
