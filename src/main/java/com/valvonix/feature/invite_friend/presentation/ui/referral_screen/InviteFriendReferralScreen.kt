/*
 * Renders the invite-friend referral screen. The top holds a nav bar with a terms action, a card
 * with a partly highlighted title and an illustration, and a how-it-works row. Below that comes a
 * section chosen by the view model's referralState. InviteFriendReferralScreen creates the view
 * model, collects its uiState and passes each snapshot, together with the view model, to
 * InviteFriendReferralContent. That content only reads state fields and routes each user action
 * back to the view model: back, terms, how it works, code edits, focus, submit, deposit and trade.
 * Any visible change therefore arrives as a new state emission.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referral_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.old.basicBackground
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.input.Input
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.input.state.InputUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarActionText
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType
import com.valvonix.uikit.utils.Keyboard
import com.valvonix.uikit.utils.keyboardAsMutableState
import com.valvonix.uikit.utils.testTagAndId

import com.valvonix.feature.invite_friend.R
import androidx.compose.foundation.layout.height
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

@Composable
fun InviteFriendReferralScreen() {
    // The scope given to the view model is cancelled when this composable leaves composition.
    // remember keeps one view model instance across recompositions, but not across a configuration
    // change or a fresh entry into composition.
    val scope = rememberCoroutineScope()
    val vm = remember { InviteFriendReferralScreenVM(scope) }
    // No initial value is passed, so uiState has to be a StateFlow. Reading value here makes every
    // new emission recompose the content with the latest snapshot.
    val state = vm.uiState.collectAsState().value

    // System back and the nav bar arrow both call clickBack, so both leave the screen the same
    // way.
    ScreenContainer(
        onBack = { vm.clickBack() },
        backgroundColor = basicBackground
    ) {
        InviteFriendReferralContent(state = state, vm = vm)
    }
}

@Composable
private fun InviteFriendReferralContent(
    state: InvitedFriendReferralUiState,
    vm: InviteFriendReferralScreenVM
) {
    // This one scroll state is attached to the root column and also driven by the keyboard effect
    // below. Both must use the same instance for the auto-scroll to move the visible content.
    val scrollState = rememberScrollState()

    // ✅ Auto scroll when keyboard opens
    val keyboard by keyboardAsMutableState()
    // The effect restarts on every keyboard state change. On Opened it jumps to the bottom without
    // animation, so the code input and submit button stay above the keyboard. Closing the keyboard
    // does not scroll back.
    LaunchedEffect(keyboard) {
        if (keyboard == Keyboard.Opened) {
            scrollState.scrollTo(scrollState.maxValue)
        }
    }

    // fillMaxSize comes before verticalScroll, so the column keeps at least the screen height as
    // its minimum. The weighted spacers and the weighted column in the branches below share
    // whatever height is left over.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("InviteFriendReferralScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NavBar(
            iconState = NavBarIconState.Arrow(onClick = { vm.clickBack() }),
            titleState = NavBarTitleState.Texts(title = ""),
            content = {
                NavBarActionText(
                    text = stringResource(id = R.string.invite_friend_terms),
                    onClick = { vm.clickTerms() }
                )
            },
            backgroundColor = AppThemeParam.colors.backgroundPrimary
        )

        Spacer(modifier = Modifier.size(4.dp))

        Card(
            uiState = CardUiState(
                contentPadding = PaddingValues(horizontal = 16.dp),
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated
            ) {
                referralContent()
            }
        )

        // clickable is applied before padding, so the 16 dp padding belongs to the tap area that
        // opens the how-it-works sheet.
        Row(
            modifier = Modifier
                .clickable { vm.showBottomSheetHowItWorks() }
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.invite_friend_how_it_work_referal),
                color = AppThemeParam.colors.iconsSecondary,
                style = AppThemeParam.typography.callout
            )
            Spacer(modifier = Modifier.size(4.dp))
            Image(
                painter = painterResource(R.drawable.ic_ds_question),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppThemeParam.colors.iconsSecondary)
            )
        }

        // The section under the how-it-works row depends on referralState. While it is null, which
        // is the UI state default, nothing is drawn there.
        when (state.referralState) {
            // VERIFY_CODE and BONUS_PROCESSING only show a message between two equal weighted
            // spacers, which centres it in the spare height. Neither offers an action.
            ReferralState.VERIFY_CODE -> {

                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = stringResource(id = R.string.invite_friend_referral_verify_code),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.title3SemiBold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.weight(1f))

            }

            ReferralState.BONUS_PROCESSING -> {

                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = stringResource(id = R.string.invite_friend_referral_bonus_processed),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.title3SemiBold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.weight(1f))
            }

            // A single weighted spacer takes the spare height above the deposit button, pushing
            // the button below the gap.
            ReferralState.GO_DEPOSIT -> {

                Spacer(modifier = Modifier.weight(1f))

                Button(
                    buttonStateUI = ButtonStateUI(
                        text = stringResource(id = R.string.invite_friend_button_deposit),
                        onClick = { vm.clickDeposit() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT
                    )
                )
            }

            // The weighted inner column takes the spare height and centres its two texts
            // vertically. The trade button follows directly underneath.
            ReferralState.GO_TRADE -> {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.invite_friend_title_bonus_received),
                        color = AppThemeParam.colors.textHeadline,
                        style = AppThemeParam.typography.title3SemiBold,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.size(12.dp))

                    Text(
                        text = stringResource(id = R.string.invite_friend_text_code_entered),
                        color = AppThemeParam.colors.textSecondary,
                        style = AppThemeParam.typography.body,
                        textAlign = TextAlign.Center
                    )
                }

                Button(
                    buttonStateUI = ButtonStateUI(
                        text = stringResource(id = R.string.invite_friend_referral_btn_trade_now),
                        onClick = { vm.clickTrade() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT
                    )
                )
            }

            // Error styling depends only on error: a null or blank message leaves the field
            // unstyled. Editing is blocked whenever isInputCodeEnabled is false.
            ReferralState.INPUT_CODE -> {

                Input(
                    uiState = InputUiState.InputText(
                        contentPadding = PaddingValues(16.dp),
                        value = state.textCode,
                        onValueChange = { vm.updateTextCode(it) },
                        placeholder = stringResource(R.string.invite_friend_enter_code),
                        supportingText = state.error,
                        keyboardActions = KeyboardActions(),
                        size = InputSize.XL,
                        isError = !state.error.isNullOrBlank(),
                        enabled = state.isInputCodeEnabled,
                        onFocusChange = {
                            vm.onFocusChange(it)
                        }
                    )
                )

                Spacer(modifier = Modifier.weight(1f))

                // The submit button's state comes straight from btnState, which defaults to
                // DISABLE. Submission therefore stays disabled until the view model emits a
                // different state.
                Button(
                    buttonStateUI = ButtonStateUI(
                        text = stringResource(id = R.string.invite_friend_button_submit),
                        onClick = { vm.sendCode() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = state.btnState
                    )
                )
            }

            // Two equal weighted spacers centre the spinner in the spare height while the view
            // model is busy.
            ReferralState.LOADING -> {

                Spacer(modifier = Modifier.weight(1f))

                Spinner(
                    spinnerStateUI = SpinnerStateUI(
                        size = SpinnerSize.XXL,
                        type = SpinnerType.BUTTON_OUTLINE
                    )
                )

                Spacer(modifier = Modifier.weight(1f))
            }

            null -> {}
        }
    }
}

/**
 * Draws the card body: a centred title with one part coloured as a link, the illustration and a
 * hint line. It takes no parameters and reads only resources and theme values.
 */
