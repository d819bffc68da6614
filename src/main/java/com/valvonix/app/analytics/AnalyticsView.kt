/*
 * Shows a two-column grid of articles with a horizontal row of chips above it, driven by an
 * AnalyticsVM built from the navigation args. Once the view exists, the fragment observes the view
 * model's state, data, chips and loadMoreEnabled. Chip taps go back to vm.checkChip and scroll the
 * grid to the top. Item taps open the detail screen. Articles are first requested in onCreate, and
 * loadData requests them again.
 */
package com.valvonix.app.analytics

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.data.model.Article
import com.valvonix.ext.dpToPx
import com.valvonix.ui.adapters.base.BaseAdapterDelegate
import com.valvonix.ui.delegates.analyticsChipsDelegate
import com.valvonix.ui.delegates.analyticsDelegate
import com.valvonix.ui.delegates.monthlyAnalyticsDelegate
import com.valvonix.ui.views.EndlessRecyclerViewScrollListener
import com.valvonix.ui.views.GridItemDecoration
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Suppress("IMPLICIT_CAST_TO_ANY", "DEPRECATED_IDENTITY_EQUALS", "UNCHECKED_CAST")
class AnalyticsView : BaseFragment(R.layout.view_analytics) {
    /**
     * Both delegates are lazy, so args is only resolved when vm is first read, which happens in
     * onCreate once the fragment's arguments are attached.
     */
    override val vm: AnalyticsVM by viewModel { parametersOf(args) }
    private val args: AnalyticsViewArgs by navArgs()
    /**
     * Analytics items pass their own circle color, while monthly items pass null so that
     * navigateToAnalyticDetail falls back to the default color chain.
     */
    private val adapter by lazy {
        BaseAdapterDelegate.create {
            delegate {
                analyticsDelegate {
                    navigateToAnalyticDetail(it.model, it.circleColor)
                }
            }
            delegate {
                monthlyAnalyticsDelegate {
                    navigateToAnalyticDetail(it.model, null)
                }
            }
        }
    }
    private val chipsAdapter by lazy {
        BaseAdapterDelegate.create {
            delegate {
                analyticsChipsDelegate {
                    vm.checkChip(it)
                    // The safe call skips the scroll when the tap arrives while no view exists.
                    view?.findViewById<RecyclerView>(R.id.rvAnalytics)?.scrollToPosition(0)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so recreating only the view, as on a return
        // from the back stack, does not trigger this load again.
        vm.loadArticles()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclers.add(requireView().findViewById(R.id.rvAnalytics))

        observe(vm.state, ::handleState)

        observe(vm.data) {
            adapter.setCollection(emptyList())
            // A null list shows an empty grid.
            adapter.setCollection(it ?: emptyList())
        }
        observe(vm.chips) {
            chipsAdapter.setCollection(it?.toMutableList() ?: mutableListOf())

        }
        observe(vm.loadMoreEnabled) {
            // clearOnScrollListeners removes every scroll listener on the grid, so repeated
            // emissions never stack endless listeners. When the value is false, none is left. The
            // cast holds because GridLayoutManager extends LinearLayoutManager.
            requireView().findViewById<RecyclerView>(R.id.rvAnalytics).clearOnScrollListeners()
            if (it == true) {
                val scrollListener = object :
                    EndlessRecyclerViewScrollListener(requireView().findViewById<RecyclerView>(R.id.rvAnalytics).layoutManager as LinearLayoutManager) {
                    override fun onLoadMore() {
                        vm.loadNextArticles()
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.rvAnalytics)
                    .addOnScrollListener(scrollListener)
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text =
            args.title ?: getString(R.string.analytics)
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            back()
        }

        requireView().findViewById<RecyclerView>(R.id.rvChips).layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.rvChips).adapter = chipsAdapter
        // Without an item animator, the chip row redraws without change animations when chips are
        // re-set after a check.
        requireView().findViewById<RecyclerView>(R.id.rvChips).itemAnimator = null
        val manager: RecyclerView.LayoutManager = GridLayoutManager(activity, 2)
        // Every fifth item spans the full width of the two-column grid
        (manager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example: positions 0, 5 and 10 take both columns, and positions 1 to 4 fill
                    // two rows of two.
                    return if (position % 5 == 0) 2 else 1
                }
            }
        requireView().findViewById<RecyclerView>(R.id.rvAnalytics).layoutManager = manager

        requireView().findViewById<RecyclerView>(R.id.rvAnalytics).adapter = adapter

        // The decoration gets 0 dp and 10 dp spacing over 2 columns. Its last argument is true
        // only when the language string resource reads fa.
        requireView().findViewById<RecyclerView>(R.id.rvAnalytics)
            .addItemDecoration(
                GridItemDecoration(
                    dpToPx(0), dpToPx(10),
                    2, getString(R.string.language) == "fa"
                )
            )
    }

    /**
     * The !! throws if the drawable cannot be resolved.
     */
    override fun stateBackground(): Drawable =
        ContextCompat.getDrawable(requireActivity(), R.drawable.bg_grey_round)!!

    override fun loadData() {
        vm.loadArticles()
    }

    /**
     * A non-null circleColor wins. Otherwise defaultColor is used unless it is -1, in which case
     * R.color.all_analytics is used. Example: null with defaultColor 5 gives 5, and null with -1
     * gives all_analytics. stepCount passes through unchanged.
     */
    fun navigateToAnalyticDetail(article: Article, circleColor: Int?) {
        getNavController().navigate(
            AnalyticsViewDirections.actionAnalyticsViewToAnalyticsDetailView(
                article.id, article,
                // A default color of -1 means none was passed
                circleColor ?: args.defaultColor.takeIf { it != -1 }
                ?: R.color.all_analytics,
                args.stepCount
            )
        )
    }
}
