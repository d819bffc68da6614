/*
 * Hosts the onboarding flow: a ViewPager of child page fragments with a page indicator, and a
 * title area that shows one of three titles. On each page selection, a slide transition starts for
 * a step between neighbouring pages, and then the titles' visibility is switched, so the old title
 * slides out and the new one slides in. Touches on the title area are passed to the pager. The
 * close, create-account and login buttons each log a click event before leaving the screen.
 */
package com.valvonix.app.onboarding

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager.widget.ViewPager
import com.valvonix.MainGraphDirections
import com.valvonix.R
import com.valvonix.app.home.HomeViewDirections
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.databinding.ViewOnboardingBinding
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.ui.adapters.OnboardingPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingView : BaseFragment(R.layout.view_onboarding) {
    private var _binding: ViewOnboardingBinding? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; reading it outside that window throws.
     */
    private val binding: ViewOnboardingBinding get() = _binding!!

    override val vm: OnboardingVM by viewModel()

    /**
     * Lazy and held by the fragment rather than by the view, so a recreated view reuses the same
     * adapter; childFragmentManager makes the pages children of this fragment.
     */
    private val onboardingAdapter: OnboardingPagerAdapter by lazy {
        OnboardingPagerAdapter(childFragmentManager)
    }

    override val isShowBottomBar: Boolean = false

    /**
     * Calls BaseFragment's onCreateView and requires a non-null result, but returns the root of
     * this fragment's own binding instead of that view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = super.onCreateView(inflater, container, savedInstanceState)!!.also {
        _binding = ViewOnboardingBinding.inflate(inflater, container, false)
    }.let {
        binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(vm.state) {
            handleState(it)
        }

        setupView()
    }

    private fun setupView() {
        with(binding) {
            viewPager.adapter = this@OnboardingView.onboardingAdapter
            indicator.setViewPager(viewPager)
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Starts at 0 to match the pager's first page, and lets the handler tell which way
                // a move went.
                var prevSelectedPage = 0
                override fun onPageSelected(position: Int) {
                    val flTitleContainer = binding.flTitleContainer
                    // Only single steps between neighbouring pages animate; a jump such as 0 to 2
                    // just swaps visibility. The transition must begin before
                    // changePageTitleVisibility so that it records the old visibility.
                    if (position == 0 && prevSelectedPage == 1) {
                        TransitionManager.beginDelayedTransition(flTitleContainer, from1to0Page())
                    } else if (position == 1 && prevSelectedPage == 0) {
                        TransitionManager.beginDelayedTransition(flTitleContainer, from0to1Page())
                    } else if (position == 1 && prevSelectedPage == 2) {
                        TransitionManager.beginDelayedTransition(flTitleContainer, from2to1Page())
                    } else if (position == 2 && prevSelectedPage == 1) {
                        TransitionManager.beginDelayedTransition(flTitleContainer, from1to2Page())
                    }
                    changePageTitleVisibility(position)
                    prevSelectedPage = position
                }
            })
            // Each button sends its ON_CLICK event first, with its own click position, and then
            // leaves the screen.
            ivClose.setOnClickListener {
                vm.onFirebaseEvent(
                    event = AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_ONBOARDING_CLOSE,
                )
                back()
            }
            btnOpenDemoAccount.setOnClickListener {
                vm.onFirebaseEvent(
                    event = AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_ONBOARDING_CREATE_ACCOUNT,
                )
                navController.navigate(
                    MainGraphDirections.actionGlobalToRegistrationView()
                )
            }
            tvLogin.setOnClickListener {
                vm.onFirebaseEvent(
                    event = AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_ONBOARDING_LOGIN,
                )
                navController.navigate(HomeViewDirections.actionGlobalToLoginView())
            }

            // The page listener fires only on later selections, so the title for the starting page
            // is set here.
            changePageTitleVisibility(viewPager.currentItem)

            // Swipes on the title area are forwarded to the pager.
            flTitleContainer.setOnTouchListener { _, motionEvent ->
                viewPager.dispatchTouchEvent(motionEvent)
            }

        }
    }

    /**
     * Slide moves a view out toward its gravity edge when it hides and in from that edge when it
     * shows. Going from 0 to 1, title 0 leaves to the start and title 1 enters from the end. Going
     * back, the same gravities bring title 0 in from the start and send title 1 out to the end,
     * which is why from1to0Page is built the same way.
     */
    private fun from0to1Page() = TransitionSet().also {
        it.ordering = TransitionSet.ORDERING_TOGETHER
        it.interpolator = LinearInterpolator()
        it.startDelay = 0L
        it.addTransition(Slide(Gravity.START).also {
            it.duration = 250L
            it.addTarget(R.id.tvTitlePage0)
        })
        it.addTransition(Slide(Gravity.END).also {
            it.duration = 250L
            it.addTarget(R.id.tvTitlePage1)
        })
    }

    /**
     * Mirrors from0to1Page for pages 1 and 2, and is built the same way as from2to1Page.
     */
    private fun from1to2Page() = TransitionSet().also {
        it.ordering = TransitionSet.ORDERING_TOGETHER
        it.interpolator = LinearInterpolator()
        it.startDelay = 0L
        it.addTransition(Slide(Gravity.START).also {
            it.duration = 250L
            it.addTarget(R.id.tvTitlePage1)
        })
        it.addTransition(Slide(Gravity.END).also {
            it.duration = 250L
            it.addTarget(R.id.tvTitlePage2)
        })
    }

    private fun from2to1Page() = TransitionSet().also {
        it.ordering = TransitionSet.ORDERING_TOGETHER
        it.interpolator = LinearInterpolator()
        it.startDelay = 0L
        it.addTransition(Slide(Gravity.START).also {
            it.duration = 250L
            it.addTarget(R.id.tvTitlePage1)
        })
        it.addTransition(Slide(Gravity.END).also {
            it.duration = 250L
            it.addTarget(R.id.tvTitlePage2)
        })
    }


    private fun from1to0Page() = TransitionSet().also {
        it.ordering = TransitionSet.ORDERING_TOGETHER
        it.interpolator = LinearInterpolator()
        it.startDelay = 0L
        it.addTransition(Slide(Gravity.START).also {
            it.duration = 250L
            it.addTarget(R.id.tvTitlePage0)
        })
        it.addTransition(Slide(Gravity.END).also {
            it.duration = 250L
            it.addTarget(R.id.tvTitlePage1)
        })
    }

    /**
     * INVISIBLE rather than GONE keeps each hidden title's space in the layout; any position
     * outside 0 to 2 hides all three titles.
     */
    private fun changePageTitleVisibility(position: Int) {
        binding.tvTitlePage0.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        binding.tvTitlePage1.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
        binding.tvTitlePage2.visibility = if (position == 2) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        private const val AUTH_REQUEST_CODE = 65001
    }
}
