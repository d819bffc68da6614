/*
 * Maps verification states to an icon at the start of a TextView. Each StateProfileItem constant
 * overrides setState to load its own drawable from the resource module. It sets that drawable as
 * the view's start compound drawable and clears the top, end and bottom slots. The caller picks
 * the constant and passes the view, and nothing is stored between calls.
 */
package com.valvonix.feature.common.ca.domain.model

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valvonix.resource.R

object Helper {

    enum class StateProfileItem {
        PROCESSIONS {
            override fun setState(tv: TextView) {
                // Relative placement puts the icon on the left in left-to-right layouts and on the
                // right in right-to-left ones. Intrinsic bounds size the icon to the drawable's
                // own dimensions.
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

        abstract fun setState(tv: TextView)
    }
}
