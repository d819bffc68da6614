/*
 * Shows one analytics article under a collapsing toolbar. The article comes either from the
 * navigation arguments or from vm.loadArticle, and the vm.article observer fills in the titles and
 * renders the HTML into the WebView. onViewCreated registers its observers before setupView runs,
 * so they already exist when checkArticle publishes a value. The WebView client opens image links
 * in PhotoViewerView and resizes YouTube iframes, and downloads go through a PermissionsDispatcher
 * storage permission check. The bottom buttons either create a trading account and show its
 * credentials, or open the accounts screen with vm.stepsCount.
 */
package com.valvonix.app.analyticsdetail

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.navArgs

import com.valvonix.R
import com.valvonix.app.photoviewer.PhotoViewerView
import com.valvonix.ext.getColorById
import com.valvonix.ext.parseHtml
import com.valvonix.ext.toggleVisibility
import com.valvonix.server.request.TradingAccountsGroupName
import com.valvonix.ui.views.DialogRegister
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.util.utils.Utils
import com.google.android.material.appbar.AppBarLayout

import kotlinx.android.synthetic.main.view_analytics_detail.*

import org.jetbrains.anko.support.v4.share
import org.koin.androidx.viewmodel.ext.android.getViewModel

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * Represents analytics detail screen.
 */
@RuntimePermissions
@Suppress("DEPRECATION")
class AnalyticsDetailView : BaseFragment(R.layout.layout_stub) {

    /**
     * Resolved through Koin on first access, which is after the fragment is attached.
     */
    override val vm: AnalyticsDetailVM by lazy { getViewModel<AnalyticsDetailVM>() }

