/*
 * Builds ViewPager pages from a list of sealed Item values, inflating a different layout per
 * variant and wiring each page's clicks to the callbacks passed in the constructor. Each page's
 * key object is its own root view, which is added to the container on creation and removed on
 * destruction. Before any list is set the adapter reports one page, which falls through to the
 * preloader layout. setItems swaps the list and notifies, and because getItemPosition always
 * answers POSITION_NONE, every live page is then torn down and rebuilt from the new data.
 */
package com.valvonix.feature.common.presentation.account.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.valvonix.core.util.ext.labelAmount
import com.valvonix.core.util.ext.separateAmount
import com.valvonix.feature.common.R
import com.valvonix.feature.common.ca.data.server.response.AccountWalletModel
import com.valvonix.feature.common.ca.domain.enums.AccountType
import com.valvonix.feature.common.ca.domain.enums.Currency
import com.valvonix.feature.common.ca.domain.model.AccountInfoModel
import java.math.BigDecimal
import com.valvonix.resource.R.string as WalletResources

/**
 * Every callback is nullable, and a null callback makes the matching tap do nothing; items stays
 * null until setItems is called.
 */
class AccountsPagerAdapter(
    context: Context,
    private var items: List<Item>? = null,
    val accountClick: ((Item.FilledAccountModel) -> Unit)?,
    val walletClick: ((Item.FilledAccountWalletModel) -> Unit)?,
    val copyWalletClick: ((Item.FilledAccountWalletModel) -> Unit)?,
    val openAccountClick: (() -> Unit)?,
    val reloadClick: (() -> Unit)?
) : PagerAdapter() {
    /**
     * Together with getItemPosition returning POSITION_NONE, this notification makes ViewPager
     * recreate every page, not just the count.
     */
    fun setItems(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItems(): List<Item>? = items

    /**
     * Uses get rather than getOrNull, so an out-of-range index throws while a list is set; the
     * result is null only when no list has been set yet.
     */
    fun getItem(index: Int): Item? = items?.get(index)

    /**
     * Matches because instantiateItem returns the inflated root view itself as the page key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * A null list yields one page so the preloader can show, while an empty list yields zero
     * pages.
     */
    override fun getCount(): Int = items?.size ?: 1

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)

        // With items null and the single reported page at position 0, this gives null, which lands
        // in the else branch below.
        val item = items?.getOrNull(position)

        val root: ViewGroup

        when (item) {
            is Item.FilledAccountModel -> {
                // Inflated without attaching to the container, because the view is added once at
                // the end of instantiateItem.
                root = inflater.inflate(R.layout.item_account, container, false) as ViewGroup
                root.findViewById<View>(R.id.clickRoot).setOnClickListener {
                    accountClick?.invoke(item)
                }

                root.findViewById<TextView>(R.id.tvPlatform).text =
                    item.model.attributes.platform.humanName

                root.findViewById<TextView>(R.id.tvAccountType).text =
                    item.model.attributes.typeRaw
                root.findViewById<TextView>(R.id.tvAccountNumber).text =
                    item.model.attributes.login.toString()
                // A null equity is shown as zero; the text is the labelAmount form of equity, then
                // a space and the balance currency's displayedName, under an equity label.
                val balance = (item.model.attributes.equity ?: BigDecimal.ZERO).labelAmount() +
                        " ${item.model.attributes.balance.currency.displayedName}"
                root.findViewById<TextView>(R.id.tvBalance).text = balance
                root.findViewById<TextView>(R.id.tvEquity).text =
                    root.resources.getText(R.string.equity)

                // Only four currencies get an icon; any other currency keeps whatever image the
                // layout defines.
                when (item.model.attributes.balance.currency) {
                    Currency.USD -> {
                        root.findViewById<ImageView>(R.id.ivCurrency)
                            .setImageResource(R.drawable.usd)
                    }

                    Currency.EUR -> {
                        root.findViewById<ImageView>(R.id.ivCurrency)
                            .setImageResource(R.drawable.eur)
                    }

                    Currency.MBT -> {
                        root.findViewById<ImageView>(R.id.ivCurrency)
                            .setImageResource(R.drawable.btc)
                    }

                    Currency.RUB -> {
                        root.findViewById<ImageView>(R.id.ivCurrency)
                            .setImageResource(R.drawable.rub)
                    }

                    else -> {}
                }

                root.findViewById<ViewGroup>(R.id.clRoot).setColorByType(item.model.attributes.type)
            }

            is Item.FilledAccountWalletModel -> {
                // Wallets reuse the account layout, but clickRoot is hidden and the tap listener
                // goes on clRoot instead.
                root = inflater.inflate(R.layout.item_account, container, false) as ViewGroup
                root.findViewById<View>(R.id.clickRoot).visibility = View.GONE
                root.findViewById<View>(R.id.clRoot).setOnClickListener {
                    walletClick?.invoke(item)
                }

                root.findViewById<TextView>(R.id.tvDescriptionNumber).text =
                    root.context.getString(WalletResources.wallet_number)
                root.findViewById<TextView>(R.id.tvPlatform).text =
                    root.context.getString(WalletResources.wallet)

                // INVISIBLE rather than GONE, so the type text still takes up its space in the
                // layout.
                root.findViewById<TextView>(R.id.tvAccountType).visibility = View.INVISIBLE
                root.findViewById<TextView>(R.id.tvAccountNumber).text =
                    item.model.attr.number
                // The amount's plain string is passed to separateAmount with 3, then the wallet
                // currency is appended after a space.
                val balance = item.model.attr.balance.amount.toString().separateAmount(3) +
                        " ${item.model.attr.balance.currency}"
                root.findViewById<TextView>(R.id.tvEquity).text =
                    root.resources.getText(R.string.balance)
                root.findViewById<TextView>(R.id.tvBalance).text = balance

                // On wallet pages the currency icon becomes a wallet icon whose tap invokes
                // copyWalletClick with this item.
                root.findViewById<View>(R.id.ivCurrency).setOnClickListener {
                    copyWalletClick?.invoke(item)
                }
                root.findViewById<ImageView>(R.id.ivCurrency)
                    .setImageResource(R.drawable.ic_wallet)

                // WALLET_CLIENT matches none of the types listed in setColorByType, so clRoot
                // keeps the background given by the layout.
                root.findViewById<ViewGroup>(R.id.clRoot).setColorByType(AccountType.WALLET_CLIENT)
            }

            // Tapping anywhere on the no-accounts page invokes openAccountClick.
            Item.EmptyAccountModel -> {
                root = inflater.inflate(R.layout.item_no_accounts, container, false) as ViewGroup
                root.setOnClickListener { openAccountClick?.invoke() }
            }

            // Tapping anywhere on the server-error page invokes reloadClick.
            Item.ServerErrorModel -> {
                root = inflater.inflate(R.layout.item_server_unvailable, container, false) as ViewGroup
                root.setOnClickListener { reloadClick?.invoke() }
            }

            // The stub page has no click listener.
            Item.StubAccountModel -> {
                root = inflater.inflate(R.layout.item_empty_account, container, false) as ViewGroup
            }

            else -> {
                // Reached for PreloaderModel and for a null item, which happens when no list has
                // been set.
                root =
                    inflater.inflate(R.layout.item_accounts_preloader, container, false) as ViewGroup
            }
        }

        // ViewPager needs the page in the container and the same object returned, so that
        // isViewFromObject and destroyItem can match it.
        container.addView(root)
        return root
    }

    /**
     * Sets a gradient background per account type; any type not listed leaves the current
     * background unchanged.
     */
    private fun ViewGroup.setColorByType(type: AccountType) {
        when (type) {
            AccountType.STANDARD -> {
                setBackgroundResource(R.drawable.background_standart_gradient)
            }

            AccountType.FIXED -> {
                setBackgroundResource(R.drawable.background_fixed_gradient)
            }

            // Bitcoin and institutional accounts share one gradient.
            AccountType.BITCOIN,
            AccountType.INSTITUTIONAL -> {
                setBackgroundResource(R.drawable.background_bitcoin_gradient)
            }

            AccountType.ECN -> {
                setBackgroundResource(R.drawable.background_ecn_gradient)
            }

            else -> {}
        }
    }

    /**
     * Reports every page as gone on each data change, so ViewPager destroys the old pages and
     * calls instantiateItem again instead of keeping stale views.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    /**
     * Data variants carry an account or wallet model; the object variants stand for page states
     * with no data.
     */
    sealed class Item {
        data class FilledAccountModel(val model: AccountInfoModel) : Item()
        data class FilledAccountWalletModel(val model: AccountWalletModel) : Item()
        object EmptyAccountModel : Item()
        object StubAccountModel : Item()
        object ServerErrorModel : Item()
        object PreloaderModel : Item()
    }
}
