/*
 * Shows a single news article in a collapsing app bar with a WebView body, and offers buttons to
 * open a real trading account or go to deposits. The article comes either from the navigation
 * arguments or from NewsDetailVM, which fills vm.article and so triggers rendering. NewsDetailVM's
 * stepsCount is seeded from the arguments, may later be recomputed from the loaded user, and is
 * passed on whenever the fragment navigates to the accounts screen. File downloads from the page
 * go through PermissionsDispatcher, so results must be forwarded in onRequestPermissionsResult.
 */
package com.valvonix.app.newsdetail

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.navArgs
import com.valvonix.R
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.ext.parseHtml
import com.valvonix.ext.toggleVisibility
import com.valvonix.server.request.TradingAccountsGroupName
import com.valvonix.ui.views.DialogRegister
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.util.utils.Utils
import kotlin.text.Charsets
import kotlinx.android.synthetic.main.view_news_detail.*
import org.jetbrains.anko.support.v4.share
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class NewsDetailView : BaseFragment(R.layout.view_news_detail) {

    override val vm: NewsDetailVM by viewModel()

    /**
     * Holds the optional preloaded article, the article id used when none is passed, and the
     * initial step count.
     */
    private val args by navArgs<NewsDetailViewArgs>()
    private val preferenceStorage: PreferenceStorage by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(vm.state, ::handleState)
        observe(vm.article) { article ->
            article?.let {
                // The title goes to both views, and the app bar offset decides which one is shown;
                // the toolbar copy starts hidden because the bar starts expanded.
                toolbarTitle.text = it.title.parseHtml()
                toolbarTitle.visibility = View.INVISIBLE
                tvSubTitle.text = it.title.parseHtml()
                tvDate.text = it.getFormattedDate()

                // AppBarLayout reports 0 when fully expanded and a negative offset while
                // collapsing, so only the fully expanded state shows the subtitle.
                appBar.addOnOffsetChangedListener { _, offset ->
                    if (offset == 0) {
                        toolbarTitle.animate()
                            .alpha(0f).setDuration(500)
                            .run {
                                // run executes its block at once, so visibility switches
                                // immediately while the alpha change plays over the given
                                // duration.
                                toolbarTitle.visibility = View.INVISIBLE
                            }
                        tvSubTitle.animate()
                            .alpha(1f).setDuration(500)
                            .run {
                                tvSubTitle.visibility = View.VISIBLE
                            }
                    } else {
                        toolbarTitle.animate()
                            .alpha(1f).setDuration(1000)
                            .run {
                                toolbarTitle.visibility = View.VISIBLE
                            }
                        tvSubTitle.animate()
                            .alpha(0f).setDuration(500)
                            .run {
                                tvSubTitle.visibility = View.INVISIBLE
                            }
                    }
                }

                val content = StringBuilder().apply {
                    // The href is resolved against the base URL from R.string.path_asset passed to
                    // loadDataWithBaseURL.
                    append("<link rel=\"stylesheet\" type=\"text/css\" href=\"amarket.css\" />")
                    append(
                        if (getString(R.string.language) == "fa") {
                            "<style type=\"text/css\">*{direction: rtl;}</style>"
                        } else ""
                    )
                    append(it.content)
                }

                webView.loadDataWithBaseURL(
                    getString(R.string.path_asset),
                    content.toString(),
                    getString(R.string.text_html),
                    Charsets.UTF_8.name(), null
                )

                webView.webViewClient = object : WebViewClient() {
                    // Returning true means the WebView never navigates when a link in the article
                    // is tapped.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = true
                }
            }
        }
        observe(vm.userLoadedCommand) { userModel ->
            userModel?.let { user ->
                val noEmail = user.data?.attributes?.emailIdentity?.email == null
                val noPhone = user.data?.attributes?.phoneIdentity?.number == null
                // 0 when e-mail and phone are both set, 2 when one of them is missing, 1 when both are missing
                vm.stepsCount = when {
                    !noEmail || !noPhone -> if (!noEmail && !noPhone) 0 else 2
                    else -> 1
                }
            }
        }

        // This argument value stays in effect until vm.userLoadedCommand delivers a user, whose
        // observer then replaces it.
        vm.stepsCount = args.stepCount

        setupView()
    }

    /**
     * The first dialog callback opens a deep link carrying the login, and the second copies the
     * password to the clipboard. The view model is notified and navigation to the accounts screen
     * starts right after show(), without waiting for either callback.
     */
    private fun showRegisterAlert(login: Int, password: String, title: Int) {

        val registerDialog = DialogRegister(requireContext(), {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("com.valvonix://trading/mt5/$login"),
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }, {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("Pass", password)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(
                requireContext(),
                getText(R.string.copy_account),
                Toast.LENGTH_SHORT
            ).show()
        })
        registerDialog.setTexts(title)
        registerDialog.show()
        vm.onOpenRealTradingMode()
        navigateToAccountDetail()
    }

    private fun setupView() {
        setupToolbar()
        setupWebView()
        checkArticle()

        val userSession = preferenceStorage.userSession
        val isDemo = preferenceStorage.isDemoRegistered
        val noAccounts = vm.accountCount == 0
        // The two buttons take opposite conditions, so exactly one of them is visible.
        btnOpenAccount.toggleVisibility(userSession.stub || noAccounts)
        btnDepositAccount.toggleVisibility(!(userSession.stub || noAccounts))

        // isDemo, userSession and noAccounts are read once in setupView, so clicks use values from
        // when the view was created.
        btnOpenAccount.setOnClickListener {
            when {
                // Order matters: a registered demo user opens an account even as a stub session; a
                // stub without a demo goes to demo registration; a user with accounts and none of
                // these flags gets no action.
                isDemo -> openAccount()
                userSession.stub -> navController.navigate(
                    NewsDetailViewDirections
                        .actionNewsDetailViewToDemoRegistrationView()
                )
                noAccounts -> openAccount()
                else -> {}
            }
        }
        btnDepositAccount.setOnClickListener {
            navigateToAccountDetail()
        }
    }

    private fun openAccount() {
        val platformName = TradingAccountsGroupName.REAL_RU.value
        // The callback receives the created account, whose login and password are shown in the
        // register dialog.
        vm.createTradingAccount(platformName) {
            val login = it.data.attributes.login
            val password = it.data.attributes.password
            showRegisterAlert(login, password, R.string.alert_register_title)
        }
    }


    private fun navigateToAccountDetail() {
        // The empty string is passed as the first navigation argument, and the current stepsCount
        // as the second.
        navController.navigate(
            NewsDetailViewDirections
                .actionNewsDetailViewToAccountsContainerView(
                    "",
                    vm.stepsCount
                )
        )
    }

    private fun checkArticle() {
        if (args.article != null) {
            // An article passed in the arguments is used directly and no request is made;
            // otherwise it is fetched by args.id.
            vm.article.value = args.article!!
        } else {
            loadData()
        }
    }

    override fun loadData() {
        vm.loadArticle(args.id)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Only the bottom padding changes, to 20 raw pixels, and the other sides keep their
        // current values.
        webView.setPadding(
            webView.paddingLeft,
            webView.paddingTop,
            webView.paddingRight,
            20
        )
        webView.apply {
            settings.setSupportZoom(false)
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.displayZoomControls = false
            settings.javaScriptEnabled = true
            // The download only starts when Utils.isMarshmallow() returns true; otherwise the
            // download request is ignored.
            setDownloadListener { url, _, _, _, _ ->
                if (Utils.isMarshmallow())
                    downloadFileWithPermissionCheck(requireActivity(), url)
            }
        }
    }

    @NeedsPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * PermissionsDispatcher generates downloadFileWithPermissionCheck, which runs this method only
     * once both storage permissions are granted.
     */
    fun downloadFile(context: Context, url: String) {
        Utils.downloadFile(context, url)
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.selector_arrow_left)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        requireActivity().menuInflater.inflate(R.menu.toolbar_article, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sharing happens only when the current article has a URL; super is still called for
            // every item.
            R.id.actionShare -> vm.article.value?.url?.let { share(it, "") }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the PermissionsDispatcher-generated handler so a pending
        // downloadFile call can go ahead after the grant.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroyView() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(null)
        super.onDestroyView()
    }

}
