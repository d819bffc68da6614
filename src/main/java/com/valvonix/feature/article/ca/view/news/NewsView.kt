/*
 * Shows a paged news list that can be filtered by chips, backed by NewsVM, and opens article
 * details when an item is tapped. onCreate asks the view model to load articles before any view
 * exists. onViewCreated then registers the state views, observes the view model's article, chip,
 * paging and loading streams, and sets up the two RecyclerViews. Tapping a chip updates the view
 * model and scrolls back to the top. While paging is enabled, an endless scroll listener requests
 * the next page. The binding exists only between onCreateView and onDestroyView.
 */
package com.valvonix.feature.article.ca.view.news

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.dpToPx
import com.valvonix.core.util.ext.invisible
import com.valvonix.core.util.ext.visible
import com.valvonix.feature.article.R
import com.valvonix.feature.article.ca.view.ui.delegates.newsChipsDelegate
import com.valvonix.feature.article.ca.view.ui.views.EndlessRecyclerViewScrollListener
import com.valvonix.feature.article.databinding.ViewNewsBinding
import com.valvonix.feature.article.di.injectDependencies
import com.valvonix.feature.common.presentation.article.adapter.NewsAdapter2
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.base.adapter.BaseAdapterDelegate
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NewsView : BaseFragment(R.layout.view_news) {

    /**
     * The navigation args are passed to the view model as a Koin parameter when vm is first
     * accessed.
     */
    override val vm by viewModel<NewsVM> { parametersOf(args) }

    private val args: NewsViewArgs by navArgs()
    private var _binding: ViewNewsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so observers and listeners must
     * only touch it while the view is alive.
     */
    private val binding get() = _binding!!

    init {
        injectDependencies()
    }

    /**
     * Forwards the tapped item's id, a fixed 0 and this screen's stepCount to the details
     * destination.
     */
    private val newsAdapter by lazy {
        NewsAdapter2 {
            navController.navigate(
                NewsViewDirections.actionNewsViewToArticleDetailsView(
                    it.id,
                    0,
                    args.stepCount
                )
            )
        }
    }

    override val isShowBottomBar: Boolean = false

    private val chipsAdapter by lazy {
        BaseAdapterDelegate.create {
            delegate {
                newsChipsDelegate {
                    vm.checkChip(it)
                    // Jumps to the first item so the newly filtered list is not shown mid-scroll.
                    binding.rvNews.scrollToPosition(0)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded, but the !! makes a null return from the base fail here.
        super.onCreateView(inflater, container, savedInstanceState)!!

        _binding = ViewNewsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so recreating the view from the back stack
        // does not trigger a reload.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclers += binding.rvNews
        setupStateView(view)

        with(vm) {

            observe(articles) {
                newsAdapter.setCollection(it ?: emptyList())
            }
            observe(chips) {
                chipsAdapter.setCollection(it?.toMutableList() ?: mutableListOf())
            }

            observe(loadMoreEnabled) { loadMore ->
                binding.rvNews.clearOnScrollListeners()
                if (loadMore == true) {
                    val scrollListener =
                        object : EndlessRecyclerViewScrollListener(binding.rvNews.layoutManager as LinearLayoutManager) {
                            override fun onLoadMore() {
                                loadNextArticles()
                            }
                        }

                    binding.rvNews.addOnScrollListener(scrollListener)
                }
            }
            observe(nextPageLoading) {
                // Both null and false hide the bottom progress bar.
                if (it == true) {
                    binding.rvNewsProgressBar.visible()
                } else {
                    binding.rvNewsProgressBar.invisible()
                }
            }
        }

        with(binding) {
            toolbarLayout.tvTitle.text = getString(com.valvonix.R.string.news)
            toolbarLayout.ivBack.setOnClickListener {
                // The view model is notified before the fragment navigates back.
                vm.onClickBackEvent()
                back()
            }

            rvChips.run {
                layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                adapter = this@NewsView.chipsAdapter
                // Turning off item animations keeps chip updates from animating when the chip list
                // is replaced.
                itemAnimator = null
            }

            rvNews.run {
                layoutManager = LinearLayoutManager(
                    requireActivity(),
                    RecyclerView.VERTICAL,
                    false
                )
                adapter = newsAdapter
                // The divider is 2 px thick, inset by 20 dp, and also drawn below the last item.
                addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireActivity())
                        .margin(20.dpToPx())
                        .colorResId(com.valvonix.R.color.gray9)
                        .showLastDivider()
                        .size(2)
                        .build()
                )
            }
        }

    }

    private fun setupStateView(view: View) {
        setMainView(binding.mainLayoutNews)
        setSkeletonView(binding.skeletonLayout)
        setShimmerFrameLayout(binding.skeletonLayout)
        setProgressView(binding.toolbarProgressLayout.toolbarProgress)
        setProgressWithSkeleton(true)
        setShowProgressMoreRefresh(false)

        // Reuses the base class's current state when one exists, such as after view recreation,
        // otherwise starts with the skeleton.
        changeViewState(currentViewState ?: ViewState.SkeletonViewState, false, true)
    }

    override fun loadData() {
        // Requests the first page from the view model; onCreate calls this.
        vm.loadArticles()
    }

    override fun stateBackground(): Drawable {
        // The !! throws if the drawable cannot be resolved.
        return ContextCompat.getDrawable(requireActivity(), com.valvonix.R.drawable.bg_grey_round)!!
    }

}
