/*
 * Shows a vertical list of news articles under a horizontal row of filter chips, backed by a
 * NewsVM that Koin builds from the navigation args. Articles are requested once in onCreate, and
 * the view then re-renders from the VM's state, articles, chips and loadMoreEnabled streams.
 * Tapping an article opens the detail screen. Tapping a chip hands it to the VM and jumps the list
 * back to the top. Paging runs through an endless scroll listener that is attached only while the
 * VM reports more pages can load.
 */
package com.valvonix.app.news

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.ext.dpToPx
import com.valvonix.ui.adapters.NewsAdapter2
import com.valvonix.ui.adapters.base.BaseAdapterDelegate
import com.valvonix.ui.delegates.newsChipsDelegate
import com.valvonix.ui.views.EndlessRecyclerViewScrollListener
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.view_news.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NewsView : BaseFragment(R.layout.view_news) {

	private val args by navArgs<NewsViewArgs>()
	/**
	 * The navigation args are passed to the VM's constructor through Koin.
	 */
	override val vm: NewsVM by viewModel { parametersOf(args) }
	private val newsAdapter by lazy {
		NewsAdapter2 { article ->
			navController.navigate(NewsViewDirections.actionNewsViewToNewsDetailView(article.id, article, args.stepCount))
		}
	}

	private val chipsAdapter by lazy {
		BaseAdapterDelegate.create {
			delegate {
				newsChipsDelegate { chip ->
					vm.checkChip(chip)
					// The list returns to its first item so the re-filtered results are seen from
					// the start; the safe call skips this if the synthetic view lookup yields
					// null.
					rvNews?.scrollToPosition(0)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Loading here rather than in onViewCreated requests articles once per fragment instance,
		// not each time the view is recreated.
		loadData()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		recyclers.add(rvNews)

		observe(vm.state, this::handleState)
		observe(vm.articles) { newsAdapter.setCollection(it.orEmpty()) }
		// A null chip list becomes an empty mutable list.
		observe(vm.chips) { chipsAdapter.setCollection(it?.toMutableList() ?: mutableListOf()) }
		observe(vm.loadMoreEnabled) {
			// This removes every scroll listener on rvNews, so each emission leaves at most one
			// endless listener, and none when loading more is disabled.
			rvNews.clearOnScrollListeners()
			if (it == true) {
				val scrollListener = object :
					EndlessRecyclerViewScrollListener(rvNews.layoutManager as LinearLayoutManager) {
					override fun onLoadMore() {
						vm.loadNextArticles()
					}
				}
				rvNews.addOnScrollListener(scrollListener)
			}
		}
		tvTitle.text = getString(R.string.news)
		ivBack.setOnClickListener { back() }

		rvChips.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
		rvChips.adapter = chipsAdapter
		// Without an item animator, chip selection changes redraw without change animations.
		rvChips.itemAnimator = null

		rvNews.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
		rvNews.adapter = newsAdapter
		// Dividers are 2 px thick, inset by 20 dp, and also drawn after the last article.
		rvNews.addItemDecoration(HorizontalDividerItemDecoration.Builder(requireActivity())
			.margin(20.dpToPx())
			.colorResId(R.color.gray9)
			.showLastDivider()
			.size(2)
			.build())
	}

	override fun loadData() {
		vm.loadArticles()
	}

	/**
	 * The !! throws if the drawable resource cannot be resolved.
	 */
	override fun stateBackground(): Drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_grey_round)!!
}
