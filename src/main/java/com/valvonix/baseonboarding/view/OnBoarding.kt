/*
 * Renders a story-style onboarding as a horizontal LazyRow with one page per OnboardingModel,
 * under an AnimTimer, with invisible tap layers drawn over it that handle presses, taps and the
 * left-edge strip. OnBoarding owns the shared state: the list state, the timer flags, the stored
 * layout coordinates and the current page's buttons. It passes the same state objects both to the
 * page content and to the gesture handlers. updateNewIndex and updateNewIndexPrevious do not
 * scroll past either end of the row; there they pass 1 or -1 to the page callback instead.
 * PrepareRow, PrepareButton and PrepareStaticBottom draw single parts of a page.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.baseonboarding.R
import com.valvonix.baseonboarding.model.ButtonStatic
import com.valvonix.baseonboarding.model.OnboardingItem
import com.valvonix.baseonboarding.model.OnboardingModel
import com.valvonix.uikit.theme.orangeColorBase
import com.valvonix.uikit.old.fontSfPro
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.LazyItemScope

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun OnBoarding(
    list: List<OnboardingModel>,
    setNextPage: (Int) -> Unit,
    pagerStateCurrentPage: Int = 0,
    isStoriesAnim: Boolean = true,
    scrollableStateParent: ScrollableState? = null,
    onClose: (() -> Unit)? = null,
    isShowCloseIcon: Boolean = true
) {
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    // Passed to the timer as timerIsHold, to the press handler and to OnBoardingTimerHold, so all
    // three read and write one flag.
    val isStartTimer = remember {
        mutableStateOf(true)
    }
    // Passed to AnimTimer as restartState and to both gesture handlers; the effect below sets it
    // to true.
    val isNeedRestoreTimer = remember {
        mutableStateOf(false)
    }
    // coordinatesInRow and buttonsList are handed to each page's content and to
    // ButtonClickHandler, which is how a tap reaches the layout data that the pages hold.
    val coordinatesInRow = remember {
        mutableStateOf<LayoutCoordinates?>(null)
    }
    // Filled by the effect on firstVisibleItemIndex with the current page's buttonStatic, or null
    // when the page has none.
    val staticButton = remember {
        mutableStateOf<ButtonStatic?>(null)
    }

    val buttonsList = remember {
        mutableStateOf<Map<Int, LayoutCoordinates>>(emptyMap())
    }
    val buttonsFromList = remember {
        mutableStateOf<List<OnboardingItem.Button>>(emptyList())
    }
    // Runs on the first composition as well, so the restart flag is already true before the
    // parent's page first changes.
    LaunchedEffect(pagerStateCurrentPage) {
        isNeedRestoreTimer.value = true
    }
    // Re-run whenever the first visible page changes. getOrNull gives null for an index outside
    // list, which leaves an empty button list and no static button. For example, on page 2 with
    // listData [Row, Button, Button], buttonsFromList holds those two buttons.
    LaunchedEffect(lazyListState.firstVisibleItemIndex) {
        val index = lazyListState.firstVisibleItemIndex
        buttonsFromList.value =
            list.getOrNull(index)?.listData?.filterIsInstance<OnboardingItem.Button>()
                ?: emptyList()
        staticButton.value = list.getOrNull(index)?.buttonStatic
    }

    // The job is started in the remembered composable scope rather than the effect's own scope. So
    // it is not cancelled when isStoriesAnim changes, and it lasts until OnBoarding leaves
    // composition.
    LaunchedEffect(isStoriesAnim){
        coroutineScope.launch {
            OnBoardingTimerHold(isStartTimer, isStoriesAnim)(this)
        }
    }
    // Children are drawn in order, so the tap layers and the close icon declared after the Column
    // lie over the pager.
    Box(
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .background(MaterialTheme.colors.background)
                .fillMaxSize()
        ) {

            Box(
                modifier = Modifier.padding(top = 8.dp)
            ) {
                // The timer gets the page count and the shared flags. Each call to
                // updateCurrentPage launches a new coroutine that runs OnBoardingIndexUpdate with
                // the list state, the list and setNextPage.
                AnimTimer(
                    count = list.size,
                    lazyListState = lazyListState,
                    timerIsHold = isStartTimer,
                    restartState = isNeedRestoreTimer,
                    updateCurrentPage = {
                        coroutineScope.launch {
                            OnBoardingIndexUpdate(lazyListState, list, setNextPage)(this)
                        }
                    },
                )
            }
            LazyRow(
                modifier = Modifier
                    .pointerInteropFilter(onTouchEvent = {
                        OnBoardingTouchIgnore(it)
                    })
                    .padding(top = 16.dp),
                state = lazyListState,
            ) {
                // One row item per model. onBoardingItemContent returns a function of the index,
                // which is called here for each page.
                items(list.size) { index ->
                    onBoardingItemContent(
                        list,
                        buttonsList,
                        coordinatesInRow,
                    )(index)
                }
            }
        }
        // Boxes the gesture handlers share, not remembered state, so every recomposition of
        // OnBoarding starts them again at -1 and false.
        val downTabTime = Ref.LongRef().apply { element = -1L }
        val isClickButton = Ref.BooleanRef()
        // A full-size layer over the pager. onPress fires on every touch down, and onTap fires
        // only after a release that was not cancelled, so both handlers can see the same
        // isClickButton box during one tap.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onPress = {
                            /*Обрабатываем нажатие*/
                            onBoardingPressGesture(
                                it,
                                downTabTime,
                                isStartTimer,
                                isClickButton,
                                lazyListState,
                                list,
                                setNextPage,
                                isNeedRestoreTimer
                            )
                        },
                        onTap = {
                            ButtonClickHandler(
                                isClickButton,
                                coordinatesInRow,
                                coroutineScope,
                                staticButton,
                                buttonsList,
                                buttonsFromList,
                            )(it)
                        }
                    )
                }
        )
        // A strip covering the left 20% of the width and the full height. Taps there go to
        // ScrollLaunchHandler with the list state, setNextPage and the restart flag.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.2f)
                .fillMaxHeight()
                .align(Alignment.CenterStart)
                .pointerInput(Unit) {
                    detectTapGestures {
                        ScrollLaunchHandler(
                            coroutineScope,
                            lazyListState,
                            setNextPage,
                            isNeedRestoreTimer
                        )(it)
                    }
                }
        )
        // The icon is shown only when an onClose callback exists and isShowCloseIcon is true.
        onClose?.let {
            if (isShowCloseIcon) {
                val closeIcon = painterResource(id = R.drawable.ic_close_with_padding)
                Image(
                    painter = closeIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 40.dp, end = 16.dp)
                        .width(25.dp)
                        .height(25.dp)
                        .clickable {
                            coroutineScope.launch {
                                // clickable's lambda takes no parameter, so it here is the
                                // non-null onClose from the enclosing let.
                                invokeOnClose(it)
                            }
                        },
                    colorFilter = ColorFilter.tint(Color.Gray)
                )
            }
        }
    }
}

