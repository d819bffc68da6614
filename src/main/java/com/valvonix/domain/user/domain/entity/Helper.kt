/*
 * Shows a profile item's state as an icon on a TextView. Each StateProfileItem constant overrides
 * setState to load its own drawable from the view's context and place it at the start of the text.
 */
package com.valvonix.domain.user.domain.entity

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.valvonix.domain.R

object Helper {
    enum class StateProfileItem {
        PROCESSIONS {
            override fun setState(tv: TextView) {
                // The relative start slot follows layout direction, so in right-to-left layouts
                // the icon sits on the right. The other three slots are set to null, so each call
                // replaces any earlier compound drawables.
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(tv.context, R.drawable.ic_ds_time_circle), null, null, null
                )
            }
        },
        PROCRASTINATION {
            override fun setState(tv: TextView) {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(tv.context, R.drawable.ic_ds_more_circle), null, null, null
                )
            }
        },
        REJECT {
            override fun setState(tv: TextView) {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(tv.context, R.drawable.ic_ds_warning_circle), null, null, null
                )
            }
        },
        SUCCESS {
            override fun setState(tv: TextView) {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(tv.context, R.drawable.ic_ds_tick_circle), null, null, null
                )
            }
        };

        /**
         * Every new constant must override this method.
         */
        abstract fun setState(tv: TextView)
    }
}
