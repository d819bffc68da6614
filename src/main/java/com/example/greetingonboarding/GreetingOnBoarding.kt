/*
 * Shows a horizontally paging onboarding carousel in a fragment, hiding the host activity's bottom
 * bar while the fragment lives and showing it again in onDestroy. A list of slide items, each
 * holding its own click listeners, is given to a delegate-based list adapter that has three slide
 * delegates. A TabLayout mirrors the pager as a row of dot icons. Slide buttons advance the pager,
 * show toasts or open the registration deep link, and the close icon pops the navigation back
 * stack. The binding exists only from onCreateView until onDestroy, so nextSlide and the flow
 * routine must run inside that window.
 */
package com.example.greetingonboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.valvonix.app.MainView
import com.valvonix.feature.common.util.Utils
import com.example.greetingonboarding.databinding.GreetingOnBoardingBinding
import com.example.greetingonboarding.delegate.DelegateAdapterOnBoardingItem
import com.example.greetingonboarding.delegate.OnBoardingListAdapter
import com.example.greetingonboarding.items.finaly.DAFinalSlider
import com.example.greetingonboarding.items.finaly.FinalSliderItem
import com.example.greetingonboarding.items.first.DelegateAdapterFirstSlider
import com.example.greetingonboarding.items.first.FirstSlideItem
import com.example.greetingonboarding.items.second.DASecondSlider
import com.example.greetingonboarding.items.second.SecondSliderItem
import com.example.greetingonboarding.items.two.TrieSlideItem
import com.example.greetingonboarding.utils.RandomScheduleItem
import com.example.greetingonboarding.utils.ZoomPagerTransform
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.collectLatest

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
internal class GreetingOnBoarding : Fragment() {

    private var _bindingView: GreetingOnBoardingBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroy, because the backing field is null
     * then.
     */
    private val bindingView get() = _bindingView!!
    private var tabLayoutMediator: TabLayoutMediator? = null
    private val viewModel: GreetingOnBoardingVm by viewModels {
        GreetingOnBoardingVm.VmGreetingOnBoardingProviderFactory()
    }
    /**
     * Lazy, so the listener lambdas are built on first use. This same mutable list is submitted in
     * onCreateView and submitted again after the schedule slide is replaced.
     */
    internal val submitListAdapter: MutableList<DelegateAdapterOnBoardingItem> by lazy {
        mutableListOf(
            FirstSlideItem(listOf(View.OnClickListener { nextSlide() })),
            SecondSliderItem(
                listOf(
                    View.OnClickListener { view -> Toast.makeText(view.context, getString(R.string.open_deal_buy), Toast.LENGTH_SHORT).show() },
                    View.OnClickListener { },
                    View.OnClickListener { },
                    View.OnClickListener { nextSlide() },
                )
            ),
            FinalSliderItem(listOf(View.OnClickListener { }, View.OnClickListener { goToRegistration() }))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        toggleBottomBarVisibility(false)
        _bindingView = GreetingOnBoardingBinding.inflate(inflater, container, false)
        adapterOnBoarding.submitList(submitListAdapter)
        with(bindingView.pager) {
            adapter = adapterOnBoarding
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The zoom page transform is applied only when the language string resource is not
            // "fa"; otherwise the pager keeps its default page change.
            if (getString(R.string.language) != "fa")
                setPageTransformer(ZoomPagerTransform())
        }

        // Selection swaps the dot drawable, so the dot for the current page shows the selected
        // icon and the others show the default one.
        bindingView.tlViewPager.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.home_selected_dot)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.home_default_dot)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Detaching any earlier mediator keeps a recreated view from leaving an old mediator
        // linked to a previous pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(bindingView.tlViewPager, bindingView.pager) { tab, _ ->
            tab.view.isClickable = false
            tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.home_default_dot)
        }.also { it.attach() }
        bindingView.ivClose.setOnClickListener { close() }
        return bindingView.root
    }

    private fun goToRegistration() {
        // Uses the nullable context, so nothing starts when the fragment is detached.
        // FLAG_ACTIVITY_NEW_TASK is added to the view intent.
        context?.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getHomeNavigateDeepLink("registration")))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun prepareFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts collection each time the view reaches STARTED and builds
            // a new RandomScheduleItem on that scope. collectLatest cancels an unfinished handler
            // when a new value arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val randomSchedule = RandomScheduleItem(this)
                randomSchedule.scheduleItemsFlow.collectLatest { scheduleItems ->
                    val trieSlideIndex = submitListAdapter.indexOfFirst { it is TrieSlideItem }
                    // indexOfFirst returns -1 when no TrieSlideItem is in the list. The
                    // replacement is then skipped, but the list is still submitted again.
                    if (trieSlideIndex > -1) {
                        // If the slide being replaced holds exactly 4 schedule items, the new
                        // slide gets the first 3 incoming ones. For example, an old size of 4 and
                        // 5 incoming gives 3 items. Any other old size copies all incoming items.
                        submitListAdapter[trieSlideIndex] = TrieSlideItem(
                            listOf(
                                View.OnClickListener { view ->
                                    Toast.makeText(
                                        view.context,
                                        view.context.getString(R.string.need_to_click_on_gold),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                },
                                View.OnClickListener { nextSlide() }
                            ),
                            scheduleItems.subList(0, 3)
                                .takeIf { (submitListAdapter[trieSlideIndex] as TrieSlideItem).listScheduleItems.size == 4 }
                                ?: scheduleItems.toList()
                        )
                    }
                    withTimeout(2000) {
                        adapterOnBoarding.submitList(submitListAdapter)
                    }
                }

            }
        }
    }

    internal fun nextSlide() {
        // Adds one to the current index and scrolls smoothly; ViewPager2 clamps the index, so on
        // the last page it stays put.
        bindingView.pager.setCurrentItem(bindingView.pager.currentItem.plus(1), true)
    }

    internal val adapterOnBoarding by lazy {
        // Has a delegate for the first, second and final slide kinds only.
        OnBoardingListAdapter.Builder()
            .add(DelegateAdapterFirstSlider())
            .add(DASecondSlider())
            .add(DAFinalSlider())
            .build()
    }

    private fun close() {
        findNavController().popBackStack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shows the bottom bar again, pairing with the hide call made in onCreateView.
        toggleBottomBarVisibility(true)
        _bindingView = null
    }

    private fun toggleBottomBarVisibility(isVisible: Boolean) {
        (requireActivity() as? MainView)?.toggleBottomBarVisibility(isVisible)
    }
}