@Composable
fun referralContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title resource is formatted with the highlight string as its argument, then searched
        // for that string to find the range to recolour. indexOf returns the first match. For
        // example, fullText "Get a bonus, bonus!" with highlight "bonus" gives start 6 and end 11.
        val title = buildAnnotatedString {
            val highlightText = stringResource(R.string.invite_friend_referral_title_highlight)
            val fullText = stringResource(R.string.invite_friend_referral_title, highlightText)
            val startIndex = fullText.indexOf(highlightText)
            val endIndex = startIndex + highlightText.length

            // The headline colour is applied to the whole title first. The link annotation added
            // afterwards overrides it with accentBranded only from start up to, but not including,
            // end.
            withStyle(SpanStyle(color = AppThemeParam.colors.textHeadline)) {
                append(fullText)
            }

            addLink(
                clickable = LinkAnnotation.Clickable(
                    tag = "",
                    styles = TextLinkStyles(
                        style = SpanStyle(color = AppThemeParam.colors.accentBranded),
                    ),
                    linkInteractionListener = null,
                ),
                start = startIndex,
                end = endIndex,
            )
        }

        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.title3SemiBold,
        )

        Spacer(modifier = Modifier.height(6.dp))

        Image(
            modifier = Modifier.size(width = 192.dp, height = 156.dp),
            painter = painterResource(id = R.drawable.invite_friend_main),
            contentDescription = "",
        )

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = stringResource(R.string.invite_friend_simply_enter_code),
            color = AppThemeParam.colors.textHeadline,
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.callout,
        )
    }
}