    private val args: AnalyticsDetailViewArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(vm.state, ::handleState)
        // A non-null article fills both title views, but only tvSubTitle starts out visible. The
        // offset listener then swaps the two titles as the app bar collapses or expands.
        observe(vm.article) {
            if (it != null) {
                toolbarTitle.text = it.title.parseHtml()
                toolbarTitle.visibility = View.INVISIBLE
                tvSubTitle.text = it.title.parseHtml()
                tvDate.text = it.getFormattedDate()
                appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    if (verticalOffset == 0) {
                        toolbarTitle.animate().alpha(0f).apply { duration = 500 }
                        toolbarTitle.visibility = View.INVISIBLE
                        tvSubTitle.animate().alpha(1f).apply { duration = 500 }
                        tvSubTitle.visibility = View.VISIBLE
                    } else {
                        toolbarTitle.animate().alpha(1f).apply { duration = 1000 }
                        toolbarTitle.visibility = View.VISIBLE
                        tvSubTitle.animate().alpha(0f).apply { duration = 500 }
                        tvSubTitle.visibility = View.INVISIBLE
                    }
                })
                // Runs before it.content is appended, so the HTML built below uses the article
                // after this call.
                it.addBaseUrl()
                val sb = StringBuilder()
                // The relative href for amarket.css is resolved against the R.string.path_asset
                // base URL passed to loadHtml. When R.string.language is "fa", a style that sets
                // every element to right-to-left is inserted before the content.
                sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"amarket.css\" />")
                    .append(if (getString(R.string.language) == "fa") "<style type=\"text/css\">*{direction: rtl;}</style>" else "")
                    .append(it.content)
                webView.loadHtml(sb.toString(), getString(R.string.path_asset), null, Charsets.UTF_8.name())
            }
        }
        observe(vm.userLoadedCommand) {
            // Derives the step count from the identities on file. Both missing keeps 1, exactly
            // one missing gives 2, and both present gives 0. For example, an email with no phone
            // number sets steps to 2.
            it?.run {
                var steps = 1
                val em = data?.attributes?.emailIdentity?.email
                val ph = data?.attributes?.phoneIdentity?.number
                if (em != null || ph != null) {
                    steps = if (em == null || ph == null) 2 else 0
                }
                vm.stepsCount = steps
            }
        }
        // Starts from the value passed in navigation. Later emissions of userLoadedCommand replace
        // it.
        vm.stepsCount = args.stepCount
        setupView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates view_analytics_detail in place of the layout_stub given to the constructor. The
        // synthetic view references in this class belong to that layout.
        return inflater.inflate(R.layout.view_analytics_detail, container, false)
    }

    private fun setupView() {
        collapsingTL.setBackgroundColor(getColorById(requireActivity(), args.color))
        setupToolbar()
        setupWebView()
        checkArticle()
        val sp = vm.preferenceStorage.getUserSession()
        val isDemoValid = vm.preferenceStorage.isDemoRegistered()
        val empty = vm.accountCount == 0
        // The two conditions are exact opposites, so at any time one of the two buttons is toggled
        // on and the other off.
        btnOpenAccount.toggleVisibility(sp.stub || empty)
        btnDepositAccount.toggleVisibility(!sp.stub && !empty)
        btnOpenAccount.setOnClickListener {
            // isDemoValid, sp and empty are read once when setupView runs, so the click uses those
            // values even if the session changes later. When no branch matches, the click does
            // nothing.
            if (isDemoValid) {
                openAccount()
            } else if (sp.stub) {
                navController.navigate(AnalyticsDetailViewDirections.actionAnalyticsDetailViewToDemoRegistrationView())
            } else if (empty) {
                openAccount()
            }
        }
        btnDepositAccount.setOnClickListener {
            navigateToAccountDetail()
        }
    }

    private fun openAccount() {
        // The callback reads the login and password of the created account from the response and
        // shows them in the register dialog.
        vm.createTradingAccount(TradingAccountsGroupName.REAL_RU.value) {
            showRegisterAlert(it.data.attributes.login, it.data.attributes.password, R.string.alert_register_title)
        }
    }

    private fun navigateToAccountDetail() {
        navController.navigate(
            AnalyticsDetailViewDirections.actionAnalyticsDetailViewToAccountsContainerView("", vm.stepsCount)
        )
    }

    private fun showRegisterAlert(login: Int, password: String, title: Int) {
        // The first action opens the MT5 deep link for this login in a new task. The second copies
        // the password to the clipboard and shows a toast.
        val alert = DialogRegister(context, {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("com.valvonix://trading/mt5/$login"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }, {
            // context!! throws if the fragment has been detached by the time the copy action is
            // tapped.
            val sv = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip: ClipData = ClipData.newPlainText("Pass", password)
            sv?.setPrimaryClip(clip)
            Toast.makeText(context, getText(R.string.copy_account), Toast.LENGTH_SHORT).show()
        })
        alert.setTexts(title)
        alert.show()
        // Runs right after the dialog is shown, without waiting for it, and then navigates to the
        // accounts screen.
        vm.onOpenRealTradingMode()
        navigateToAccountDetail()
    }

    private fun checkArticle() {
        // An article passed in the arguments is published directly. Otherwise it is fetched by
        // args.id.
        if (args.article != null) {
            vm.article.value = args.article
        } else {
            loadData()
        }
    }

    override fun loadData() {
        vm.loadArticle(args.id)
    }

    private fun setupWebView() {
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(false)
        webView.settings.displayZoomControls = false
        webView.settings.useWideViewPort = false
        webView.settings.loadWithOverviewMode = false
        // Only calls the generated permission-checking wrapper when Utils.isMarshmallow() returns
        // true. In any other case the download request is ignored.
        webView.setDownloadListener { url, _, _, _, _ ->
            // will be executed when "Download" button will be clicked, parameters describe required file
            if (Utils.isMarshmallow()) {
                this.downloadFileWithPermissionCheck(requireActivity(), url)
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                return if (url == null || !(url.endsWith(".jpg") || url.endsWith(".png"))) {
                    false
                } else {
                    // Return true to prevent WebView from handling the URL, and open it in PhotoViewerView.
                    PhotoViewerView.newInstance(url.replace("file://", "https://api.broker.example/v1/wp")).show(requireActivity().supportFragmentManager, null)
                    true
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                // Runs on every resource load. The script sets width 100% and height auto on each
                // iframe whose src matches youtube.com, so embedded videos fit the screen width.
                view?.evaluateJavascript("javascript:(function(){\n" +
                        "                            var elements = document.getElementsByTagName(\"iframe\");\n" +
                        "                            for (var i = 0; i < elements.length; i++) {\n" +
                        "                               if (elements[i].getAttribute(\"src\").match(/.*youtube.com.*/)) {\n" +
                        "                                   elements[i].setAttribute(\"height\", \"auto\");\n" +
                        "                                   elements[i].setAttribute(\"width\", \"100%\");\n" +
                        "                               }\n" +
                        "                            }\n" +
                        "                            })()", null)
            }
        }
    }

    // permission needs to be checked only in Marshmallow
    // so using runtime-annotation-processor
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun downloadFile(context: Context, url: String) {
        // Reached through downloadFileWithPermissionCheck, which PermissionsDispatcher generates
        // to request WRITE_EXTERNAL_STORAGE first when it is not yet granted.
        Utils.downloadFile(context, url)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun setupToolbar() {
        // This is needed for onCreateOptionsMenu to be called. The support action bar is set just
        // before it is dereferenced with !!.
        setHasOptionsMenu(true)
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.selector_arrow_left)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates toolbar_article, which holds the share action handled in onOptionsItemSelected.
        requireActivity().menuInflater.inflate(R.menu.toolbar_article, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionShare) {
            // Shares only when an article has loaded and it has a url. The super result is
            // returned in every case.
            vm.article.value?.url?.let { share(it) }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(null)
        super.onDestroyView()
    }
}
