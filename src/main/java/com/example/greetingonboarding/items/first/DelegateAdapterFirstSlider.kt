/*
 * Renders the first onboarding slide for FirstSlideItem models: createViewHolder inflates the
 * slide layout into a ViewModel holder, and bindViewHolder hands the item to it. On each bind the
 * holder starts a delayed transition on its root and routes taps on the done button to the item's
 * first listener.
 */
package com.example.greetingonboarding.items.first

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapter
import com.example.greetingonboarding.databinding.OnboardingFirstSliderBinding
import com.example.greetingonboarding.delegate.DelegateAdapterOnBoardingItem

class DelegateAdapterFirstSlider :
    DelegateAdapter<DelegateAdapterOnBoardingItem.PayloadList, FirstSlideItem, DelegateAdapterFirstSlider.ViewModel>(
        FirstSlideItem::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup) = ViewModel(
        OnboardingFirstSliderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun bindViewHolder(
        model: FirstSlideItem,
        viewHolder: ViewModel,
        payloads: List<DelegateAdapterOnBoardingItem.PayloadList>,
    ) {
        // Payloads are ignored, so a partial rebind does the same work as a full one.
        viewHolder.bind(
            model
        )
    }

    inner class ViewModel(viewBinding: OnboardingFirstSliderBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        private val btnDone = viewBinding.btnDone
        private val root = viewBinding.root

        fun bind(
            item: FirstSlideItem,
        ) {
            // Starting the delayed transition here lets layout changes made on the root in this
            // frame animate instead of jumping.
            TransitionManager.beginDelayedTransition(root)

            btnDone.setOnClickListener {
                // Only the first listener is used, and with an empty clicks list the tap does
                // nothing.
                item.clicks
                    .firstOrNull()
                    ?.onClick(it)
            }
        }
    }
}
