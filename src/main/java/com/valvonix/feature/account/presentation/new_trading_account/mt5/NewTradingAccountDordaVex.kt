/*
 * Renders a full-screen page with a titled top bar and close button, a centred description, a
 * card, and a full-width button held near the bottom, and sets the system bar colours around it.
 * The main composable builds a view model from the login and password and sends both the close
 * button and the bottom button to it. Three top-level composable lambdas hold reusable pieces: a
 * cross icon, a two-row label and value body, and a list of steps that nests that body inside a
 * card between its second and third entries.
 */
package com.valvonix.feature.account.presentation.new_trading_account.mt5

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.account.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextAlign
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId
import com.google.accompanist.systemuicontroller.rememberSystemUiController

// Close icon shown in the screen's top bar.
internal val crossIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_ds_cross),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = AppThemeParam.colors.controlsSecondaryActive
    )
}

// Card body with the MT5 login and password labels and their values.
internal val loginCardContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The left column holds the two labels. Each label is fixed at 22dp tall, and the 12dp gap
        // between them matches the gap between the value boxes, so each label sits beside its
        // value.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.created_account_mt5_login),
                color = AppThemeParam.colors.textHeadline,
                modifier = Modifier.height(22.dp),
                style = AppThemeParam.typography.callout,
            )
            Spacer(Modifier.size(12.dp))
            Text(
                text = stringResource(R.string.created_account_mt5_password),
                color = AppThemeParam.colors.textHeadline,
                modifier = Modifier.height(22.dp),
                style = AppThemeParam.typography.callout,
            )
        }
        // A 32dp gap separates the labels from the values. The value column then takes the rest of
        // the row's width because its boxes use fillMaxWidth.
        Spacer(Modifier.size(32.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Order matters here: border comes before padding, so the 1dp outline is drawn at the
            // box's outer edge and the padding insets the text inside it. The box is 23dp tall
            // (21dp of text plus 1dp top and 1dp bottom padding), and the border draws within that
            // area without adding to its size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = AppThemeParam.colors.controlsInactive,
                    ).padding(
                        start = 6.dp,
                        top = 1.dp,
                        end = 0.dp,
                        bottom = 1.dp,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The text fills the box's width, so the 6dp start padding is its only inset. This
                // keeps the value left-aligned even though the box centres its content.
                Text(
                    text = stringResource(R.string.created_account_mt5_login_value),
                    color = AppThemeParam.colors.textHeadline,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(21.dp),
                    style = AppThemeParam.typography.callout,
                )
            }
            // This uses the same 12dp gap as the label column, which keeps the second value level
            // with the second label.
            Spacer(Modifier.size(12.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = AppThemeParam.colors.controlsInactive,
                    ).padding(
                        start = 6.dp,
                        top = 1.dp,
                        end = 0.dp,
                        bottom = 1.dp,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // This is the same outlined box as the login value, but the text uses the
                // secondary colour, which sets it apart from the headline-coloured login value.
                Text(
                    text = stringResource(R.string.created_account_mt5_enter_password),
                    color = AppThemeParam.colors.textSecondary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(21.dp),
                    style = AppThemeParam.typography.callout,
                )
            }
        }
    }
}

// List of next steps, with the credentials card between step two and step three.
internal val whatsNextStepsContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 8.dp,
                vertical = 16.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each step text adds 16dp horizontal and 10dp vertical padding on top of the column's own
        // 8dp horizontal padding, so step text starts 24dp from the column's outer edge.
        Text(
            text = stringResource(R.string.whats_next_step_one),
            color = AppThemeParam.colors.textHeadline,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp,
                ),
            style = AppThemeParam.typography.callout,
        )
        // There is a fixed 8dp gap between steps one and two. No spacer follows step two, so the
        // card sits right below that text's 10dp bottom padding.
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(R.string.whats_next_step_two),
            color = AppThemeParam.colors.textHeadline,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp,
                ),
            style = AppThemeParam.typography.callout,
        )
        // PaddingValues(16.dp, 0.dp) means horizontal then vertical, so the card body gets 16dp on
        // each side and none above or below. The body's own 16dp vertical padding supplies the
        // vertical space.
        Card(
            CardUiState(
                contentPadding = PaddingValues(16.dp, 0.dp),
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                content = loginCardContent,
            )
        )
        // An 8dp gap separates the card from step three.
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(R.string.whats_next_step_tree),
            color = AppThemeParam.colors.textHeadline,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp,
                ),
            style = AppThemeParam.typography.callout,
        )
    }
}

