/*
 * Supplies the fragment tabs of an accounts screen. The first tab is account info, and the history
 * tab is added only when `verified` is true. Titles are read from string resources once, at
 * construction. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is
 * resumed.
 */
package com.valvonix.ui.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvonix.R
import com.valvonix.app.accountscontainer.accounts.AccountInfoView
import com.valvonix.app.accountscontainer.operationshistory.OperationsHistoryView

class AccountsActionsPageAdapter(fm: FragmentManager, context: Context, private val verified: Boolean) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val labelAccount: String = context.getString(R.string.account)
    val labelHistory: String = context.getString(R.string.history)

    /**
     * `verified` is fixed at construction, so a change in verification needs a new adapter.
     */
    override fun getCount(): Int {
        return if (verified) 2 else 1
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> labelAccount
            1 -> labelHistory
            else -> throw RuntimeException("Wtf")
        }
    }

    /**
     * Any position other than 0 or 1 throws, and getPageTitle matches this mapping.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AccountInfoView()
            1 -> OperationsHistoryView()
            else -> throw RuntimeException("Wtf")
        }
    }
}
