/*
 * Shows a two-column grid of analytics articles under a horizontal row of filter chips, and opens
 * the article detail screen when an item is tapped. The view model is built from the navigation
 * arguments, and its observed values drive the screen: `data` fills the grid, `chips` fills the
 * chip row, `loadMoreEnabled` adds or removes the endless-scroll listener, and `nextPageLoading`
 * toggles the bottom progress bar. Tapping a chip puts the screen into the skeleton state, asks
 * the view model to apply the chip, and scrolls the grid to the top. The first load starts in
 * `onCreate`, while the observers and views are set up in `onViewCreated`.
 */
package com.valvonix.feature.article.ca.view.analytics

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.dpToPx
import com.valvonix.core.util.ext.invisible
import com.valvonix.core.util.ext.visible
import com.valvonix.feature.article.R
import com.valvonix.feature.article.ca.view.ui.delegates.analyticsChipsDelegate
import com.valvonix.feature.article.ca.view.ui.delegates.analyticsDelegate
import com.valvonix.feature.article.ca.view.ui.delegates.monthlyAnalyticsDelegate
import com.valvonix.feature.article.ca.view.ui.views.EndlessRecyclerViewScrollListener
import com.valvonix.feature.article.ca.view.ui.views.GridItemDecoration
import com.valvonix.feature.article.databinding.ViewAnalyticsBinding
import com.valvonix.feature.article.di.injectDependencies
import com.valvonix.feature.common.ca.domain.model.Article
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.base.adapter.BaseAdapterDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class AnalyticsView : BaseFragment(R.layout.view_analytics) {

    init {
        injectDependencies()
    }

    private var _binding: ViewAnalyticsBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; outside that window the `!!` throws.
     */
    private val binding get() = _binding!!
    /**
     * `args` is resolved lazily from the fragment arguments, so the view model gets the same
     * `title`, `defaultColor` and `stepCount` the screen uses for its toolbar and navigation.
     */
    override val vm by viewModel<AnalyticsVM> { parametersOf(args) }
    override fun isShowBottomBar(): Boolean = isShowBottomBar

    private val args: AnalyticsViewArgs by navArgs()

    private val adapter by lazy {
        BaseAdapterDelegate.create {
            delegate {
                analyticsDelegate {
                    // The card's own circle color is forwarded, so the detail screen uses it
                    // instead of the fallback chain in `navigateToAnalyticDetail`.
                    navigateToAnalyticDetail(it.model, it.circleColor)
                }
            }
            delegate {
                monthlyAnalyticsDelegate {
                    // Passing null sends monthly items through the fallback color chain.
                    navigateToAnalyticDetail(it.model, null)
                }
            }
        }
    }
    private val chipsAdapter by lazy {
        BaseAdapterDelegate.create {
            delegate {
                analyticsChipsDelegate {
                    // The skeleton is shown before the view model reloads, so the old results are
                    // hidden until the chip's data arrives; the scroll reset makes the new list
                    // start at its first item.
                    changeViewState(ViewState.SkeletonViewState, false)
                    vm.checkChip(it)
                    binding.rvAnalytics?.scrollToPosition(0)
                }
            }
        }
    }

    private var isShowBottomBar: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of the superclass call is discarded, and the `!!` makes a null result from it
        // throw.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewAnalyticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to views after they are
        // destroyed.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading in `onCreate` rather than `onViewCreated` means that recreating the view, for
        // example when returning from the back stack, does not issue the request again.
        loadData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclers.add(binding.rvAnalytics)

        vm.apply {
            observe(data) { data ->
                adapter.setCollection(emptyList())
                adapter.setCollection(data.orEmpty())
            }

            observe(chips) { chips ->
                chipsAdapter.setCollection(chips.orEmpty().toMutableList())
            }

            observe(loadMoreEnabled) { enabled ->
                binding.rvAnalytics.clearOnScrollListeners()
                if (enabled == true) {
                    binding.rvAnalytics.addOnScrollListener(object :
                        EndlessRecyclerViewScrollListener(binding.rvAnalytics.layoutManager as LinearLayoutManager) {
                        override fun onLoadMore() {
                            vm.loadNextArticles()
                        }
                    })
                }
            }

            observe(nextPageLoading) { enabled ->
                if (enabled == true)
                    binding.rvAnalyticsProgressBar.visible()
                else
                    binding.rvAnalyticsProgressBar.invisible()
            }
        }



        binding.toolbarLayout.tvTitle.text = args.title ?: getString(com.valvonix.R.string.analytics)

        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            back()
        }

        binding.rvChips.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvChips.adapter = chipsAdapter
        binding.rvChips.itemAnimator = null

        binding.rvAnalytics.layoutManager = GridLayoutManager(activity, 2).also {
            // Every fifth item takes the full row
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With a span count of 2, positions 0, 5, 10 and so on fill a whole row, and
                    // positions 1–4 form two rows of two cells.
                    return if (position % 5 == 0) 2 else 1
                }
            }
        }
        binding.rvAnalytics.adapter = adapter

        // The span count given here must match the grid's 2 columns, and the last argument is true
        // only when the `language` string resource is `fa`.
        binding.rvAnalytics.addItemDecoration(
            GridItemDecoration(
                4.dpToPx(),
                10.dpToPx(),
                2,
                getString(com.valvonix.R.string.language) == "fa"
            )
        )

        setupStateView(view)
    }

    private fun setupStateView(view: View) {
        mainView = binding.mainLayoutAnalytics
        skeletonView = binding.skeletonLayout
        shimmerFrameLayout = shimmerFrameLayout
        progressView = binding.toolbarProgressLayout.toolbarProgress
        setProgressWithSkeleton(true)
        setShowProgressMoreRefresh(false)
        // A state kept from an earlier view is restored if there is one; otherwise the skeleton is
        // shown until data arrives.
        getCurrentViewState()?.let {
            changeViewState(it, false, true)
        } ?: changeViewState(ViewState.SkeletonViewState, false, true)
    }


    override fun loadData() {
        vm.loadArticles()
    }

    override fun stateBackground(): Drawable {
        // The `!!` throws if the drawable cannot be loaded.
        return ContextCompat.getDrawable(requireActivity(), com.valvonix.R.drawable.bg_grey_round)!!
    }

    private fun navigateToAnalyticDetail(article: Article, circleColor: Int?) {
        Timber.e("navController.graph = ${navController.graph}")
        // The color falls back in order: the item's color, then `args.defaultColor` unless it is
        // -1, then `all_analytics`. For example, a monthly item with `defaultColor` = -1 gets
        // `all_analytics`.
        navController.navigate(
            AnalyticsViewDirections.actionAnalyticsViewToArticleDetailView(
                article.id, circleColor
                    ?: args.defaultColor.takeIf { it != -1 } ?: com.valvonix.R.color.all_analytics
                , args.stepCount
            )
        )
    }
}
