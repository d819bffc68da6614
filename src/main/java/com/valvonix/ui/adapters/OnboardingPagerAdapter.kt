/*
 * Supplies a fixed three-page onboarding pager in which page indexes 0 to 2 each become a fresh
 * OnboardingPagerView built from an Onboarding carrying that same index, and any other index
 * throws.
 */
package com.valvonix.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.valvonix.app.onboarding.OnboardingPagerView
import com.valvonix.feature.common.ca.domain.model.Onboarding

/**
 * With this behavior only the page on screen is resumed, while the neighbouring pages that are
 * kept alive stay started.
 */
class OnboardingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> OnboardingPagerView.newInstance(Onboarding(0))
            1 -> OnboardingPagerView.newInstance(Onboarding(1))
            2 -> OnboardingPagerView.newInstance(Onboarding(2))
            else -> throw RuntimeException(
                "Wrong adapter position " + position + " actual items count "
                        + count
            )
        }
    }

    override fun getCount(): Int {
        return 3
    }
}
