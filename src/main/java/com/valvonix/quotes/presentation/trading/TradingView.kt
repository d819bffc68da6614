/*
 * A fragment that shows a searchable list of trading symbols under a horizontal row of group
 * chips, and opens a quote screen when a symbol is tapped. It observes the view model's symbols,
 * groups, query text and first-load flag. Symbol lists reach the adapter wrapped with a header,
 * plus an empty-result item when there are no symbols. Text typed in the SearchView is written to
 * queryText, whose observer calls applyOptions, while chip taps call checkChip; both scroll the
 * list back to the top. Quote loading reruns each time the view lifecycle reaches RESUMED, and the
 * keyboard listener lives from onResume to onPause.
 */
package com.valvonix.quotes.presentation.trading

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.gone
import com.valvonix.core.util.ext.visible
import com.valvonix.feature.common.presentation.base.adapter.BaseAdapterDelegate
import com.valvonix.feature.common.presentation.base.adapter.BaseAdapterDelegateIds
import com.valvonix.quotes.databinding.ViewTradingBinding
import com.valvonix.quotes.presentation.base.BaseModuleFragment
import com.valvonix.quotes.presentation.ui.delegates.EmptyResultUIModel
import com.valvonix.quotes.presentation.ui.delegates.HeaderUIModel
import com.valvonix.quotes.presentation.ui.delegates.emptyResultDelegate
import com.valvonix.quotes.presentation.ui.delegates.tradingChipsDelegate
import com.valvonix.quotes.presentation.ui.delegates.tradingDelegate
import com.valvonix.quotes.presentation.ui.delegates.tradingHeaderDelegate

import kotlinx.coroutines.launch

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import org.koin.androidx.viewmodel.ext.android.viewModel

class TradingView : BaseModuleFragment(com.valvonix.quotes.R.layout.view_trading) {

    override val vm: TradingVM by viewModel()

    private var _binding: ViewTradingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    internal val binding get() = _binding!!

    /**
     * Handle for the keyboard visibility listener; it is set in onResume and released in onPause
     * so no listener is left on the activity while paused.
     */
    private var unregistrar: Unregistrar? = null

    override val isShowBottomBar = false

    /**
     * Lazy and held by the fragment, so one adapter instance is reused across view recreations;
     * tapping a symbol row navigates to the quote view with that pair.
     */
    private val tradingAdapter: BaseAdapterDelegateIds by lazy {
        BaseAdapterDelegateIds.create {
            delegate {
                tradingDelegate { pair ->
                    navController.navigate(TradingViewDirections.actionMarketViewToQuoteView(pair))
                }
            }
            delegate { tradingHeaderDelegate() }
            delegate { emptyResultDelegate() }
        }
    }

    private val chipsAdapter: BaseAdapterDelegate by lazy {
        BaseAdapterDelegate.create {
            delegate {
                tradingChipsDelegate { group ->
                    vm.checkChip(group)
                    // Scrolls to the top after a chip is checked, so the newly filtered list is
                    // shown from its first item.
                    binding.rvTrading?.scrollToPosition(0)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is only checked to be non-null with !!; the returned view is this
        // binding's root instead.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewTradingBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no view references past the view's life; any later binding
        // access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the view drops below RESUMED and starts it
            // again on each resume, so getQuotes gets a scope that is active only while resumed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.getQuotes(this, viewLifecycleOwner)
            }
        }

        recyclers.add(binding.rvTrading)

        observe(vm.symbols) { list ->
            val collection = mutableListOf<Any>()
            // The header is always first; for three symbols the collection is [header, s1, s2,
            // s3], and for a null or empty list it is [header, empty-result].
            collection.add(HeaderUIModel())
            collection.addAll(list?.toMutableList() ?: mutableListOf())
            if (list.isNullOrEmpty() ) {
                collection.add(EmptyResultUIModel())
            }
            tradingAdapter.setCollection(collection)
        }

        observe(vm.groups) { groups ->
            chipsAdapter.setCollection(
                groups?.toMutableList() ?: mutableListOf()
            )
        }

        // Every query text change, including the initial value, reapplies the view model's
        // filtering.
        observe(vm.queryText) {
            vm.applyOptions()
        }

        observe(vm.symbolsFirstLoaded) { loaded ->
            if (loaded == true) {
                changeViewState(ViewState.MainViewState)
                // Resetting the flag makes the switch to the main view happen once per load; the
                // false emission that follows skips the block.
                vm.symbolsFirstLoaded.value = false
            }
        }

        binding.rvChips.apply {
            layoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = chipsAdapter
            // With no item animator, collection updates are shown without change animations.
            itemAnimator = null
        }
        setupSearchView()

        // The adapter outlives the view, so on later view creations hasStableIds is already true
        // and the call, which RecyclerView rejects once observers are attached, is skipped.
        if (!tradingAdapter.hasStableIds()) tradingAdapter.setHasStableIds(true)
        binding.rvTrading.apply {
            layoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = tradingAdapter
            itemAnimator = null
        }

        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            back()
        }
        binding.toolbarLayout.tvTitle.text = getString(R.string.quotes)
        checkDataOnRecreated()
        setupStateView()
    }

