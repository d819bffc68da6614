/*
 * Shows the deposit page for one account in a web view inside a toolbar screen. After the view is
 * created, it observes the view model's state. It then posts a task that swaps the stub
 * container's content for the deposit layout, sets the title, configures the web view and calls
 * loadData. loadData builds the page address from the navigation account id and the stored
 * language. The back arrow pops the navigation back stack.
 */
package com.valvonix.app.makedeposit

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.navArgs
import com.valvonix.R
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.util.utils.Utils
import im.delight.android.webview.AdvancedWebView
import org.koin.androidx.viewmodel.ext.android.viewModel

class MakeDepositView: BaseFragment(R.layout.layout_stub_toolbar) {

    override val vm by viewModel<MakeDepositVM>()
    private val args by navArgs<MakeDepositViewArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(vm.state, ::handleState)

        // Replaces the stub content with the deposit page on the next message loop pass
        Handler().post {
            // If the fragment's view is gone when the posted task runs, this is null and the
            // non-null assertion below throws.
            val frameLayout = this.view?.findViewById<FrameLayout>(R.id.flContainer)
            val layout = layoutInflater.inflate(R.layout.view_make_deposit, null)

            // The container is cleared first, so only the deposit layout remains inside it.
            frameLayout!!.removeAllViews()
            frameLayout.addView(layout)

            this.view?.findViewById<AppCompatTextView>(R.id.tvTitle)!!.setText(R.string.make_deposit)
            with(this.view?.findViewById<View>(R.id.webView)!!) {
                // Only the bottom padding changes, to 20 pixels; the other sides keep their
                // current values.
                setPadding(paddingLeft, paddingTop, paddingRight, 20)
            }
            this.view?.findViewById<AdvancedWebView>(R.id.webView)!!.settings.setSupportZoom(false)
            this.view?.findViewById<AdvancedWebView>(R.id.webView)!!.settings.setDisplayZoomControls(false)
            // JavaScript is enabled before loadData runs, so the loaded page can run its scripts.
            this.view?.findViewById<AdvancedWebView>(R.id.webView)!!.settings.javaScriptEnabled = true

            // This must run after the deposit layout is added, because loadData looks up the web
            // view by id.
            loadData()

            this.view?.findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener {
                navController.popBackStack()
            }
        }
    }

    override fun loadData() {
        val webView = view?.findViewById<AdvancedWebView>(R.id.webView)
        // The link combines the account id from the navigation arguments with the language from
        // the view model's preference storage.
        webView!!.loadUrl(Utils.getAccountsLink(args.accountId, vm.preferenceStorage.local.language).toString())
    }

}
