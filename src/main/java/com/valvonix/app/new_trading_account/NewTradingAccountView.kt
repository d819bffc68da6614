/*
 * Builds the screen where the user picks an account type, currency and leverage for a new trading
 * account and submits it. Click handlers and LiveData observers on the view model are wired first,
 * then defaults are posted, so the same observers write both the defaults and later picks into the
 * text fields. Each pick goes from a list dialog to a view-model setter as a row index. The
 * account-type observer keeps isLimitedLeverage, which decides which leverage list the dialog
 * offers. The create button sends the netting switch state and then navigates to the accounts
 * screen with the new account id and the incoming stepCount.
 */
package com.valvonix.app.new_trading_account

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.navArgs
import com.valvonix.R
import com.valvonix.data.trading_create.Currency
import com.valvonix.data.trading_create.TradingAccountType
import com.valvonix.ext.toggleVisibility
import com.valvonix.feature.common.presentation.ui.view.FixedTextInputEditText
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import org.koin.android.ext.android.inject

class NewTradingAccountView : BaseFragment(R.layout.view_new_trading_account) {
    override val vm: NewTradingAccountVM by inject()

    /**
     * Set by the accountType observer: true only for ECN. The leverage dialog reads it to choose
     * between limitedLeverages and leverages, and passes it on to setCurrentLeverage.
     */
    private var isLimitedLeverage = false

    /**
     * Only stepCount is used, and only to forward it on a successful create.
     */
    private val args by navArgs<NewTradingAccountViewArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Listeners and observers are attached before setDefaultValues posts anything, so the defaults
     * reach the fields through the observers.
     */
    private fun setup() {
        setupListeners()
        setupViews()
        setDefaultValues()
    }

    private fun setupListeners() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            navController.popBackStack()
        }

        requireView().findViewById<AppCompatButton>(R.id.btnCreateDemoAccount).setOnClickListener {
            // The switch state is read at click time. Navigation happens only inside the callback,
            // with resp.data.attributes.id as selectedAccountId.
            vm.createTradingAccount(requireView().findViewById<SwitchMaterial>(R.id.switchNetting).isChecked) { resp ->
                navController.navigate(
                    NewTradingAccountViewDirections.actionNewTradingAccountViewToAccountsContainerView(
                        resp.data.attributes.id,
                        args.stepCount
                    )
                )
            }
        }

        // A null value is ignored, so the field keeps its previous text.
        observe(vm.currency) { currency ->
            if (currency != null) requireView().findViewById<FixedTextInputEditText>(R.id.currencyAccountText).setText(currency.name)
        }

        observe(vm.accountType) { type ->
            if (type != null) {
                // Any type other than ECN resets the flag to false.
                isLimitedLeverage = type == TradingAccountType.ECN
                requireView().findViewById<FixedTextInputEditText>(R.id.accountTypeText).setText(type.description)
            }
        }

        observe(vm.leverage) { leverage ->
            if (leverage != null) {
                // For example, 500 is shown as "1:500".
                requireView().findViewById<FixedTextInputEditText>(R.id.leverageAccountText).setText("1:$leverage")
            }
        }

        observe(vm.isNettingCurrency()) { b ->
            b?.let {
                requireView().findViewById<View>(R.id.switchContainer).toggleVisibility(it)

                // Unchecking the switch when it is hidden stops a switch the user can't see from
                // sending netting = true on create.
                if (!it) {
                    requireView().findViewById<SwitchMaterial>(R.id.switchNetting).isChecked = false
                }
            }
        }

        // Built once. The dialog's row index maps back to accountTypes because the adapter keeps
        // the same order.
        val adapter = createStringArrayAdapter(data = NewTradingAccountVM.accountTypes.map { it.description })

        requireView().findViewById<FixedTextInputEditText>(R.id.accountTypeText).setOnClickListener {
            showAlertDialog(adapter) {
                vm.setCurrentAccountType(it)
            }
        }

        val adapter1 = createStringArrayAdapter(data = NewTradingAccountVM.currencies.map { it.name })

        requireView().findViewById<FixedTextInputEditText>(R.id.currencyAccountText).setOnClickListener {
            showAlertDialog(adapter1) {
                vm.setCurrentCurrency(it)
            }
        }

        requireView().findViewById<FixedTextInputEditText>(R.id.leverageAccountText).setOnClickListener {
            // Rebuilt on every click because the list depends on the current type: after ECN is
            // chosen, limitedLeverages is shown. The picked index refers to that list, which is
            // why the flag goes along to setCurrentLeverage.
            val data = (if (isLimitedLeverage) NewTradingAccountVM.limitedLeverages else NewTradingAccountVM.leverages).map { "1:$it" }
            val adapter2 = createStringArrayAdapter(data)

            showAlertDialog(adapter2) {
                vm.setCurrentLeverage(it, isLimitedLeverage)
            }
        }
    }

    private fun setupViews() {
        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).setText(R.string.new_account_title)
    }

    /**
     * Runs each time the view is created, replacing earlier picks with STANDARD, USD and 1:500.
     */
    private fun setDefaultValues() {
        vm.accountType.postValue(TradingAccountType.STANDARD)
        vm.currency.postValue(Currency.USD)
        vm.leverage.postValue(500)
    }

    private fun createStringArrayAdapter(data: List<String>): ArrayAdapter<String> {
        return ArrayAdapter<String>(requireContext(), android.R.layout.simple_expandable_list_item_1, data)
    }

    /**
     * which is the zero-based position of the tapped row. The dialog is returned, but the callers
     * here ignore it.
     */
    private fun showAlertDialog(adapter: ArrayAdapter<String>, action: (Int) -> Unit): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setAdapter(adapter) { _, which ->
                action.invoke(which)
            }
            .show()
    }

}
