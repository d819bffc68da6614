/*
 * Builds the "More" tab in Jetpack Compose as a scrolling column of tappable cards inside a
 * Material scaffold with a top bar. Some cards always appear, and others appear only when
 * view-model flags, stored preferences or locale checks pass. Each entry is described by a
 * ServiceCardModel and drawn by ServiceCard, which runs the model's onClick in the coroutine scope
 * remembered by the outer Scaffold function. Most clicks hand a MoreNavigate value to the caller's
 * onNavigate, while the 2FA and gold-status cards first consult MoreViewVm, MainVM or MoreViewCa.
 * PromoBannerRallyIndonesiaCard puts a shared banner body in the same card frame, and a
 * parameterless function renders it with no scope or handler.
 */
package com.valvonix.feature.tabmore.ca.view.more

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.lightColors
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewModelScope
import com.valvonix.app.MainVM
import com.valvonix.feature.common.ca.domain.model.PromoBannerRallyIndonesiaModel
import com.valvonix.feature.common.presentation.tabmore.promo.rally.promoBannerRallyIndonesiaInner
import com.valvonix.feature.tabmore.R
import com.valvonix.resource.ui.theme.appBlack
import com.valvonix.resource.ui.theme.appGray3
import com.valvonix.resource.ui.theme.appGray4
import com.valvonix.resource.ui.theme.backgroundServiceCard
import com.valvonix.resource.ui.theme.backgroundTabMore
import com.valvonix.uikit.old.fontSfPro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Shares its name with Material's Scaffold, but the call inside resolves to Material's version
 * because the named arguments differ. It remembers scaffold state and one coroutine scope tied to
 * this composition, and passes that scope down so every card click launches in it and is cancelled
 * when the screen leaves composition.
 */
@ExperimentalMaterialApi
@Composable
fun Scaffold(
    vm: MoreViewVm,
    mainVm: MainVM,
    onNavigate:(MoreNavigate) -> Unit,
) {
    val state = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = { MoreViewTopBar(R.string.more) },
        scaffoldState = state,
        backgroundColor = backgroundTabMore,
    ) {
        ViewContent(it, scope, vm, mainVm, onNavigate)
    }
}

/**
 * Lays out the cards in a fixed order, so a maintainer who adds a card must place it here. Each
 * optional card brings its own 12dp spacer, which means a gap appears only when the card itself is
 * shown.
 */
