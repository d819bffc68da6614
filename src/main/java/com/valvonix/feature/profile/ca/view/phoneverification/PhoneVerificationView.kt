/*
 * Shows the phone verification screen as a list of profile items in a RecyclerView, filled from
 * the view model's dataList observer. Item actions and the toolbar back button first report an
 * event to the view model and then navigate through the Navigation controller. The binding is set
 * in onCreateView and cleared in onDestroyView, so view access is valid only between those two
 * calls. setupStateView hands the binding's layouts to the base class for state switching and
 * starts in the skeleton state unless a state already exists. loadData delegates to the view
 * model's getData, and results come back through the list observer.
 */
package com.valvonix.feature.profile.ca.view.phoneverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvonix.R
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.gone
import com.valvonix.core.util.ext.visible
import com.valvonix.feature.common.ca.domain.model.ProfileUIModel
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.base.adapter.BaseAdapterDelegate
import com.valvonix.feature.profile.ca.view.delegate.phoneVerificationDelegate
import com.valvonix.feature.profile.databinding.ViewPhoneVerificationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PhoneVerificationView : BaseFragment(com.valvonix.feature.profile.R.layout.view_phone_verification) {

    private lateinit var mAdapter: BaseAdapterDelegate
    override val vm: PhoneVerificationVM by viewModel()

    override val isShowBottomBar: Boolean = false

    private var _binding: ViewPhoneVerificationBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The base call's view is not used and the binding root is returned instead; the !! makes
        // a null result from the base call fail here.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewPhoneVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view tree; any later
        // use of binding then throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapter
        mAdapter = BaseAdapterDelegate.create {
            // A click reports the event to the view model first, and navigates to the confirm
            // screen only when the item's number is non-null. With a null number, only the event
            // fires. Edit navigates without arguments.
            delegate(
                phoneVerificationDelegate(
                    actionClick = {
                        vm.onVerifyPhoneEvent()
                        it.number?.let { number ->
                            navController.navigate(
                                PhoneVerificationViewDirections.actionPhoneVerificationViewToPhoneConfirmView(
                                    userUid = it.id, phone = number
                                )
                            )
                        }
                    }, actionEdit = {
                        navController.navigate(PhoneVerificationViewDirections.actionPhoneVerificationViewToPhoneEditView())
                    }
                )
            )
        }
        // Adapter VM
        observe(vm.dataList) { list: List<ProfileUIModel>? ->
            val dataList = list ?: emptyList()
            // A null list is treated as empty, so the adapter is cleared rather than keeping stale
            // items.
            mAdapter.setCollection(dataList)
        }

        binding.rv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // mAdapter must already be initialised above, because reading an unset lateinit
            // property throws.
            adapter = mAdapter
        }

        // toolbar
        binding.toolbarLayout.ivBack.setOnClickListener {
            // The view model is notified before the screen pops.
            vm.onClickBackEvent()
            back()
        }

        binding.toolbarLayout.tvTitle.setText(R.string.verification_phone_title)

        setupStateView(view)
    }

    private fun setupStateView(view: View) {
        mainView = binding.mainLayoutP
        skeletonView = binding.skeletonLayoutP
        // The same skeleton layout serves as both the skeleton view and the shimmer container.
        shimmerFrameLayout = binding.skeletonLayoutP
        progressView = binding.toolbarProgressLayout.toolbarProgress
        progressWithSkeleton = true

        // When no state exists yet, as on first creation, the screen starts as a skeleton.
        changeViewState(
            currentViewState ?: ViewState.SkeletonViewState,
            false,
            true,
        )

        arguments?.let {
            // Only the value 1 hides the second placeholder. Any other value, including a missing
            // key (getInt then returns 0), shows it.
            if (it.getInt("countSkeletonElements") == 1) {
                binding.secondSkeletonElement.root.gone()
            } else {
                binding.secondSkeletonElement.root.visible()
            }
        }
    }

    override fun loadData() {
        vm.getData()
    }
}
