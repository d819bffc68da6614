/*
 * Hosts the email verification screen, which lists verification entries from the view model's
 * `dataList` in a RecyclerView and updates the list on each emission. The adapter's verify
 * callback records an event and asks the view model to send a confirmation email. When that
 * request's callback fires, a dialog shows the address, and dismissing the dialog pops the back
 * stack. The edit callback opens the new-email screen instead. The view binding exists only
 * between `onCreateView` and `onDestroyView`, so every binding access has to happen inside that
 * window.
 */
package com.valvonix.feature.profile.ca.view.emailverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.formattedStrings
import com.valvonix.core.util.ext.gone
import com.valvonix.core.util.ext.visible
import com.valvonix.feature.common.ca.domain.model.Verification
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.base.adapter.BaseAdapterDelegate
import com.valvonix.feature.common.presentation.ui.view.DialogOk
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.ca.view.delegate.emailVerificationDelegate
import com.valvonix.feature.profile.databinding.ViewEmailVerificationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailVerificationView : BaseFragment(R.layout.view_email_verification) {

    override val isShowBottomBar = false

    override val vm by viewModel<EmailVerificationVM>()

    /**
     * The adapter is created lazily, on its first use in `setupAdapterView`, and reused after
     * that; each callback receives the profile of the row that was clicked.
     */
    private val _adapter by lazy {
        BaseAdapterDelegate.create {
            delegate {
                // The edit callback passes `profile.id` as `userUid` and the email of the entry
                // whose type is IDENTITY, which is null when no such entry is loaded.
                emailVerificationDelegate(
                    onVerifyClick = { profile ->
                        vm.onVerifyEmailEvent()
                        vm.sendConfirmToEmail(
                            profile.email.orEmpty(),
                            {
                                // Runs from the callback given to `sendConfirmToEmail`; the dialog
                                // shows the IDENTITY entry's email, else the clicked profile's
                                // email, else an empty string.
                                sendVerificationDialog(
                                    vm.dataList.value?.find {
                                        it.type == Verification.Type.IDENTITY
                                    }?.email ?: profile.email.orEmpty()
                                )
                            }
                        )
                    },
                    onEditClick = { profile ->
                        navController.navigate(
                            EmailVerificationViewDirections.actionEmailVerificationViewToEmailNewView(
                                profile.id,
                                vm.dataList.value?.find { it.type == Verification.Type.IDENTITY }?.email
                            )
                        )
                    }
                )
            }
        }
    }

    private var _binding: ViewEmailVerificationBinding? = null
    /**
     * Throws if it is read before `onCreateView` or after `onDestroyView` has cleared `_binding`.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)!!
        return ViewEmailVerificationBinding
            .inflate(inflater, container, false).also { _binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    /**
     * The state view is set up last, after the toolbar, list and observer are ready, so the first
     * state change applies to views that are already wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbarLayout.root)
        setupAdapterView(binding.rv)
        setupVM()
        setupStateView(view)
    }

    private fun setupStateView(view: View) {
        mainView = binding.mainLayout
        skeletonView = binding.skeletonLayout
        shimmerFrameLayout = binding.skeletonLayout
        progressView = binding.toolbarProgressLayout.toolbarProgress
        progressWithSkeleton = true

        // Restores any saved view state; otherwise the screen starts on the skeleton.
        changeViewState(currentViewState ?: ViewState.SkeletonViewState, false, true)

        // `getInt` returns 0 when the key is missing, so only an explicit 1 hides the second
        // skeleton row; with null arguments its visibility is left as set in the layout.
        arguments?.let {
            if (it.getInt("countSkeletonElements") == 1) {
                binding.secondSkeletonElement.root.gone()
            } else {
                binding.secondSkeletonElement.root.visible()
            }
        }
    }

    private fun setupToolbar(view: View) {
        binding.toolbarLayout.run {
            ivBack.setOnClickListener {
                // The back event is recorded before the fragment navigates away.
                vm.onClickBackEvent()
                back()
            }
            tvTitle.setText(com.valvonix.R.string.verification_email_title)
        }
    }

    private fun setupAdapterView(view: RecyclerView) {
        view.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = _adapter
        }
    }

    private fun setupVM() {
        observe(vm.dataList) {
            // A null list becomes empty, which clears every row.
            _adapter.collection = it.orEmpty()
        }
    }

    fun sendVerificationDialog(email: String) {
        DialogOk(requireContext()).apply {
            setContent(formattedStrings[com.valvonix.R.string.email_new_sent_for_verification](email))
            setOnDismissListener { navController.popBackStack() }
        }.also { it.show() }
    }

    /**
     * Only triggers loading; the results reach the screen through the `dataList` observer in
     * `setupVM`.
     */
    override fun loadData() {
        vm.getData()
    }
}