/**
 * This is the screen's entry point. It takes the top bar title, plus the login and password that
 * are passed only to the view model.
 */
@Composable
fun NewTradingAccountDordaVex(title: String, login: Int, password: String) {

    // remember has no keys, so the view model is built from the first login and password this call
    // receives. Later recompositions with different values keep the same instance until the
    // composable leaves the composition.
    val vm = remember { NewTradingAccountDordaVexVM(login, password) }

    // The controller is remembered, so the same instance is reused across recompositions.
    val systemUiController = rememberSystemUiController()

    val appTheme = AppThemeParam

    // These calls run on every recomposition, not inside an effect. The status bar takes the
    // inverted colour with light icons to match the outer column behind it, and the navigation bar
    // takes the primary content colour with dark icons.
    systemUiController.apply {
        setStatusBarColor(color = appTheme.colors.backgroundInverted, darkIcons = false)
        setNavigationBarColor(color = appTheme.colors.backgroundPrimary, darkIcons = true)
    }

    // Zero contentWindowInsets stop the Scaffold from padding for system bars itself. With no top
    // or bottom bar, innerPaddings are zero, so the column handles the bars through
    // systemBarsPadding, and imePadding on the Scaffold lifts the content above the keyboard.
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        containerColor = AppThemeParam.colors.backgroundPrimary,
        modifier = Modifier.imePadding()
    ) { innerPaddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPaddings)
                .consumeWindowInsets(innerPaddings)
                .systemBarsPadding()
                .background(AppThemeParam.colors.backgroundInverted)
                .testTagAndId("NewTradingAccountMt5Screen"),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The bar uses the primary colour with rounded top corners, drawn over the outer
            // column's inverted background. The inverted colour shows in the corners, so the
            // content looks like a sheet. The click lambda is remembered per vm, so the IconButton
            // gets the same instance across recompositions.
            NavBar(
                iconState = NavBarIconState.None,
                titleState = NavBarTitleState.Texts(title, textAlign = TextAlign.Center),
                content = {
                    IconButton(
                        onClick = remember(vm) { { vm.close() } }
                    ) {
                        // Because contentDescription is null, accessibility services read no label
                        // for this icon.
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                },
                backgroundColor = AppThemeParam.colors.backgroundPrimary,
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            // This column fills the area under the bar with the primary colour. The horizontal
            // padding comes after the background, so the colour spans the full width while the
            // children are inset 16dp.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppThemeParam.colors.backgroundPrimary)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // The description is centred, and its 10dp padding on every side adds to the
                // column's 16dp horizontal padding, for 26dp from each edge.
                Text(
                    text = stringResource(id = R.string.alert_register_title_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    color = AppThemeParam.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppThemeParam.typography.subhead
                )
                Spacer(modifier = Modifier.size(4.dp))
                Card(
                    uiState = CardUiState(
                        content = { },
                        backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated
                    )
                )
                // Inside a Column, weight(1f) gives this spacer all the height left after the
                // fixed children, which pushes the button toward the bottom. Because nothing
                // scrolls, on a short screen the spacer shrinks toward zero.
                Spacer(Modifier.weight(1f))
                // onClick is remembered with vm as its key, so the button gets a stable lambda
                // that changes only if the view model instance changes.
                Button(
                    ButtonStateUI(
                        text = stringResource(id = R.string.go_to_platform),
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT,
                        onClick = remember(vm) { { vm.clickToPlatform() } }
                    )
                )
                // A fixed 58dp gap keeps the button clear of the bottom edge of the content
                // column.
                Spacer(modifier = Modifier.size(58.dp))
            }
        }
    }
}