    private fun setupStateView() {
        setMainView(binding.mainLayout)
        setSkeletonView(binding.skeletonLayout)
        setShimmerFrameLayout(binding.shimmerFrameLayout)
        // After recreation the last view state is restored; on a first creation the skeleton is
        // shown until symbolsFirstLoaded switches to the main view.
        changeViewState(currentViewState ?: ViewState.SkeletonViewState, false)
    }

    override fun onResume() {
        super.onResume()
        subscribeKeyboardListener()
        setKeyboardModSpan()
    }

    override fun onPause() {
        super.onPause()
        unsubscribeKeyboardEvent()
        setKeyboardModResize()
    }

    private fun subscribeKeyboardListener() {
        unregistrar =
            KeyboardVisibilityEvent.registerEventListener(requireActivity()) { isOpen ->
                if (!isOpen) {
                    // When the keyboard closes with an empty query, the SearchView collapses back
                    // to its icon.
                    if (binding.searchView?.query?.toString() == "") binding.searchView?.isIconified = true
                }
            }
    }

    private fun unsubscribeKeyboardEvent() = unregistrar?.unregister()

    private fun setupSearchView() {
        val searchText =
            binding.searchView.findViewById(androidx.appcompat.R.id.search_src_text) as EditText
        searchText.setTextColor(Color.WHITE)
        searchText.setHintTextColor(Color.WHITE)
        val searchIcon: ImageView =
            binding.searchView.findViewById(androidx.appcompat.R.id.search_button)
        searchIcon.setImageDrawable(
            ContextCompat.getDrawable(requireActivity(), R.drawable.search)
        )
        val closeIcon =
            binding.searchView.findViewById(androidx.appcompat.R.id.search_close_btn) as ImageView
        closeIcon.setColorFilter(
            ContextCompat.getColor(
                requireActivity(),
                R.color.gray8
            )
        )


        // Returning false leaves the touch to the SearchView's normal handling; ACTION_UP only
        // forces it open.
        binding.searchView.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                binding.searchView.isIconified = false
            }
            false
        }

        binding.searchView.setOnClickListener {
            vm.onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                position = AnalyticsPropertyClickPosition.CLICK_TRADING_QUOTES_SEARCH
            )
            binding.searchView.isIconified = false
            binding.svHint.gone()
        }
        // Returning false lets the SearchView run its default close behaviour after the hint is
        // shown again.
        binding.searchView.setOnCloseListener {
            binding.svHint.visible()
            false
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled here, so only the focus is cleared.
            override fun onQueryTextSubmit(query: String): Boolean {
                binding.searchView.clearFocus()
                return true
            }
            override fun onQueryTextChange(newText: String): Boolean {
                // The hint stays hidden while there is text or the SearchView is expanded.
                if (newText.isNotEmpty() || !binding.searchView.isIconified) binding.svHint.gone()
                // This write triggers the queryText observer, which calls applyOptions to refilter
                // the symbols.
                vm.queryText.value = newText
                binding.rvTrading?.scrollToPosition(0)
                return false
            }
        })

        searchText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                binding.svHint.gone()
            }
        }
    }

    private fun checkDataOnRecreated() {
        // Data is reloaded only when no symbols are held, a request event exists and it is not a
        // start-loading event, for example when the view is recreated after a request ended with
        // no symbols.
        if ((vm.symbols.value.isNullOrEmpty())
            && (vm.eventRequest.value != null)
            && (vm.eventRequest.value != RequestEvent.StartLoadingRequestEvent())
        ) loadData()
    }
}
