/*
 * Shows the final onboarding slide as a two-stage screen. createViewHolder inflates the binding,
 * and bindViewHolder passes the item to ViewHolder.bind, which fills the included card from string
 * resources and arms the done button. The first tap runs the item's first click listener and
 * animates from the first card and title to the second ones. It also swaps the button's listener
 * so later taps run the second listener.
 */
package com.example.greetingonboarding.items.finaly

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapter
import com.valvonix.feature.profile.ca.view.delegateAdapter.items.DelegateAdapterPaymentSystems
import com.example.greetingonboarding.R
import com.example.greetingonboarding.databinding.OnboardingFinalySliderBinding
import com.example.greetingonboarding.utils.ScoreAnimation

class DAFinalSlider : DelegateAdapter<DelegateAdapterPaymentSystems, FinalSliderItem, DAFinalSlider.ViewHolder>(FinalSliderItem::class.java) {

    class ViewHolder(binding: OnboardingFinalySliderBinding) : RecyclerView.ViewHolder(binding.root) {
        private val tvTitle = binding.tvTitle
        private val tvTitleTwo = binding.tvTitleTwo
        private val includeCardMt = binding.includeCardMt
        private val cvCardTwo = binding.cvCardTwo
        private val btDone = binding.btDone
        private val root = binding.root

        /**
         * Each bind resets the card texts and installs the first-stage listener again.
         */
        fun bind(model: FinalSliderItem) {
            includeCardMt.findViewById<AppCompatTextView>(R.id.tvPlatform).text = includeCardMt.context.getString(R.string.mt5)
            includeCardMt.findViewById<AppCompatTextView>(R.id.tvAccountType).text = includeCardMt.context.getString(R.string.standard)
            includeCardMt.findViewById<AppCompatTextView>(R.id.tvAccountNumber).text = includeCardMt.context.getString(R.string.some_number)
            includeCardMt.findViewById<AppCompatTextView>(R.id.tvDescriptionNumber).text = includeCardMt.context.getString(R.string.onboarding_account_number)

            btDone.setOnClickListener {
                // getOrNull skips the call when there is no first listener; the transition still
                // runs.
                model.clicks.getOrNull(0)?.onClick(it)

                // All four transitions start together, so the change lasts 500 ms: the second card
                // fades in over 500 ms, while the first card and title fade out and the second
                // title slides in from the end over 250 ms each.
                val autoTransition = TransitionSet().apply {
                    ordering = TransitionSet.ORDERING_TOGETHER
                    interpolator = LinearInterpolator()
                    startDelay = 0
                    addTransition(Fade(Fade.IN).apply { duration = 500;addTarget(cvCardTwo) })
                    addTransition(Fade(Fade.MODE_OUT).apply { duration = 250;addTarget(includeCardMt) })

                    addTransition(Slide(Gravity.END).apply { duration = 250;addTarget(tvTitleTwo) })
                    addTransition(Fade(Fade.MODE_OUT).apply { duration = 250;addTarget(tvTitle) })
                }
                // This must come before the visibility changes below: the current state is
                // recorded now and animated to the new state on the next frame.
                TransitionManager.beginDelayedTransition(root, autoTransition)

                tvTitle.visibility = View.INVISIBLE
                tvTitleTwo.visibility = View.VISIBLE
                cvCardTwo.visibility = View.VISIBLE
                includeCardMt.visibility = View.INVISIBLE
                includeCardMt.findViewById<ScoreAnimation>(R.id.scoreAnimBalance).visibility = View.INVISIBLE
                btDone.text = btDone.context.getText(R.string.open_demo_trade)
                // After the swap, taps run clicks[1], or nothing if that index is absent.
                btDone.setOnClickListener {
                    model.clicks.getOrNull(1)?.onClick(it)
                }

            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        return ViewHolder(
            OnboardingFinalySliderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun bindViewHolder(
        model: FinalSliderItem,
        viewHolder: ViewHolder,
        payloads: List<DelegateAdapterPaymentSystems>
    ) {

        // Payloads are ignored, so every bind redraws fully.
        viewHolder.bind(model)
    }

}
