package com.valvonix.more

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.attributes.data.local.repository.AllowedFeaturesRepository
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.presentation.ui.main.services.ServicesMenuVM
import com.valvonix.feature.tabmore.presentation.ui.tradingplan.TradingPlanScreenVM
import com.valvonix.signIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * The Services menu leads to the trading plan unless the user is restricted; the trading plan
 * checks its fields and computes the plan shown in its sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenusAndTradingPlanTest {
    private val setup = MoreStandInSetup()

    @Before
    fun start() = setup.start()

    @After
    fun stop() {
        runBlocking { AllowedFeaturesRepository().setFeatureFromServer(emptyList()) }
        setup.stop()
    }

    @Test
    fun servicesMenuOpensTradingPlan() = runBlocking {
        AllowedFeaturesRepository().setFeatureFromServer(emptyList())
        val items = ServicesMenuVM().uiStateFlow.first { !it.isSkeleton }.items
        items.first { it.testTag == "ServicesScreen.TradingPlanItem" }.onClick()
        setup.waitFor("the trading plan") { ComposeScreen.TradingPlanScreen in setup.navigated }
    }

    @Test
    fun restrictedUserGetsTheRestrictionSheet() = runBlocking {
        AllowedFeaturesRepository().setFeatureFromServer(listOf("REGISTRATION_SSO_ADD_REG"))
        val items = ServicesMenuVM().uiStateFlow.first { !it.isSkeleton }.items
        items.first { it.testTag == "ServicesScreen.TradingPlanItem" }.onClick()
        setup.waitFor("the restriction sheet") { ComposeBottomSheet.UserRestrictedBottomSheet in setup.navigated }
        assertFalse(ComposeScreen.TradingPlanScreen in setup.navigated)
    }

    @Test
    fun tradingPlanComputedIntoItsSheet() {
        val vm = TradingPlanScreenVM()
        vm.capitalValue.value = "10000"
        vm.profitabilityValue.value = "1000"
        vm.maxRiskValue.value = "2"
        vm.calcTradingPlanParams()
        vm.calculate()
        setup.waitFor("the plan sheet") { setup.navigated.any { it is ComposeBottomSheet.TradingPlanCalcBottomSheet } }
        val sheet = setup.navigated.filterIsInstance<ComposeBottomSheet.TradingPlanCalcBottomSheet>().single()
        // 1% of 10000 per 1 % risk... 2% risk is 200 a deal; 10 a point at 1 lot gives a 20 point stop, 40 point take
        assertEquals(listOf("200", "20", "40", "400", "6"),
            listOf(sheet.maxRiskPerDeal, sheet.stopLossLevel, sheet.takeProfitLevel, sheet.potentialProfit, sheet.dealsCount))

        vm.showTradingPlanInformation()
        setup.waitFor("the information sheet") { setup.navigated.any { it is ComposeBottomSheet.TradingPlanInformationBottomSheet } }
    }

    @Test
    fun tradingPlanFieldRules() {
        val vm = TradingPlanScreenVM()
        assertEquals(R.string.text_field_number_error_less_200, vm.checkVerificationCapital("150"))
        assertNull(vm.checkVerificationCapital("200,5"))
        assertEquals(listOf(R.string.text_field_number_error, R.string.text_field_number_error, null),
            listOf(vm.checkVerificationPercent("0"), vm.checkVerificationPercent("150"), vm.checkVerificationPercent("5")))
    }
}

/**
 * The trading plan in the started app, from the Services menu screen: a too-small capital shows the field's error,
 * good values compute the plan into its sheet, and the (i) shows the information sheet; each sheet's button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class TradingPlanJobTest : StandInTest() {
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun planAndInformationSheets() {
        signIn(BackendStandIn.addUser("${UUID.randomUUID()}@example.com", "secret12").email)
        val launcher = Launcher().start()
        // the Services menu screen, as the More screen's Services item opens it; its trading plan item
        CoordinatorInteractor().setNavigateObject(ComposeScreen.ServicesMenuScreen())
        launcher.await("the services menu") { string(R.string.card_trading_plan_title) in it }.click(string(R.string.card_trading_plan_title))
        launcher.await("the trading plan") { string(R.string.trading_plan_view_title) in it }
        launcher.type(0, "150").await("the capital error") { string(R.string.text_field_number_error_less_200) in it }
        launcher.type(0, "10000").type(1, "1000").type(2, "2").click(string(R.string.trading_plan_calc_btn))
        launcher.await("the plan") { string(R.string.trading_plan_btn_close) in it && "200" in it && "6" in it }
        launcher.click(string(R.string.trading_plan_btn_close)).await("the plan closed") { string(R.string.trading_plan_btn_close) !in it }
        // the bar's (i) is the last control before the description (the back arrow comes before it)
        val nodes = launcher.nodes()
        nodes.take(nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == string(R.string.trading_plan_description) } })
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        launcher.await("the information") { string(R.string.trading_plan_question_answer) in it }
        launcher.click(string(R.string.trading_bottom_sheet_question_btn)).await("the information closed") { string(R.string.trading_plan_question_answer) !in it }
    }
}
