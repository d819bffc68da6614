/*
 * Shows a profile item's verification state as an icon at the start of a TextView. Each enum
 * constant overrides setState to load its own drawable from the view's context. It puts that
 * drawable in the start slot and clears the top, end and bottom slots.
 */
package com.valvonix.app.profile

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valvonix.R

object Helper {
    enum class StateProfileItem {
        PROCESSIONS {
            override fun setState(tv: TextView) {
                // The relative variant puts the icon on the start side, so it moves to the right
                // in right-to-left layouts; with intrinsic bounds, the drawable keeps its own
                // size.
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(tv.context, R.drawable.ic_verification_process),
                    null,
                    null,
                    null
                )
            }
        },
        PROCRASTINATION {
            override fun setState(tv: TextView) {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(tv.context, R.drawable.ic_verification_disable),
                    null,
                    null,
                    null
                )
            }
        },
        REJECT {
            override fun setState(tv: TextView) {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(tv.context, R.drawable.ic_verification_error),
                    null,
                    null,
                    null
                )
            }
        },
        SUCCESS {
            override fun setState(tv: TextView) {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(tv.context, R.drawable.ic_verification_check),
                    null,
                    null,
                    null
                )
            }
        };


        /**
         * Calling it again replaces the icon, so the view shows only the latest state.
         */
        abstract fun setState(tv: TextView)

    }
}
