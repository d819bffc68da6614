/*
 * Builds the account list screen in Compose. AccountListScreen collects two state flows from
 * AccountVm and wraps its content in a collapsing toolbar whose refresh action calls
 * vm.getAccountList. The tab list and tab height are remembered mutable holders handed to
 * accountListEffect whenever the collected list state changes, and their values feed
 * TabsWithPager. AccountTab, AccountRecord, BtnBlock and TradingEmptyView are reusable pieces:
 * clickable record rows that report an id, an open-account button framed by spacers, and a
 * fixed-height empty state, sized by the constants at the end.
 */
package com.valvonix.feature.account.presentation.new_account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.feature.account.R
import com.valvonix.resource.ui.theme.appBackground
import com.valvonix.resource.ui.theme.MainWhite as mainWhite
import com.valvonix.uikit.theme.dark10
import com.valvonix.uikit.theme.dark40
import com.valvonix.uikit.theme.label02
import com.valvonix.uikit.theme.label03
import com.valvonix.uikit.theme.mainDark
import com.valvonix.uikit.theme.paragraph01
import com.valvonix.uikit.theme.paragraph02
import com.valvonix.uikit.view.StyledButton
import com.valvonix.uikit.view.TabWithPagerModel
import com.valvonix.uikit.view.TabsWithPager
import com.valvonix.uikit.view.ViewWithCollapsingToolbar
import com.google.accompanist.systemuicontroller.SystemUiController
import timber.log.Timber

@Composable
fun AccountListScreen(
    vm: AccountVm,
    systemUiController: SystemUiController,
    onBack: () -> Unit
) {
    // This scope is tied to the composition, so work launched in it by TabsWithPager is cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Timber.e("AccountListScreen")

    // Reading .value of these State objects inside the composable subscribes it, so each new
    // emission from the view model triggers recomposition.
    val accountListUiState = vm.accountListUiState.collectAsState()
    val uiBaseState = vm.uiBaseState.collectAsState()

    // This call sits directly in the composable body, so it runs again on every recomposition, not
    // once per screen.
    systemUiController.setSystemBarsColor(
        color = appBackground
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("AccountListColumn")
    ) {
        val scrollState = rememberScrollState()
        val title = stringResource(R.string.account_list_screen_title)

        // Two loading signals reach the toolbar: isLoadingBar comes from the base state and
        // isRefreshing from the list state, while update starts a new fetch through the view
        // model.
        ViewWithCollapsingToolbar(
            headerName = title,
            scrollState = scrollState,
            onBack = onBack,
            isLoadingBar = uiBaseState.value.isLoading,
            backGroundColor = appBackground,
            titleColor = mainDark,
            update = { vm.getAccountList() },
            isRefreshing = accountListUiState.value.isRefreshing
        ) {
            val context = LocalContext.current
            // The tab height starts at 0, so the tabs are drawn zero dp tall until
            // accountListEffect writes a value; remember keeps both holders across recompositions
            // of this block.
            val tabHeight = remember { mutableStateOf(0) }
            val tabs = remember { mutableStateOf(listOf<TabWithPagerModel>()) }

            // The key is the whole list state value, so any change by equality cancels the running
            // effect and starts it again with the latest state.
            LaunchedEffect(accountListUiState.value) {
                accountListEffect(
                    accountListUiState = accountListUiState,
                    context = context,
                    vm = vm,
                    tabs = tabs,
                    tabHeight = tabHeight
                )
            }

            Column {
                Spacer(Modifier.height(24.dp))
                TabsWithPager(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 14.dp),
                    tabHeight = Modifier.height(tabHeight.value.dp),
                    coroutineScope = coroutineScope,
                    tabs = tabs.value
                )
            }
        }
    }
}

/**
 * ColumnScope receiver makes this callable only inside a Column; it places 24dp of space above and
 * below the open-account button.
 */
@Composable
fun ColumnScope.BtnBlock(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Spacer(modifier = Modifier.height(24.dp))
    StyledButton(
        text = stringResource(com.valvonix.R.string.open_account),
        onClick = onClick,
        modifier = modifier
    )
    Spacer(modifier = Modifier.height(24.dp))
}


/**
 * Draws the records top to bottom in list order, each reporting its id through onClick, then adds
 * the button block only when onClickBtn is non-null; an empty list with no callback leaves an
 * empty full-size box.
 */
@Composable
fun AccountTab(
    listAccountRecord: List<AccountRecordState>,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClickBtn: (() -> Unit)? = null
) {
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.TopStart)
        ) {
            listAccountRecord.forEach { record ->
                AccountRecord(record, onClick)
            }

            onClickBtn?.let { BtnBlock(it, Modifier.padding(start = 16.dp, end = 16.dp)) }
        }
    }
}

/**
 * A card with an onClick parameter needs the ExperimentalMaterialApi opt-in. Each row is a fixed
 * accountRecordMaxHeightDp (80dp) tall: the weighted Row takes what is left after the 1dp divider,
 * about 79dp, and its 12dp top and bottom padding leaves about 55dp for the 48dp icon.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColumnScope.AccountRecord(
    accountRecordState: AccountRecordState,
    onClick: (String) -> Unit
) {
    Card(
        onClick = { onClick(accountRecordState.id) },
        elevation = 0.dp,
        modifier = Modifier.height(accountRecordMaxHeightDp.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 12.dp)
                    .weight(1f)
            ) {
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .width(48.dp)
                        .align(Alignment.CenterVertically)
                        .background(accountRecordState.iconColor, RoundedCornerShape(48.dp))
                ) {
                    Text(
                        text = accountRecordState.iconText,
                        color = mainWhite,
                        style = label03,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 12.dp, top = 4.dp, bottom = 4.dp)
                        .weight(1f)
                ) {
                    Row {
                        Text(
                            text = accountRecordState.name,
                            modifier = Modifier.weight(1f),
                            style = label03
                        )
                        Text(
                            text = accountRecordState.balance,
                            style = label03
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = accountRecordState.accountNumber,
                        color = dark40,
                        style = paragraph02
                    )
                }
            }
            // This 1dp box draws a divider line under each record, inside the same horizontal
            // padding as the content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = dark10)
            )
        }
    }
}

/**
 * Shows a centred empty state inside a box of fixed tradingEmptyViewHeightDp height: an image, a
 * title, a subtitle and then the open-account button, which can be used here because the content
 * is a Column.
 */
@Composable
fun TradingEmptyView(
    onClickBtn: () -> Unit
) {
    Box(
        modifier = Modifier
            .height(tradingEmptyViewHeightDp.dp)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 16.dp, end = 16.dp)
        ) {
            Image(
                painter = painterResource(id = com.valvonix.R.drawable.ic_wallet_delete_cross),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.account_list_screen_empty_trading_title),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = label02
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.account_list_screen_empty_trading_subtitle),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = paragraph01
            )
            BtnBlock(onClickBtn)
        }
    }
}

/**
 * Used as the fixed Card height of every AccountRecord row.
 */
const val accountRecordMaxHeightDp = 80
const val btnBlockHeightDp = 104
/**
 * Fixed height of the TradingEmptyView box; its content is centred within it.
 */
const val tradingEmptyViewHeightDp = 454