@ExperimentalMaterialApi
@Composable
fun ViewContent(
    paddingValues: PaddingValues,
    scope: CoroutineScope,
    vm: MoreViewVm,
    mainVm: MainVM,
    onNavigate:(MoreNavigate) -> Unit,
) {
    // Only the background colour is overridden; every other colour comes from the default light
    // palette.
    MaterialTheme(
        colors = lightColors(
            background = backgroundTabMore,
        )
    ) {
        // The scroll modifier comes before the padding, so the 16dp inset scrolls together with
        // the content.
        Column(
            Modifier
                .verticalScroll(state = rememberScrollState())
                .padding(16.dp)
        ) {
            // The context is captured during composition because LocalContext.current cannot be
            // read inside the click lambda, which runs outside composition.
            val context = LocalContext.current
            ServiceCard(
                model = ServiceCardModel(
                    title = stringResource(com.valvonix.R.string.verification),
                    description = stringResource(R.string.card_profile_description),
                    iconResId = com.valvonix.R.drawable.ic_user,
                    onClick = {
                        onNavigate(MoreNavigate.ProfileNavigate)
                    }
                ),
                scope = scope,
            )
            // The 2FA entry exists only when the stored preference says so. This is a plain call
            // rather than an observed state, so the check runs again only when the column
            // recomposes for some other reason.
            if (vm.preferenceStorage.is2FAEnabled()) {
                Spacer(modifier = Modifier.height(12.dp))
                // The click reads the status value at tap time. PASS_EXPIRED turns 2FA back on,
                // AUTH routes to the 2FA flow, and any other status, including null, makes the tap
                // do nothing.
                ServiceCard(
                    model = ServiceCardModel(
                        title = stringResource(R.string.card_auth_2fa_title),
                        description = stringResource(R.string.card_auth_2fa_description),
                        iconResId = com.valvonix.R.drawable.ic_auth_2fa,
                        onClick = {
                            when (vm.status2FAValue.value) {
                                StatusEntity.TwoFA.Status.Action.PASS_EXPIRED -> {
                                    // The mainVm refresh call runs when this branch runs, and its
                                    // result is passed as an argument before change2FaEnabledState
                                    // starts.
                                    MoreViewCa().change2FaEnabledState(vm, true, context, mainVm.refreshCurrentTabAndAppAfter2FActivate(), onNavigate)
                                }
                                StatusEntity.TwoFA.Status.Action.AUTH -> {
                                    MoreViewCa().route2FA(vm, onNavigate)
                                }
                                else -> {}
                            }
                        },
                        iconInformerState = null,
                    ),
                    scope = scope,
                    // the card stays disabled until the 2FA status is known
                    enabled = vm.status2FAValue.observeAsState(null).value != null
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            ServiceCard(
                model = ServiceCardModel(
                    title = stringResource(R.string.card_trading_plan_title),
                    description = stringResource(R.string.card_trading_plan_description),
                    iconResId = com.valvonix.R.drawable.ic_trading_plan,
                    onClick = {
                        onNavigate(MoreNavigate.TradingPlanNavigate)
                    },
                ),
                scope = scope,
            )

            Spacer(modifier = Modifier.height(12.dp))
            // The informer LiveData drives the small dot drawn over this card's icon by
            // ServiceCard.
            ServiceCard(
                model = ServiceCardModel(
                    title = stringResource(R.string.card_update_app_title),
                    description = stringResource(R.string.card_update_app_description),
                    iconResId = com.valvonix.R.drawable.ic_update_app,
                    onClick = {
                        onNavigate(MoreNavigate.UpdateAppUrlNavigate)
                    },
                    iconInformerState = mainVm.isInfoMoreUpdateApp().observeAsState()
                ),
                scope = scope,
            )

            // Comparing with true hides the card while the LiveData still holds null before its
            // first value, and also when the value is false.
            if (vm.isShowYears15PromoRemoteLd.observeAsState().value == true) {
                Spacer(modifier = Modifier.height(12.dp))
                ServiceCard(
                    model = ServiceCardModel(
                        title = stringResource(R.string.promo_view_title_15_years),
                        description = stringResource(R.string.promo_view_description_15_years),
                        iconResId = com.valvonix.R.drawable.ic_medal,
                        onClick = {
                            onNavigate(MoreNavigate.Years15Navigate)
                        }
                    ),
                    scope = scope,
                )
            }

            // The flag is observed before the condition, so the composable call order stays the
            // same whatever the locale. The banner and card appear only when the stored locale
            // variant is "id" and the flag is true.
            val isShowRallyPromo = vm.isShowRallyPromoRemoteLd.observeAsState()
            if (vm.preferenceStorage.getLocal().variant == "id" && isShowRallyPromo.value == true) {
                Spacer(modifier = Modifier.height(12.dp))
                // The banner and the card after it both lead to RallyPromoNavigate, so this
                // section gives two entry points to one destination.
                PromoBannerRallyIndonesiaCard(
                    PromoBannerRallyIndonesiaModel(
                        stringResource(com.valvonix.R.string.promo_banner_title),
                        ""),
                    scope,
                    {
                        onNavigate(MoreNavigate.RallyPromoNavigate)
                    }
                )
                Spacer(modifier = Modifier.height(12.dp))
                ServiceCard(
                    model = ServiceCardModel(
                        title = stringResource(R.string.promo_view_title),
                        description = stringResource(R.string.promo_view_description),
                        iconResId = com.valvonix.R.drawable.ic_medal,
                        onClick = {
                            onNavigate(MoreNavigate.RallyPromoNavigate)
                        },
                    ),
                    scope = scope,
                )
            }

            // Starting with false keeps the card hidden until the flow emits true.
            if (vm.isShowBannerGoldStateOnMore.collectAsState(false).value == true) {
                Column {
                    Spacer(modifier = Modifier.height(12.dp))
                    ServiceCard(
                        model = ServiceCardModel(
                            title = stringResource(R.string.gold_status),
                            description = stringResource(com.valvonix.R.string.privileges_gold_status_clients),
                            iconResId = com.valvonix.R.drawable.ic_user_gold_state,
                            onClick = {
                                mainVm.viewModelScope.launch {
                                    // The lookup runs in mainVm's viewModelScope rather than the
                                    // screen scope, so it can finish after this screen leaves
                                    // composition. If the flow completes without a value,
                                    // firstOrNull gives null and no navigation happens.
                                    mainVm.coreRepository.goldState().firstOrNull()?.let {
                                        onNavigate(MoreNavigate.GoldState.LevelNavigate(it.level))
                                    }
                                }
                            },
                            iconInformerState = mainVm.isUserGoldStatePipeState().observeAsState()
                        ),
                        scope = scope,
                    )
                }
            }

            // Both conditions must hold: the remote flag, and the app's resolved "language" string
            // resource being "ru". The locale therefore follows the resource configuration, not
            // the stored preference used for the rally check.
            if (vm.promoNewComponentsCompetitionIsShowRemote.collectAsState(false).value == true &&
                stringResource(com.valvonix.R.string.language) == "ru"
            ) {
                Column {
                    Spacer(modifier = Modifier.height(12.dp))
                    ServiceCard(
                        model = ServiceCardModel(
                            title = stringResource(R.string.promo_banner_title_apples_in_snow_short),
                            description = stringResource(com.valvonix.R.string.promo_banner_sub_title_apples_in_snow),
                            iconResId = com.valvonix.R.drawable.ic_apples_in_snow,
                            onClick = {
                                onNavigate(MoreNavigate.ApplesInSnowContestNavigate)
                            },
                        ),
                        scope = scope,
                    )
                }
            }
        }
    }
}

/**
 * Draws one fixed-height 72dp card with an icon, title, description and trailing icon. With
 * enabled false the card ignores taps, and callers use this for the 2FA entry until its status is
 * known.
 */
@ExperimentalMaterialApi
@Composable
fun ServiceCard(
    model: ServiceCardModel,
    scope: CoroutineScope,
    enabled: Boolean = true,
) {
    Card(
        modifier = Modifier.height(72.dp),
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = backgroundServiceCard,
        elevation = 8.dp,
        onClick = { scope.launch {
            // The handler runs as a coroutine in the passed scope rather than directly in the
            // click callback, so it no longer runs once that scope is cancelled.
            model.onClick.invoke()
        }},
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Stacks the main icon with an optional dot at its top-end corner.
                Box(Modifier.align(Alignment.CenterVertically)) {
                    Image(
                        painter = painterResource(id = model.iconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                    )
                    // The dot shows only for a true value, so a null state holder, a null value or
                    // false all leave it hidden.
                    if (model.iconInformerState?.value == true) {
                        Image(
                            painter = painterResource(com.valvonix.R.drawable.ic_ellipse),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                        )
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
                // The weight makes the text column take all the width left after the icon and
                // spacer, which pushes the trailing icon to the card's end edge.
                Column(Modifier.weight(1f)) {
                    Text(
                        text = model.title,
                        color = appBlack,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontSfPro,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp,
                    )
                    Text(
                        text = model.description,
                        color = appGray4,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSfPro,
                        letterSpacing = 0.11.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = 14.32.sp,
                    )
                }
                // The trailing icon is centred vertically and tinted appGray3, with no content
                // description.
                Icon(
                    painter = painterResource(com.valvonix.R.drawable.ic_stroke),
                    null,
                    Modifier.align(Alignment.CenterVertically),
                    tint = appGray3,
                )
            }
        }
    }
}

/**
 * Uses the same card frame as ServiceCard but always enabled, with the body drawn by
 * promoBannerRallyIndonesiaInner. Both parameters are nullable: with a null scope a tap launches
 * nothing, and with a null onClick the launched coroutine does nothing.
 */
@ExperimentalMaterialApi
@Composable
fun PromoBannerRallyIndonesiaCard(
    model: PromoBannerRallyIndonesiaModel,
    scope: CoroutineScope?,
    onClick: (() -> Unit)?,
) {
    Card(
        modifier = Modifier.height(72.dp),
        enabled = true,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = backgroundServiceCard,
        elevation = 8.dp,
        onClick = { scope?.launch {
            onClick?.invoke()
        }},
    ) {
        promoBannerRallyIndonesiaInner(
            model = model
        )
    }
}

/**
 * Renders the banner card with a fixed two-line title and null scope and handler, so tapping it
 * has no effect.
 */
@ExperimentalMaterialApi
@Composable
fun testPromoBannerRallyIndonesiaCard() {
    PromoBannerRallyIndonesiaCard(
        PromoBannerRallyIndonesiaModel(
            "Menangkan Trading Rally\nIndonesia 2022",
            ""
        ),
        null,
        null,
    )
}
