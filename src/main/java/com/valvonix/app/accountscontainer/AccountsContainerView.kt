/*
 * Shows the user's accounts and wallets as a swipeable card carousel, with a second pager of
 * action tabs underneath. A page change in the carousel goes to the view model, and the view
 * model's selectedAccount observer then updates the shared view model and picks the matching
 * action tab. Data is reloaded on resume, from the reload button and from swipe-to-refresh. Each
 * new item list refills the adapter, applies a one-shot preselected account from the fragment
 * arguments and redraws the verification banners. Deposit, transfer and withdrawal read the
 * current selection and navigate with either an account id or a wallet id, depending on the item
 * type.
 */
package com.valvonix.app.accountscontainer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.valvonix.R
import com.valvonix.data.PaymentStatus
import com.valvonix.ext.dpToPx
import com.valvonix.ext.getColors
import com.valvonix.ext.getStrings
import com.valvonix.ext.toggleVisibility
import com.valvonix.service.analytics.AnalyticsEvent
import com.valvonix.ui.adapters.AccountsActionsPageAdapter
import com.valvonix.ui.adapters.AccountsPagerAdapter
import com.valvonix.ui.views.CarouselEffectTransformer
import com.valvonix.ui.views.DialogOk
import com.valvonix.ui.views.DialogRegister
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.unclassifiedcommonmodels.TabListener
import com.valvonix.util.appendExtended
import kotlinx.android.synthetic.main.view_accounts_container.*
import kotlinx.android.synthetic.main.view_accounts_container.view.*
import org.jetbrains.anko.support.v4.browse
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountsContainerView : BaseFragment<AccountsContainerVM>(R.layout.view_accounts_container), ViewModelStoreOwner   {
    override val vm by viewModel<AccountsContainerVM>()
    private val args by navArgs<AccountsContainerViewArgs>()
    /**
     * A separate view model from vm; the selectedAccount observer below pushes the selection into
     * it only when the value differs.
     */
    private val sharedVm: SelectedAccountVM by viewModel()

    /**
     * Built once, on first access in prepareUi, with an empty list; ldAccountItems fills it later
     * through setItems. Only the copy callback is supplied, and it places the item's account
     * number on the clipboard under the wallet_number label.
     */
    private val accountsAdapter by lazy {
        AccountsPagerAdapter(
            requireContext(),
            emptyList(),
            null,
            null,
            { item ->
                val clipboard: ClipboardManager? =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = ClipData.newPlainText(
                    getString(R.string.wallet_number), item.model.attr.number
                )
                // If the clipboard service is unavailable, nothing is copied, but the toast below
                // still appears.
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(context, getText(R.string.copy_account), Toast.LENGTH_SHORT)
                    .show()
            },
            null,
            null
        )
    }

    /**
     * White until ldAccountItems has received its first value, transparent from then on.
     */
    override fun stateBackground(): ColorDrawable? {
        return if (vm.ldAccountItems.value == null) {
            ColorDrawable(ContextCompat.getColor(requireActivity(), android.R.color.white))
        } else {
            ColorDrawable(ContextCompat.getColor(requireActivity(), android.R.color.transparent))
        }
    }

    override fun prepareUi(view: View, savedInstanceState: Bundle?) {
        super.prepareUi(view, savedInstanceState)

        pagers.add(view.pagerAccounts)
        pagers.add(view.viewPager as ViewPager)

        view.tvTitle.text = getString(R.string.accounts)
        view.ivBack.setOnClickListener { navigateBack() }

        with(view.pagerAccounts) {
            setPageTransformer(false, CarouselEffectTransformer(requireContext()))
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // Every user swipe is reported to the view model, which in turn drives the
                    // selectedAccount observer in prepareVm.
                    vm.onPageSelected(position)
                }
            })
            this.pageMargin = 10.dpToPx()
            this.adapter = accountsAdapter
        }

        // The indicator listens to adapter changes, so its dot count follows each setItems call.
        accountsAdapter.registerDataSetObserver(view.accountsIndicator.dataSetObserver)
        view.accountsIndicator.setViewPager(view.pagerAccounts)

        view.tabLayout.setupWithViewPager(view.viewPager)

        view.viewPager.adapter = AccountsActionsPageAdapter(childFragmentManager, requireContext(), true)

        view.btnReload.setOnClickListener { loadData() }
        view.btnOpenAccount.setOnClickListener {
            val url = getString(R.string.url2)
            browse(url)
        }

        view.tvMakeDeposit.setOnClickListener {
            // A null selection, or any item type other than the two below, makes the tap do
            // nothing.
            val selected = vm.selectedAccount.value as? AccountsPagerAdapter.Item
            selected?.let { srcAccount ->
                when(srcAccount) {
                    is AccountsPagerAdapter.Item.FilledAccountModel -> {
                        vm.onFirebaseEvent(AnalyticsEvent.CLICK_FUND)
                        // For a plain account the id goes in the second argument; the wallet
                        // branch below puts it in the first.
                        navController.navigate(AccountsContainerViewDirections.openAccountOperationsView(null, srcAccount.model.id))
                    }
                    is AccountsPagerAdapter.Item.FilledAccountWalletModel -> {
                        vm.onFirebaseEvent(AnalyticsEvent.CLICK_FUND)
                        navController.navigate(AccountsContainerViewDirections.openAccountOperationsView(srcAccount.model.id, null))
                    }
                }
            }
        }

        // Opens verification through an app deep link; NEW_TASK is added to the VIEW intent.
        view.verifyNow.setOnClickListener {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("com.valvonix://verify/payment_system")).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
        }

        view.withdrawalClose.setOnClickListener {
            // Hides the container immediately rather than waiting for the next
            // prepareClVerification pass.
            vm.setWithdrawableVerify(false)

            withdrawalContainer.visibility = View.GONE
        }

        view.tvTransfer.setOnClickListener {
            val selected = vm.selectedAccount.value as? AccountsPagerAdapter.Item
            // Named arguments decide whether the id arrives as sourceAccountId or sourceWalletId.
            selected?.let { srcAccount ->
                when(srcAccount) {
                    is AccountsPagerAdapter.Item.FilledAccountModel -> navController.navigate(AccountsContainerViewDirections.openTransfersView(sourceAccountId = srcAccount.model.id))
                    is AccountsPagerAdapter.Item.FilledAccountWalletModel -> navController.navigate(AccountsContainerViewDirections.openTransfersView(sourceWalletId = srcAccount.model.id))
                }
            }
        }

        view.tvWithdrawal.setOnClickListener {
            val selected = vm.selectedAccount.value as? AccountsPagerAdapter.Item
            selected?.let { srcAccount ->
                when(srcAccount) {
                    is AccountsPagerAdapter.Item.FilledAccountModel -> navController.navigate(AccountsContainerViewDirections.openWithdrawalView(srcAccount.model.id))
                    is AccountsPagerAdapter.Item.FilledAccountWalletModel -> navController.navigate(AccountsContainerViewDirections.openWithdrawalView(sourceWalletId = srcAccount.model.id))
                }
            }
        }

        view.viewPager.setSmoothScrollEnabled(false)
        // If the hosting activity is not a TabListener, the safe cast makes this a no-op.
        view.clickClVerification.setOnClickListener {
            (requireActivity() as? TabListener)?.selectProfileTab()
        }
    }

    override fun prepareVm(view: View, savedInstanceState: Bundle?) {
        super.prepareVm(view, savedInstanceState)

        // Swipe-to-refresh takes the same getData path as loadData.
        swipeRefreshLayout.setOnRefreshListener {
            vm.getData()
        }

        // The spinner stops only on Loaded or Error, and other states leave the screen untouched.
        // The unavailable message and the reload button show on Error and hide on Loaded.
        observeTransit(vm.state) {
            if (it is State.Loaded || it is State.Error) {
                swipeRefreshLayout.isRefreshing = false
            }

            if (it is State.Error || it is State.Loaded) {
                tvServerUnavailable.toggleVisibility(it is State.Error)
                btnReload.toggleVisibility(it is State.Error)
            }
        }

        // A true restoredStatus pops back to the home screen.
        observe(vm.restoredStatus) {
            if(it == true) {
                navigateBack()
            }
        }

        observe(vm.selectedAccount) { item ->
            item?.let { item ->

                if (sharedVm.selectedAccount.value != item) {
                    sharedVm.changeSelectedAccount(item)
                }
                // By default the action tabs show only when there is more than one, with 70 dp of
                // bottom padding. The wallet branch overrides both settings.
                tabLayout.toggleVisibility(tabLayout.tabCount > 1)
                viewPager?.setPadding(0, 0, 0, 70.dpToPx())

                when (item) {
                    is AccountsPagerAdapter.Item.FilledAccountModel -> {
                        // A plain account shows the first action page.
                        viewPagerSetCurrentItem(0)
                    }
                    is AccountsPagerAdapter.Item.FilledAccountWalletModel -> {
                        // A wallet shows the second action page, hides the tabs and shrinks the
                        // padding to 20 dp.
                        viewPagerSetCurrentItem(1)
                        tabLayout.toggleVisibility(false)
                        viewPager?.setPadding(0, 0, 0, 20.dpToPx())
                    }
                }
            }
        }

        observe(vm.ldAccountItems) { sources ->
            sources?.let {
                // Items are replaced only when the lists differ as sets, since each must contain
                // the other. For example, old [A, B] and new [B, A] count as equal and keep the
                // current adapter contents.
                if (accountsAdapter.items == null || it.containsAll(accountsAdapter.items!!) == false || accountsAdapter.items!!.containsAll(it) == false) {
                    accountsAdapter.setItems(it)
                }
                // An empty list takes the empty-data path, which also navigates back to home.
                setUiWithEmptyData(it.size < 1)

                preparePagerAccountsPost(it)
                prepareClVerification()

                // Posted so it runs after the pager has applied the new items; it reports whatever
                // page is current.
                pagerAccounts.post {
                    vm.onPageSelectedUpdate(pagerAccounts?.currentItem)
                }
            }
        }

        observe(vm.paymentCommand) {
            when (it) {
                PaymentStatus.SUCCESS -> {
                    vm.onFirebaseEvent(AnalyticsEvent.PAY_SUCCESS_PAYMENT)
                    vm.showPaymentDialog(R.string.payment_success) { tabLayout?.getTabAt(1)?.select() }
                }
                PaymentStatus.FAILED -> {
                    vm.onFirebaseEvent(AnalyticsEvent.PAY_FAIL_PAYMENT)
                    vm.showPaymentDialog(R.string.payment_error) { tabLayout?.getTabAt(1)?.select() }
                }
                PaymentStatus.CANCELLED -> vm.setResumeAfterDeposit(true)
                else -> {}
            }
        }

        observe(vm.showPaymentDialogCommand) { command ->
            DialogOk(requireContext()).apply {
                command?.contentId?.let(::setContent)
                setOkClickListener { command?.okListener?.invoke() }
            }.show()
        }
    }

    private fun preparePagerAccountsPost(it: List<AccountsPagerAdapter.Item>) {
        pagerAccounts.post {
            // The id is read and then cleared, so a preselection applies only to the first load.
            // Later refreshes keep the user's page.
            val selectedAccountId = arguments?.getString("selectedAccountId", null)
            arguments?.putString("selectedAccountId",null)
            // An empty id means selecting the first page.
            if(selectedAccountId?.length == 0) {
                vm.onPageSelected(0)
            } else if (selectedAccountId != null) {
                val selectedIndex = it.indexOfFirst {
                    (it is AccountsPagerAdapter.Item.FilledAccountModel && it.model.id == selectedAccountId)
                            || (it is AccountsPagerAdapter.Item.FilledAccountWalletModel && it.model.id == selectedAccountId)
                }

                // True when setCurrentItem was called (its page listener then reports the change)
                // or when the view is gone. False when the id is not found or the pager is already
                // on that page.
                val tryByIndex = if (selectedIndex != -1) {
                    view?.pagerAccounts?.let {
                        if (it.currentItem != selectedIndex) {
                            it.setCurrentItem(selectedIndex)
                            true
                        } else { false }
                    } ?: true
                } else { false }

                // When the pager already sits on page 0, no page change fires, so the selection is
                // reported directly.
                if (tryByIndex == false && selectedIndex == 0) {
                    vm.onPageSelected(selectedIndex)
                }

            }

            // Fades the carousel out over 300 ms, then runs a zero-distance fake drag, then fades
            // back in over 1000 ms. At the end the alpha is pinned to 1.
            view?.pagerAccounts?.animate()?.apply {
                duration = 300
                alpha(0f)
                withEndAction {
                    view?.pagerAccounts?.let { pager ->
                        if (pager.beginFakeDrag() && pager.visibility == View.VISIBLE) {
                            pager.fakeDragBy(0f)
                            pager.endFakeDrag()
                        }
                    }
                    view?.pagerAccounts?.animate()?.apply {
                        duration = 1000
                        alpha(1f)
                        withEndAction {
                            view?.pagerAccounts?.alpha = 1f
                        }
                    }
                }
            }

            view?.accountsIndicator?.let { elem ->
                val lenght = it.size in 1..7
                elem.toggleVisibility(lenght, View.INVISIBLE)
            }
        }
    }

    private fun viewPagerSetCurrentItem(newIndex: Int) {
        // Out-of-range indexes are ignored. For example, index 1 with a one-page adapter leaves
        // the pager unchanged. The jump is never animated.
        view?.viewPager?.adapter?.count?.let {
            if (newIndex < it) {
                view?.viewPager?.setCurrentItem(newIndex, false)
            }
        }
    }

    private fun prepareClVerification() {
        // The banner shows while stepsCount is at most countVerificationItems. With a count of 3,
        // stepsCount 3 shows it and 4 hides it. The withdrawal notice and the action buttons
        // appear only when the banner is hidden, and the notice also needs the view model's
        // approval.
        val shouldToShow = vm.stepsCount < vm.preferenceStorage.countVerificationItems + 1
        clVerification.toggleVisibility(shouldToShow)
        val shouldWithdrawable = !shouldToShow && vm.isShowWithdrawableVerify()
        withdrawalContainer.toggleVisibility(shouldWithdrawable)

        val titleTxtView = clVerification.findViewById<AppCompatTextView>(R.id.tvVerify)
        // The banner title starts with the format string, and the step counter is appended to it
        // in orange3.
        val builder = SpannableStringBuilder(
            this@AccountsContainerView.getStrings()[R.string.verify_data_to_work_with_accounts_format]
        )
        val stepsText =
            getString(R.string.number_of_steps_format, vm.stepsCount.toString(), vm.preferenceStorage.countVerificationItems.toString())
        val stepsString = builder.appendExtended(
            stepsText,
            ForegroundColorSpan(this@AccountsContainerView.getColors()[R.color.orange3]),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        titleTxtView.text = stepsString

        llActionsContainer.toggleVisibility(!shouldToShow)
    }

    private fun setUiWithEmptyData(visible: Boolean) {
        // Here visible means "no accounts": the pager and tabs hide, the empty message and the
        // open-account button show, and the screen pops back to home.
        viewPager.toggleVisibility(!visible)
        tabLayout.toggleVisibility(!visible)
        if (visible) {
            navigateBack()
        }

        tvNoAccounts.toggleVisibility(visible)
        btnOpenAccount.toggleVisibility(visible)
    }

    override fun loadData() {
        vm.getData()
    }

    /**
     * A pending real-account registration dialog is handled before data is reloaded.
     */
    override fun onResume() {
        super.onResume()
        realAccountCreated()
        loadData()
    }

    private fun navigateBack() {
        // Pops back to homeView while keeping homeView on the stack.
        navController.popBackStack(R.id.homeView, false)
    }

    private fun showRegisterAlert( login: Int, password: String) {
        // The first callback opens the trading deep link for the given login. The second copies
        // the password under the label "Pass" and reuses the copy_account toast text.
        DialogRegister(
            context,
            {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("com.valvonix://trading/mt5/" + login)
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            },
            {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = ClipData.newPlainText("Pass", password)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(context, getText(R.string.copy_account), Toast.LENGTH_SHORT)
                    .show()
            }
        ).apply {
            setTexts(R.string.new_account_open)
            show()
        }
    }

    private fun realAccountCreated() {
        // first is passed as the login and second as the password to the dialog.
        val pair = vm.preferenceStorage.createdAccount
        val isCreateAccountSuccess = vm.preferenceStorage.isAppRealRegister()
        if (isCreateAccountSuccess) {
            showRegisterAlert(pair.first, pair.second)
            // The flag is cleared after the dialog is shown, so the dialog appears on only one
            // resume.
            vm.preferenceStorage.setAppRealRegister(false)
        }
    }

}
