/*
 * Runs the second onboarding slide as a timed sequence. On bind, the first title fades in while
 * the buy button stays disabled. Tapping buy does several things: it fades in the second title
 * while close-deal is disabled, recolours scopeAnim and calls its retryAnim, fades out the first
 * title, swaps the buy/sell row for close-deal, and calls the item's third listener. Tapping
 * close-deal then calls the fourth listener. The listeners are picked by their position in clicks,
 * so that list's order matters.
 */
package com.example.greetingonboarding.items.second

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.valvonix.core.util.ext.disable
import com.valvonix.core.util.ext.enable
import com.valvonix.feature.profile.ca.view.delegateAdapter.DelegateAdapter
import com.valvonix.feature.profile.ca.view.delegateAdapter.items.DelegateAdapterPaymentSystems
import com.example.greetingonboarding.R
import com.example.greetingonboarding.databinding.OnboardingSecondSliderBinding

class DASecondSlider : DelegateAdapter<DelegateAdapterPaymentSystems, SecondSliderItem, DASecondSlider.ViewHolder>(
    SecondSliderItem::class.java
) {

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(
        OnboardingSecondSliderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun bindViewHolder(
        model: SecondSliderItem,
        viewHolder: ViewHolder,
        payloads: List<DelegateAdapterPaymentSystems>,
    ) {
        viewHolder.bind(model)
    }

    class ViewHolder(binding: OnboardingSecondSliderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val tvTitle = binding.tvTitle
        private val tvTitleTwo = binding.tvTitleTwo
        private val btBuy = binding.btnBuy
        private val ivScheduleAnim = binding.ivScheduleAnim
        private val btCloseDeal = binding.btCloseDeal
        private val llBuySellBtn = binding.llBuySellBtn
        val scopeAnim = binding.scopeAnimScore
        private val root = binding.root

        fun bind(
            model: SecondSliderItem,
        ) {

            // With a 1000 ms delay and a 1000 ms fade, buy becomes tappable about two seconds
            // after bind, and every rebind starts this again.
            appearanceBtBuy(1000, tvTitle, btBuy);

            btBuy.setOnClickListener {

                // A 7000 ms delay plus the 1000 ms fade keeps close-deal disabled for about eight
                // seconds after the buy tap.
                appearanceBtBuy(7000, tvTitleTwo, btCloseDeal);

                scopeAnim.setTestColor(ContextCompat.getColor(scopeAnim.context, R.color.green_text))
                // The trailing lambda calls retryAnim again with 8766. When it runs is decided by
                // retryAnim.
                scopeAnim.retryAnim(9000, 3000) {
                    scopeAnim.retryAnim(8766)
                }


                val transition = TransitionSet().apply {
                    ordering = TransitionSet.ORDERING_TOGETHER
                    interpolator = LinearInterpolator()
                    startDelay = 0
                    addTransition(Fade(Fade.MODE_OUT).apply {
                        duration = 250
                        addTarget(tvTitle)
                    })
                }

                // The transition must begin before the visibility change below so the 250 ms
                // fade-out of tvTitle is captured. Set afterwards, the title would vanish at once.
                TransitionManager.beginDelayedTransition(root, transition)

                tvTitle.visibility = View.INVISIBLE

                ivScheduleAnim.mSetCurrentStepPercent(null)
                // Index 2 is the third listener. If the list is shorter, getOrNull returns null
                // and the call is skipped.
                model.clicks
                    .getOrNull(2)
                    ?.onClick(it)

                llBuySellBtn.visibility = View.GONE
                btCloseDeal.visibility = View.VISIBLE

                // The close-deal listener is set only once buy has been tapped, and each later buy
                // tap replaces it.
                btCloseDeal.setOnClickListener {
                    model.clicks
                        .getOrNull(3)
                        ?.onClick(it)
                }
            }
        }

        // Fades animView in after the delay; disableView stays disabled until the animation ends
        private fun appearanceBtBuy(delay: Long, animView: View, disableView: View) {
            disableView.disable()
            animView.run {
                visibility = View.VISIBLE
                alpha = 0.0f

                // The duration stays 1000 ms and the delay only shifts the start, so the view is
                // fully opaque at the delay plus 1000 ms.
                animate().setDuration(1000)
                    .alpha(1.0f).setStartDelay(delay)
                    .setListener(object : Animator.AnimatorListener {
                        // Cancelling also re-enables the view, so an interrupted fade does not
                        // leave it stuck disabled.
                        override fun onAnimationCancel(animation: Animator) {
                            disableView.enable()
                        }

                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            disableView.enable()
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    }).start()
            }

        }

    }

}