/**
 * Draws one OnboardingItem.Row in one of two layouts: an elevated rounded card when isCard is set,
 * otherwise a plain row styled by the item's own font fields.
 */
@Composable
internal fun PrepareRow(itemRow: OnboardingItem.Row) {
    // The top gap is added only when the row has text; a row with a title only gets no paddingTop.
    itemRow.text?.let {
        Spacer(modifier = Modifier.height(itemRow.paddingTop))
    }
    if (itemRow.isCard) {
        Card(
            shape = RoundedCornerShape(15.dp),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 10.dp
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    itemRow.iconCard?.let {
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            modifier = Modifier
                                .width(itemRow.iconCardSize)
                                .height(itemRow.iconCardSize),
                            alignment = Alignment.Center,
                        )
                    }
                    // In the card this 16dp gap is always added, even when there is no icon. In
                    // the plain layout the gap appears only next to an icon.
                    Spacer(modifier = Modifier.width(16.dp))
                    Column() {
                        itemRow.title?.let {
                            /*--Заголовок*/
                            Text(
                                text = it, color = Color.Black,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontSfPro,
                                lineHeight = 28.sp,
                            )
                        }
                        // With a title present the text is a gray 12sp subtitle, and without one
                        // it is black 18sp. For example, title "Pay" with text "Fast" gives 24sp
                        // black "Pay" over 12sp gray "Fast".
                        itemRow.text?.let {
                            /*--Текст*/
                            Text(
                                text = it,
                                color = if (itemRow.title != null) Color.Gray else Color.Black,
                                fontSize = if (itemRow.title != null) 12.sp else 18.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontSfPro,
                                lineHeight = 24.sp,
                            )
                        }
                    }
                }
            }
        }
    } else {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The plain layout ignores iconCardSize and always draws the icon at 24dp.
                itemRow.iconCard?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp),
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                itemRow.text?.let {
                    /*--Текст*/
                    Text(
                        text = it,
                        color = Color.Black,
                        fontSize = itemRow.fontSize,
                        fontWeight = itemRow.fontWeight,
                        fontFamily = fontSfPro,
                        textAlign = itemRow.textAlign,
                        lineHeight = itemRow.fontHeight,
                    )
                }
            }
        }
    }
}

/**
 * Draws an in-page button in the orange base colour with white 16sp text; a press calls the item's
 * own onClick.
 */
@Composable
internal fun PrepareButton(
    item: OnboardingItem.Button,
    modifier: Modifier,
) {
    Button(
        onClick = {
            item.onClick()
        },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = orangeColorBase),
    ) {
        Text(
            text = item.text,
            color = Color.White,
            fontFamily = fontSfPro,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}


/**
 * Same look as PrepareButton, but with elevation set to 0dp; used for the page's ButtonStatic.
 */
@Composable
internal fun PrepareStaticBottom(
    item: ButtonStatic,
    modifier: Modifier
) {
    Button(
        onClick = {
            item.onClick()
        },
        modifier = modifier,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(backgroundColor = orangeColorBase)
    ) {
        Text(
            text = item.text,
            color = Color.White,
            fontFamily = fontSfPro,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Steps back one page. On the first page it calls setNexPage(-1) instead of scrolling; otherwise
 * it animates to the previous item, for example from index 3 to 2.
 */
internal suspend fun LazyListState.updateNewIndexPrevious(
    setNexPage: (Int) -> Unit
) {
    if (firstVisibleItemIndex == 0) {
        setNexPage(-1)
    } else {
        animateScrollToItem(
            index = firstVisibleItemIndex - 1
        )
    }
}

/**
 * Steps forward one page. On the last index it calls setNexPage(1) instead of scrolling; for
 * example, with maxSize 3, index 2 gives setNexPage(1) and index 1 scrolls to 2.
 */
internal suspend fun LazyListState.updateNewIndex(
    maxSize: Int,
    setNexPage: (Int) -> Unit
) {
    if (firstVisibleItemIndex == maxSize - 1) {
        setNexPage(1)
    } else {
        animateScrollToItem(
            index = firstVisibleItemIndex + 1
        )
    }
}

// List item that only adds 32dp of vertical space
private val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(32.dp))
}
