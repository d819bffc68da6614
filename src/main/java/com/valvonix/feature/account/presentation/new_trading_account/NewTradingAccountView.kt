/*
 * Runs the screen for opening a new trading account: the user picks a platform with a radio group,
 * then an account type, currency, leverage, order execution and, where offered, netting, and taps
 * create. Each choice lives in a LiveData on the view model; this fragment observes those values
 * and redraws the matching text rows and the parameter summary. Setting the account type also
 * changes other values: it fixes the order execution, and it forces or clears BTC and the 1:100
 * leverage. Changing the platform resets everything to the defaults set in setDefaultValues.
 * Creation is sent to the view model, and its callback either opens the new account or, for MT4,
 * copies the credentials and opens a follow-up dialog.
 */
package com.valvonix.feature.account.presentation.new_trading_account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.data.trading_create.Currency
import com.valvonix.data.trading_create.OrderExecution
import com.valvonix.data.trading_create.TradingAccountType
import com.valvonix.feature.account.AccountGraphDirections
import com.valvonix.feature.account.databinding.ViewNewTradingAccountBinding
import com.valvonix.feature.account.di.injectDependencies
import com.valvonix.feature.common.ca.data.server.request.TradingPlatform
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.commonview.BottomSheetCustom
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewTradingAccountView : BaseFragment(com.valvonix.feature.account.R.layout.view_new_trading_account) {

    override val vm: NewTradingAccountVM by viewModel()
    override val isShowBottomBar: Boolean = false
    private var _binding: ViewNewTradingAccountBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout or after onDestroyView has
     * cleared it, so only use it while the view exists.
     */
    private val binding get() = _binding!!

    // ECN accounts are offered a reduced set of leverage values
    private var isLimitedLeverage = false

    init {
        // Runs at construction, before the lazy vm delegate is first read, so the view model's
        // dependencies are registered by the time Koin resolves it.
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is discarded and replaced by the binding root; the non-null assertion
        // still throws if the base class returns null.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewNewTradingAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Listeners and observers are attached before setDefaultValues writes the initial LiveData
     * values, so those writes reach the observers and fill the rows.
     */
    private fun setup() {
        setupListeners()
        setupViews()
        setDefaultValues()
    }

    private fun setupListeners() {

        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            navController.popBackStack()
        }

        binding.btnCreateDemoAccount.setOnClickListener {
            vm.onFirebaseEvent(AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_NEW_TRADING_ACCOUNT_CREATE_ACCOUNT)

            // The netting flag comes straight from the switch, which the isNettingCurrency
            // observer forces off whenever the switch is hidden.
            vm.createTradingAccount(
                isNetting = binding.switchNetting.isChecked,
                isSelectPlatformMt5 = isSelectPlatformMt5,
                language = resources.getString(R.string.language)
            ) {
                // The platform is read from the radio group again when the callback runs, not
                // captured at click time. selectPlatform returns only MT_4 or MT_5, so exactly one
                // branch runs.
                if (isSelectPlatformMt5) {
                    navController.popBackStack()
                    navController.navigate(
                        AccountGraphDirections.actionGlobalToAccountsContainerView(
                            it.data.attributes.id
                        )
                    )
                } else if (isSelectPlatformMt4) {
                    // If the service is not a ClipboardManager the copy is skipped, but the toast
                    // below is still shown.
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    // Login and password go on two lines of one plain-text clip, e.g.
                    // "123456\nsecret".
                    val clip = ClipData.newPlainText(
                        "Login, Pass",
                        "${it.data.attributes.login}\n${it.data.attributes.password}"
                    )
                    clipboard?.setPrimaryClip(clip)
                    Toast.makeText(
                        requireContext(),
                        "${getString(R.string.copy_account)} Login, Pass",
                        Toast.LENGTH_LONG
                    ).show()
                    navController.popBackStack()
                    navController.navigate(
                        AccountGraphDirections.actionGlobalToDialogStoriesMt4(
                            login = it.data.attributes.login.toString(),
                            isOnClickSwitch = true,
                            id = it.data.attributes.id
                        )
                    )
                }
            }

        }

        binding.btnDescriptionNetting.setOnClickListener {
            vm.onFirebaseEvent(AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_NEW_TRADING_ACCOUNT_DESCR_NETTING)
            showDescriptionNetting()
        }

        // Hides the order-execution row for None, which the account-type observer posts on MT5. It
        // refreshes the summary because its order-type label depends on this value.
        observe(vm.orderExecution) {
            if (it != null) {
                binding.orderExecutionRl.toggleVisibility(it != OrderExecution.None)
                if (it != OrderExecution.None) {
                    binding.orderExecutionTILText.setText(it.label)
                }
                vm.accountType.value?.let { type ->
                    setParamScoreHint(type)
                }
            }
        }

        observe(vm.currency) {
            if (it != null) {
                binding.currencyAccountText.setText(it.name)
            }
        }

        // Posts to orderExecution, currency and leverage are applied later on the main thread. The
        // summary built at the end of this block therefore still sees the old order execution
        // until the orderExecution observer runs again.
        observe(vm.accountType) {
            if (it != null) {

                isLimitedLeverage = it == TradingAccountType.ECN

                binding.accountTypeText.setText(it.description)
                // Order execution can be edited only on MT4 with a STANDARD account; every other
                // combination gets a fixed value below.
                binding.orderExecutionTILText.isEnabled = (isSelectPlatformMt4 && it == TradingAccountType.STANDARD)

                //set order type
                if (isSelectPlatformMt4 && it == TradingAccountType.FIXED)
                    // MT4 FIXED is Instant, every other MT4 type is Market, and MT5 always gets
                    // None, which hides the row.
                    vm.orderExecution.postValue(OrderExecution.Instant)
                else if (isSelectPlatformMt4)
                    vm.orderExecution.postValue(OrderExecution.Market)
                else
                    vm.orderExecution.postValue(OrderExecution.None)

                when (it) {
                    // Crypto accounts are locked to BTC, with the currency picker disabled and
                    // leverage set to 100.
                    TradingAccountType.CRYPTO -> {
                        binding.currencyAccountText.setText(Currency.BTC.name)
                        binding.currencyAccountText.isEnabled = false
                        vm.currency.postValue(Currency.BTC)
                        vm.leverage.postValue(100)
                    }
                    else -> {
                        binding.currencyAccountText.isEnabled = true
                        // Leaving CRYPTO resets a leftover BTC to USD. For example, CRYPTO then
                        // STANDARD gives USD, while a currency chosen earlier that is not BTC is
                        // kept.
                        if (vm.currency.value == Currency.BTC) {
                            vm.currency.postValue(Currency.USD)
                        }
                    }
                }

                setParamScoreHint(it)
            }
        }

        observe(vm.leverage) {
            if (it != null) {
                binding.leverageAccountText.setText("1:$it")
            }
        }

        // The LiveData comes from a method called once here. When netting is not offered the
        // switch is hidden and unchecked, so a hidden switch never sends isNetting = true.
        observe(vm.isNettingCurrency()) {
            if (it != null) {
                binding.switchContainer.toggleVisibility(it)
                if(!it){
                    binding.switchNetting.isChecked = false
                }
            }
        }

        binding.accountTypeText.setOnClickListener {
            // The list depends on the platform, and the same platform is passed back so the view
            // model can map the chosen position to the same list.
            val data = NewTradingAccountVM.getAccountTypes(selectPlatform).map {
                it.description
            }
            showAlertDialog(adapter = createStringArrayAdapter(data)) { pos ->
                vm.setCurrentAccountType(pos, selectPlatform)
            }
        }

        binding.orderExecutionTILText.setOnClickListener {
            val type = vm.accountType.value
            // Nothing opens when there is no account type or when the view model returns no
            // executions for it.
            val data = NewTradingAccountVM.getOrderExecutions(type)?.map {
                it.label
            }
            if (data != null) {
                val adapter = createStringArrayAdapter(data)
                if (type != null) {
                    showAlertDialog(adapter) { pos ->
                        vm.setOrderExecution(pos, selectPlatform, type)
                    }
                }
            }
        }

        binding.currencyAccountText.setOnClickListener {
            // Currencies are listed by account type, and a null type is passed through unchanged.
            val data = NewTradingAccountVM.getCurrencies(vm.accountType.value).map {
                it.name
            }
            showAlertDialog(adapter = createStringArrayAdapter(data)) { pos ->
                vm.setCurrentCurrency(pos, selectPlatform)
            }
        }

        binding.leverageAccountText.setOnClickListener {
            // The same isLimitedLeverage flag builds the labels and resolves the chosen position,
            // so the index refers to the same list, e.g. "1:500".
            val data = vm.getLeveragesItems(isLimitedLeverage).map {
                "1:$it"
            }
            showAlertDialog(adapter = (createStringArrayAdapter(data))) { pos ->
                vm.setCurrentLeverage(pos, isLimitedLeverage)
            }
        }

        // Any platform change resets every selection to the defaults.
        binding.radioGroupPlatform.setOnCheckedChangeListener { _, _ ->
            updateViewStateData()
        }
    }

    /**
     * On MT5 the generic label is always used; on MT4 only Instant gets its own label.
     */
    private fun orderExecutionLabel(): String {
        return if (isSelectPlatformMt5) {
            getString(R.string.account_param_order_type_value)
        } else {
            if (vm.orderExecution.value == OrderExecution.Instant) {
                getString(R.string.account_param_order_type_value_instant)
            } else {
                getString(R.string.account_param_order_type_value)
            }
        }
    }

    /**
     * Fills the platform, order type, spread and initial deposit rows for the given type. Every
     * listed type takes its platform label from the current radio selection. Any type not matched
     * here shows the same literal placeholder text in all four rows.
     */
    private fun setParamScoreHint(accountType: TradingAccountType) {
        when (accountType) {
            TradingAccountType.STANDARD -> {
                binding.accountPlatform.setText(
                    if (isSelectPlatformMt5) getString(R.string.account_param_platform_value) else getString(
                        R.string.metatrader4
                    )
                )
                binding.accountOrderType.setText(orderExecutionLabel())
                binding.accountSpread.setText(getString(R.string.account_param_spread_value_standard))
                binding.accountInitialDeposit.setText(getString(R.string.account_param_initial_deposit_value_standard))
            }

            TradingAccountType.FIXED -> {
                binding.accountPlatform.setText(
                    if (selectPlatform == TradingPlatform.MT_5) getString(R.string.account_param_platform_value) else getString(
                        R.string.metatrader4
                    )
                )
                binding.accountOrderType.setText(orderExecutionLabel())
                binding.accountSpread.setText(getString(R.string.account_param_spread_value_fixed))
                binding.accountInitialDeposit.setText(getString(R.string.account_param_initial_deposit_value_fixed))
            }

            TradingAccountType.ECN -> {
                binding.accountPlatform.setText(
                    if (selectPlatform == TradingPlatform.MT_5) getString(R.string.account_param_platform_value) else getString(
                        R.string.metatrader4
                    )
                )
                binding.accountOrderType.setText(orderExecutionLabel())
                binding.accountSpread.setText(getString(R.string.account_param_spread_value_ecn))
                binding.accountInitialDeposit.setText(getString(R.string.account_param_initial_deposit_value_ecn))
            }

            TradingAccountType.CRYPTO -> {
                binding.accountPlatform.setText(
                    if (selectPlatform == TradingPlatform.MT_5) getString(R.string.account_param_platform_value) else getString(
                        R.string.metatrader4
                    )
                )
                binding.accountOrderType.setText(orderExecutionLabel())
                binding.accountSpread.setText(getString(R.string.account_param_spread_value_standard))
                binding.accountInitialDeposit.setText(getString(R.string.account_param_initial_deposit_value_crypto))
            }

            else -> {
                binding.accountPlatform.setText("The value is not defined")
                binding.accountOrderType.setText("The value is not defined")
                binding.accountSpread.setText("The value is not defined")
                binding.accountInitialDeposit.setText("The value is not defined")
            }
        }
    }

    private fun updateViewStateData() {
        if (isSelectPlatformMt4) {
            // Written with setValue so it takes effect at once. Setting STANDARD in
            // setDefaultValues then makes the account-type observer post Market or None again.
            vm.orderExecution.value = OrderExecution.Market
        } else {
            vm.orderExecution.value = OrderExecution.None
        }
        setDefaultValues()
    }

    /**
     * Defaults are STANDARD, USD and 1:500. The netting check is rerun for the current platform,
     * so the switch visibility follows the platform.
     */
    private fun setDefaultValues() {
        vm.accountType.value = TradingAccountType.STANDARD
        vm.currency.value = Currency.USD
        vm.leverage.value = 500
        vm.checkNetting(selectPlatform)
    }

    private fun createStringArrayAdapter(data: List<String>): ArrayAdapter<String> {
        // Wraps the labels in a built-in single-line list item layout for the selection dialog.
        return ArrayAdapter(
            requireContext(),
            android.R.layout.simple_expandable_list_item_1,
            data
        )
    }

    /**
     * The dialog shows the adapter as a plain list. Tapping an item passes its position to action
     * and closes the dialog. The dialog is returned, but current callers ignore it.
     */
    private fun showAlertDialog(
        adapter: ArrayAdapter<String>,
        action: (pos: Int) -> Unit
    ): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setAdapter(adapter) { _, which ->
                action(which)
            }
            .show()
    }

    private fun setupViews() {
        // This back handler replaces any click listener already set on ivBack, because a view
        // keeps only one.
        binding.toolbarLayout.tvTitle.setText(R.string.new_account_title)
        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            back()
        }
    }

    private fun showDescriptionNetting() {
        // Shown through childFragmentManager under a fixed tag, so the sheet belongs to this
        // fragment.
        BottomSheetCustom.newInstance(
            title = getString(R.string.description_netting_title),
            expl = getString(R.string.description_netting_message)
        ).show(childFragmentManager, "BottomSheetCustom")
    }

    /**
     * Recomputed on every access from the radio group: MT_4 only when radioMt4 is checked,
     * otherwise MT_5, including when nothing is checked.
     */
    private val selectPlatform: TradingPlatform
        get() = if (binding.radioGroupPlatform.findViewById<RadioButton>(com.valvonix.feature.account.R.id.radioMt4).isChecked) {
            TradingPlatform.MT_4
        } else {
            TradingPlatform.MT_5
        }

    private val isSelectPlatformMt5: Boolean
        get() = selectPlatform == TradingPlatform.MT_5

    private val isSelectPlatformMt4: Boolean
        get() = selectPlatform == TradingPlatform.MT_4

}
