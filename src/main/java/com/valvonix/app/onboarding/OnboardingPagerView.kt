/*
 * Plays one onboarding page's Lottie animation, picked by the page number of the Onboarding given
 * to newInstance. onResume attaches animListener and starts playback. When the intro first ends or
 * repeats, the listener detaches itself and restarts playback as an endless loop between the
 * repeatStart and repeatEnd markers. onPause reverses all of this, so each resume plays the intro
 * again before looping.
 */
package com.valvonix.app.onboarding

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieDrawable
import com.valvonix.R
import com.valvonix.databinding.ViewOnboardingPagerBinding
import com.valvonix.feature.common.ca.domain.model.Onboarding

class OnboardingPagerView : Fragment(R.layout.view_onboarding_pager) {
    private var _binding: ViewOnboardingPagerBinding? = null
    private val binding: ViewOnboardingPagerBinding get() = _binding!!

    // After the intro has played once, keep looping between the repeat markers.
    private val animListener = object : Animator.AnimatorListener {
        // Detaching first makes the switch to the marker loop happen only once, so the loop's own
        // repeats don't run it again.
        override fun onAnimationRepeat(animation: Animator) {
            binding.ivImage.removeAnimatorListener(this)
            binding.ivImage.repeatMode = LottieDrawable.RESTART
            binding.ivImage.repeatCount = LottieDrawable.INFINITE
            binding.ivImage.setMinFrame(MARKER_START_ANIM_FRAME)
            binding.ivImage.setMaxFrame(MARKER_END_ANIM_FRAME)
            binding.ivImage.playAnimation()
        }

        // Does the same switch for an intro that ends instead of repeating; whichever callback
        // fires first wins, because the listener removes itself.
        override fun onAnimationEnd(animation: Animator) {
            binding.ivImage.removeAnimatorListener(this)
            binding.ivImage.repeatMode = LottieDrawable.RESTART
            binding.ivImage.repeatCount = LottieDrawable.INFINITE
            binding.ivImage.setMinFrame(MARKER_START_ANIM_FRAME)
            binding.ivImage.setMaxFrame(MARKER_END_ANIM_FRAME)
            binding.ivImage.playAnimation()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ViewOnboardingPagerBinding.inflate(inflater, container, false)
        .also { _binding = it }
        .apply {
            // A missing argument, a value that is not an Onboarding, or a page number other than
            // 0, 1 or 2 leaves the view with no animation set.
            when ((arguments?.getSerializable(KEY) as? Onboarding)?.pageNumber) {
                0 -> {
                    ivImage.imageAssetsFolder = "onb_1/images"
                    ivImage.setAnimation("onb_1/data.json")
                }

                1 -> {
                    ivImage.imageAssetsFolder = "onb_2/images"
                    ivImage.setAnimation("onb_2/data.json")
                }

                2 -> {
                    ivImage.imageAssetsFolder = "onb_3/images"
                    ivImage.setAnimation("onb_3/data.json")
                }
            }
        }
        .root


    override fun onResume() {
        super.onResume()
        binding.ivImage.addAnimatorListener(animListener)
        binding.ivImage.playAnimation()
    }

    override fun onPause() {
        binding.ivImage.removeAnimatorListener(animListener)
        binding.ivImage.cancelAnimation()
        // Widens the range from the marker pair back to the whole composition; together with the
        // rewind to frame 0, the next resume plays the intro and not only the loop.
        binding.ivImage.setMinAndMaxFrame(Int.MIN_VALUE, Int.MAX_VALUE)
        binding.ivImage.setFrame(0)
        super.onPause()
    }

    companion object {
        const val MARKER_START_ANIM_FRAME = "repeatStart"
        const val MARKER_END_ANIM_FRAME = "repeatEnd"
        private const val KEY = "data"
        /**
         * The Onboarding must be Serializable; it is stored under KEY and read back in
         * onCreateView.
         */
        fun newInstance(data: Onboarding) =
            OnboardingPagerView()
                .apply { arguments = Bundle().apply { putSerializable(KEY, data) } }
    }
}
