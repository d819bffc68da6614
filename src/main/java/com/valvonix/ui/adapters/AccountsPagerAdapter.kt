/*
 * Builds one ViewPager page for each Item in a list, showing trading accounts, wallets, and the
 * empty, error and stub states as inflated card views. A caller assigns `items`; the setter
 * notifies the pager, and getItemPosition returns POSITION_NONE so that every page is rebuilt.
 * instantiateItem chooses a layout by Item subtype, fills it in, wires the optional click
 * callbacks and adds it to the container. The view itself is the page key, which isViewFromObject
 * and destroyItem rely on.
 */
package com.valvonix.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.valvonix.R
import com.valvonix.data.enums.AccountType
import com.valvonix.data.enums.Currency
import com.valvonix.data.model.AccountInfoModel
import com.valvonix.ext.separateAmount
import com.valvonix.server.response.AccountWalletModel

class AccountsPagerAdapter(
    context: Context,
    items: List<Item>? = null,
    val accountClick: ((Item.FilledAccountModel) -> Unit)?,
    val walletClick: ((Item.FilledAccountWalletModel) -> Unit)?,
    val copyWalletClick: ((Item.FilledAccountWalletModel) -> Unit)?,
    val openAccountClick: (() -> Unit)?,
    val reloadClick: (() -> Unit)?
) : PagerAdapter() {
    /**
     * Two subtypes wrap data, and the singletons select a static layout. ServerErrorModel2 has no
     * branch of its own in instantiateItem and ends in its else layout.
     */
    sealed class Item {
        data class FilledAccountModel(val model: AccountInfoModel) : Item()
        data class FilledAccountWalletModel(val model: AccountWalletModel) : Item()

        object EmptyAccountModel : Item()
        object ServerErrorModel : Item()
        object ServerErrorModel2 : Item()
        object StubAccountModel : Item()
    }

    /**
     * Replacing the list triggers a full rebuild, because getItemPosition tells the pager that no
     * old page keeps its place.
     */
    var items: List<Item>? = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Returns null while the list is null. With a list present, an out-of-range index throws
     * instead of returning null.
     */
    fun getItem(index: Int): Item? = items?.get(index)

    /**
     * instantiateItem returns the page view itself, so a plain equality check matches page to key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }


    /**
     * A null list still yields one page, which instantiateItem fills with the fallback layout. An
     * empty list yields zero pages.
     */
    override fun getCount(): Int {
        return when (items) {
            null -> 1
            else -> items!!.size
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // getOrNull turns a null list or an out-of-range position into null, which goes to the
        // else branch.
        val item = items?.getOrNull(position)

        val view: View

        when(item) {
            is Item.FilledAccountModel -> {
                // The layout is inflated without attaching to the container; it is added once,
                // after the when block.
                view = inflater.inflate(R.layout.item_account, container, false) as ViewGroup

                view.findViewById<View>(R.id.clickRoot).setOnClickListener {
                    accountClick?.invoke(item)
                }

                view.findViewById<AppCompatTextView>(R.id.tvPlatform).apply {
                    text = item.model.attributes.platform.humanName
                }

                view.findViewById<AppCompatTextView>(R.id.tvAccountType).apply {
                    text = item.model.attributes.typeRaw
                }

                view.findViewById<AppCompatTextView>(R.id.tvAccountNumber).apply {
                    text = item.model.attributes.login.toString()
                }

                view.findViewById<AppCompatTextView>(R.id.tvBalance).apply {
                    text =
                        separateAmount(
                            separateAmount(
                                item.model.attributes.balance.amount,
                                3
                            ),
                            3
                        ) + " " + item.model.attributes.balance.currency.displayedName

                }

                // Currencies other than these four leave ivCurrency with whatever image the layout
                // sets.
                when (item.model.attributes.balance.currency) {
                    Currency.USD -> view.findViewById<ImageView>(R.id.ivCurrency).setImageResource(
                        R.drawable.usd
                    )
                    Currency.EUR -> view.findViewById<ImageView>(R.id.ivCurrency).setImageResource(
                        R.drawable.eur
                    )
                    Currency.MBT -> view.findViewById<ImageView>(R.id.ivCurrency).setImageResource(
                        R.drawable.btc
                    )

                    Currency.RUB -> view.findViewById<ImageView>(R.id.ivCurrency).setImageResource(
                        R.drawable.rub
                    )
                    else -> {}
                }

                setColorByType(view.findViewById<ConstraintLayout>(R.id.clRoot), item.model.attributes.type)
            }
            is Item.FilledAccountWalletModel -> {
                view = inflater.inflate(R.layout.item_account, container, false) as ViewGroup

                // Wallet cards hide clickRoot and put the tap listener on clRoot, whereas account
                // cards listen on clickRoot.
                view.findViewById<View>(R.id.clickRoot).visibility = View.GONE

                view.findViewById<ConstraintLayout>(R.id.clRoot).setOnClickListener {
                    walletClick?.invoke(item)
                }

                view.findViewById<AppCompatTextView>(R.id.tvDescriptionNumber).apply {
                    // Inside apply, `context` resolves to the text view's own context, since the
                    // constructor parameter is not kept as a property.
                    text = context.getString(R.string.wallet_number)
                }

                view.findViewById<AppCompatTextView>(R.id.tvPlatform).apply {
                    text = context.getString(R.string.wallet)
                }

                view.findViewById<AppCompatTextView>(R.id.tvAccountType).apply {
                    visibility = View.INVISIBLE
                }

                view.findViewById<AppCompatTextView>(R.id.tvAccountNumber).apply {
                    text = item.model.attr.number
                }

                view.findViewById<AppCompatTextView>(R.id.tvBalance).apply {
                    // Unlike account cards, the amount is shown as is, without separateAmount, and
                    // the currency is printed through string interpolation.
                    text = "${item.model.attr.balance.amount} ${item.model.attr.balance.currency}"
                }

                // A tap on the currency icon copies the wallet, separately from the card tap
                // handled on clRoot.
                view.findViewById<ImageView>(R.id.ivCurrency).apply {
                    setOnClickListener {
                        copyWalletClick?.invoke(item)
                    }
                }

                view.findViewById<ImageView>(R.id.ivCurrency).setImageResource(
                    R.drawable.ic_wallet
                )

                // setColorByType has no branch for WALLET_CLIENT, so wallet cards keep the
                // layout's own background.
                setColorByType(view.findViewById<ConstraintLayout>(R.id.clRoot), AccountType.WALLET_CLIENT)

            }
            is Item.EmptyAccountModel -> {
                view =
                    inflater.inflate(R.layout.item_no_accounts, container, false) as ViewGroup
                view.setOnClickListener {
                    openAccountClick?.invoke()
                }

            }
            is Item.ServerErrorModel -> {
                view =
                    inflater.inflate(R.layout.item_server_unvailable, container, false) as ViewGroup
                view.setOnClickListener {
                    reloadClick?.invoke()
                }

            }
            is Item.StubAccountModel -> {
                // Stub pages get no click listener.
                view = inflater.inflate(R.layout.item_empty_account, container, false) as ViewGroup
            }

            else -> {
                // Reached for ServerErrorModel2 and for a null item, such as the single page shown
                // while the list is null.
                view = inflater.inflate(R.layout.item_no_accounts2, container, false) as ViewGroup
            }

        }

        // The view must be in the container before it is returned, since destroyItem later removes
        // the same object cast back to View.
        container.addView(view)

        return view
    }

    /**
     * BITCOIN and INSTITUTIONAL share one gradient, and any unlisted type leaves the background
     * unchanged.
     */
    private fun setColorByType(group: ViewGroup, type: AccountType) {
        when (type) {
            AccountType.STANDARD -> { group.setBackgroundResource(R.drawable.background_standart_gradient) }
            AccountType.FIXED -> { group.setBackgroundResource(R.drawable.background_fixed_gradient) }
            AccountType.BITCOIN, AccountType.INSTITUTIONAL -> {
                group.setBackgroundResource(R.drawable.background_bitcoin_gradient)
            }
            /** ECN **/
            AccountType.ECN -> {
                group.setBackgroundResource(R.drawable.background_ecn_gradient)
            }
            else -> {

            }
        }
    }

    /**
     * Marks every page as gone on each notifyDataSetChanged, so the pager destroys and
     * re-instantiates all pages against the new list.
     */
    override fun getItemPosition(obj: Any) = POSITION_NONE
}
