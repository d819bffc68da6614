/*
 * Shows one article in a collapsing header and a WebView, taking it ready-made from the "article"
 * argument or loading it through the view model by the navigation id. The view model's article
 * stream fills the title, date and HTML body. A second stream of the loaded user sets the
 * onboarding step count passed on to account screens. The bottom buttons either create a trading
 * account or open account details, logging analytics clicks first. The WebView handles file
 * downloads behind a runtime storage permission, opens image links in a photo viewer and shows
 * fullscreen video over the activity's decor view. setupView must run after the binding exists,
 * and the binding is valid only between onCreateView and onDestroyView.
 */
package com.valvonix.feature.article.ca.view.details

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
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
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs

import com.valvonix.R as AppR
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.parseHtml
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.article.R
import com.valvonix.feature.article.databinding.ViewAnalyticsDetailBinding
import com.valvonix.feature.article.di.injectDependencies
import com.valvonix.feature.common.ca.data.server.request.TradingAccountsGroupName
import com.valvonix.feature.common.ca.domain.model.Article
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.photoviewer.PhotoViewerView
import com.valvonix.feature.common.presentation.ui.view.DialogRegister
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ext.getColorById

import org.jetbrains.anko.support.v4.share
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

import java.lang.ref.WeakReference

/**
 * The PermissionsDispatcher annotation generates the downloadFileWithPermissionCheck helper and
 * the two-argument onRequestPermissionsResult handler used below.
 */
@RuntimePermissions
class AnalyticsDetailView : BaseFragment(R.layout.view_analytics_detail) {

    init {
        // Runs at construction, so it comes before the first read of the lazy Koin-backed vm and
        // preferenceStorage properties.
        injectDependencies()
    }

    override val vm: AnalyticsDetailVM by viewModel()

    /**
     * Navigation arguments supply id, color, stepCount, campaignId and isFromPush, which are read
     * across the fragment.
     */
    private val args: AnalyticsDetailViewArgs by navArgs()

    override val isShowBottomBar: Boolean = false

    private val preferenceStorage: PreferenceStorage by inject()

    private var _binding: ViewAnalyticsDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because onDestroyView sets the
     * backing field back to null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's view must be non-null but is not used; the returned root comes from the
        // binding inflated next.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewAnalyticsDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A color value of 0 leaves the layout's own header background; any other value is
        // resolved as a color resource id.
        if (args.color != 0)
            binding.collapsingTL.setBackgroundColor(requireActivity().getColorById(args.color))
        // Null emissions are ignored; each non-null article rewrites the header texts and reloads
        // the WebView content.
        observe(vm.article) { data ->
            data?.let { article ->
                binding.toolbarTitle.text = article.title.parseHtml()
                binding.toolbarTitle.visibility = View.INVISIBLE
                binding.tvSubTitle.text = article.title.parseHtml()
                binding.tvDate.text = article.getFormattedDate()
                // Offset 0 means the app bar is fully expanded, so the large subtitle shows and
                // the toolbar title hides; any other offset, for example -40 while collapsing,
                // swaps them.
                binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
                    when (verticalOffset) {
                        0 -> {
                            binding.toolbarTitle?.animate()?.alpha(0f)?.duration = 500
                            binding.toolbarTitle?.visibility = View.INVISIBLE
                            binding.tvSubTitle?.animate()?.alpha(1f)?.duration = 500
                            binding.tvSubTitle?.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.toolbarTitle?.animate()?.alpha(1f)?.duration = 1000
                            binding.toolbarTitle?.visibility = View.VISIBLE
                            binding.tvSubTitle?.animate()?.alpha(0f)?.duration = 500
                            binding.tvSubTitle?.visibility = View.INVISIBLE
                        }
                    }
                }
                // The body starts with a stylesheet link, then an optional right-to-left rule,
                // then the article's content.
                val contentBuilder = StringBuilder("<link rel=\"stylesheet\" type=\"text/css\" href=\"amarket.css\" />")
                // Only when the app's language string resource equals "fa" is the right-to-left
                // direction forced for every element.
                if (getString(AppR.string.language) == "fa")
                    contentBuilder.append("<style type=\"text/css\">*{direction: rtl;}</style>")
                contentBuilder.append(article.getContentWithBaseUrl())
                binding.webView.loadHtml(
                    contentBuilder.toString(),
                    getString(AppR.string.path_asset),
                    null,
                    Charsets.UTF_8.name()
                )
            }
        }
        // Step count rule: neither email nor phone gives 1, exactly one of them missing gives 2,
        // both present gives 0; for example email set and phone null gives 2.
        observe(vm.userLoadedCommand) { data ->
            data?.let {
                vm.setStepsCount(
                    if (data.data?.attributes?.emailIdentity?.email == null && data.data?.attributes?.phoneIdentity?.number == null) {
                        1
                    } else if (data.data?.attributes?.emailIdentity?.email == null || data.data?.attributes?.phoneIdentity?.number == null)
                        2
                    else 0
                )
            }
        }
        // Seeds the count from navigation so it is set before any user data arrives; the observer
        // above overwrites it later.
        vm.setStepsCount(args.stepCount)

        setupView()
    }

    /**
     * Order matters: the toolbar and WebView are configured before checkArticle can publish an
     * article that loads content into the WebView.
     */
    private fun setupView() {
        setupToolbar()
        setupWebView()
        checkArticle()
        preferenceStorage.userSession.let { session ->
            val isDemoRegistered = preferenceStorage.isDemoRegistered
            // Zero accounts is treated the same as having no trading account at all.
            val accountNull = vm.accountCount == 0
            // Exactly one of the two buttons is visible: open-account for a stub session or no
            // accounts, deposit otherwise.
            binding.btnOpenAccount.toggleVisibility(session.stub || accountNull)
            binding.btnDepositAccount.toggleVisibility(!session.stub && !accountNull)
            binding.btnOpenAccount.setOnClickListener {
                vm.onFirebaseEvent(event = AnalyticsEvent.ON_CLICK, position = AnalyticsPropertyClickPosition.CLICK_ANALYTICS_DETAIL_OPEN_ACCOUNT)
                vm.onFirebaseEvent(event = AnalyticsEvent.ON_CLICK_ARTICLE_BTN, position = AnalyticsPropertyClickPosition.CLICK_ANALYTICS_DETAIL_OPEN_ACCOUNT)
                // The first matching case wins: a registered demo user gets an account created, a
                // stub session gets the registration deep link in a new task, and zero accounts
                // also creates one. The flags are those read at setup time, not at click time.
                when {
                    isDemoRegistered -> openAccount()
                    session.stub -> requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getHomeNavigateDeepLink("registration"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    accountNull -> openAccount()
                }
            }
            binding.btnDepositAccount.setOnClickListener {
                vm.onFirebaseEvent(event = AnalyticsEvent.ON_CLICK, position = AnalyticsPropertyClickPosition.CLICK_ANALYTICS_DETAIL_DEPOSIT)
                vm.onFirebaseEvent(event = AnalyticsEvent.ON_CLICK_ARTICLE_BTN, position = AnalyticsPropertyClickPosition.CLICK_ANALYTICS_DETAIL_DEPOSIT)
                navigateToAccountDetail()
            }
        }
        setupStateView()
    }

    private fun setupStateView() {
        binding.apply {
            // Hands the main, skeleton and shimmer views to the base fragment so changeViewState
            // can switch between them.
            setMainView(clLayout as View)
            setSkeletonView(newsDetailSkeleton.skeletonLayout)
            setShimmerFrameLayout(getShimmerFrameLayout())
        }
        // Starts in the skeleton state until an article is shown.
        changeViewState(ViewState.SkeletonViewState)
    }

    private fun openAccount() {
        // The callback receives the created account's login and password and shows them in the
        // register dialog.
        vm.createTradingAccount(TradingAccountsGroupName.REAL_RU.value) {
            val attributes = it.data.attributes
            showRegisterAlert(attributes.login, attributes.password, AppR.string.alert_register_title)
        }
    }

    private fun navigateToAccountDetail() {
        // Passes the current step count and the campaign id on to the accounts container.
        navController.navigate(
            AnalyticsDetailViewDirections.actionAnalyticsDetailViewToAccountsContainerView(
                vm.stepsCount,
                args.campaignId
            )
        )
    }

    private fun showRegisterAlert(login: Int, password: String, title: Int) {
        // The login action opens the trading deep link with the numeric login; the copy action
        // puts the password on the clipboard and shows a toast.
        val dialogRegister = DialogRegister(context, onLoginClick = {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("com.valvonix://trading/mt5/$login")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }, onCopyClick = {
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("Pass", password)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(context, getText(AppR.string.copy_account), Toast.LENGTH_SHORT).show()
        })
        dialogRegister.setTexts(title)
        dialogRegister.show()

        // These run right after show(), without waiting for any dialog action.
        vm.onOpenRealTradingMode()
        navigateToAccountDetail()
    }

    private fun checkArticle() {
        // An article passed in the arguments is published directly and no load request is made;
        // the main view is shown after the base animation duration plus 100 ms.
        arguments?.getParcelable<Article>("article")?.let {
            vm.article.value = it
            postDelayed(getAnimDuration() + 100L) {
                changeViewState(ViewState.MainViewState)
            }
        } ?: run {
            // Without a passed article, the article is fetched by the id from the navigation
            // arguments.
            loadData()
        }
    }

    /**
     * Shows the skeleton again before asking the view model for the article by id.
     */
    override fun loadData() {
        changeViewState(ViewState.SkeletonViewState)
        vm.loadArticle(articleId = args.id)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webView = binding.webView
        // Compatibility mode lets the WebView load some mixed HTTP content on an HTTPS page.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(false)
        webView.settings.displayZoomControls = false
        webView.settings.useWideViewPort = false
        webView.settings.loadWithOverviewMode = false

        // Downloads start only when Utils.isMarshmallow() is true; otherwise the request is
        // ignored.
        webView.setDownloadListener { url, _, _, _, _ ->
            if (Utils.isMarshmallow()) {
                val context: Context = requireActivity()
                // The generated helper asks for storage permissions if needed and then calls
                // downloadFile.
                downloadFileWithPermissionCheck(context, url)
            }
        }
        webView.setWebViewClient(object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                url?.let {
                    val photoUrl = url.replace("file://", "https://api.prod.broker.example/v1/wp")
                    // Links ending in .jpg or .png open in the photo viewer dialog; every other
                    // link loads in this same WebView.
                    if (url.endsWith(".jpg") || url.endsWith(".png")) {
                        PhotoViewerView.newInstance(photoUrl)
                            .show(requireActivity().supportFragmentManager, null)
                    } else view.loadUrl(url.replace("file://", "https://api.prod.broker.example/v1/wp"))
                }
                return true
            }

            // For handling SSL errors
            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                // Runs on every loaded resource, so the iframe width script repeats as the page
                // loads.
                super.onPageFinished(view, url)
                // Runs JavaScript with iframe load, for making YouTube iframes 100% wide
                view?.evaluateJavascript(
                    "javascript:(function(){\n" +
                            "                            var elements = document.getElementsByTagName(\"iframe\");\n" +
                            "                            for (var i = 0; i < elements.length; i++) {\n" +
                            "                               if (elements[i].getAttribute(\"src\").match(/.*youtube.com.*/)) {\n" +
                            "                                   elements[i].setAttribute(\"height\", \"auto\");\n" +
                            "                                   elements[i].setAttribute(\"width\", \"100%\");\n" +
                            "                               }\n" +
                            "                            }\n" +
                            "                            })()", null
                )
            }
        })
        webView.setWebChromeClient(object : WebChromeClient() {
            // These fields carry fullscreen state from onShowCustomView to onHideCustomView; the
            // weak reference keeps the client from holding the activity.
            private var customViewCallback: CustomViewCallback? = null
            private val activityRef: WeakReference<FragmentActivity> = WeakReference(activity)
            private var originalSystemUiVisibility = 0
            // Starts at 0, the landscape constant, so the first fullscreen video applies landscape
            // and stores portrait, and hiding applies portrait and stores landscape again.
            private var originalOrientation = 0
            private var customView: View? = null
            override fun onShowCustomView(
                view: View?,
                callback: CustomViewCallback?
            ) {
                // A second show request while a view is already fullscreen hides the current one
                // instead of stacking another.
                if (customView != null) {
                    onHideCustomView()
                    return
                }
                customView = view
                val activity = activityRef.get()
                if (activity != null) {
                    // Saved so onHideCustomView can restore the system UI flags exactly.
                    originalSystemUiVisibility = activity.window.decorView.systemUiVisibility
                    // Fullscreen video goes landscape; leaving it switches back to portrait
                    activity.requestedOrientation = originalOrientation
                    originalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // Kept so the WebView can be told when fullscreen ends.
                    customViewCallback = callback
                    (activity.window.decorView as ViewGroup).addView(
                        customView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // Immersive fullscreen with hidden navigation
                    activity.window.decorView.systemUiVisibility = 3846
                }
            }

            override fun onHideCustomView() {
                val activity = activityRef.get()
                if (activity != null) {
                    (activity.window.decorView as ViewGroup).removeView(customView)
                    customView = null
                    activity.window.decorView.systemUiVisibility = originalSystemUiVisibility
                    activity.requestedOrientation = originalOrientation
                    originalOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                // The WebView is notified even when the activity is already gone, and the callback
                // is cleared so it is used once.
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }
        })
    }

    /**
     * Only reached once storage read and write permissions are granted through the generated
     * helper.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun downloadFile(context: Context, url: String) {
        Utils.downloadFile(context, url)
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the generated handler so a granted permission resumes the pending download.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun setupToolbar() {
        // Needed for the fragment's onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            // The action bar exists here because the toolbar was just set as the support action
            // bar.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            binding.toolbar.setNavigationIcon(AppR.drawable.selector_arrow_left)
            binding.toolbar.setNavigationOnClickListener {
                // Logs the back event before navigating back.
                vm.onClickBackEvent()
                back()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        requireActivity().menuInflater.inflate(R.menu.toolbar_article, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Shares the article's URL with an empty subject; nothing is shared if the article or
            // its URL is null. The result still comes from the superclass.
            R.id.actionShare -> {
                vm.article.value?.let { article ->
                    article.url?.let { url ->
                        share(url, "")
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        (requireActivity() as AppCompatActivity).apply {
            // Clears the toolbar from the activity before the binding is released, so the action
            // bar stops pointing at this fragment's view.
            setSupportActionBar(null)
        }
        super.onDestroyView()
        // Nulled after super so base-class teardown can still use views.
        _binding = null
    }

    override fun sendEventOpenScreen() {
        vm.getFirebaseEventPropertyScreen()?.let {
            // The id sent is args.id unless it is 0, then the passed article's date; with neither,
            // the string "null" is sent. Nothing is sent when the screen property is null.
            vm.onFirebaseEvent(event = AnalyticsEvent.OPEN_SCREEN, url = it, id = (args.id.takeIf { it != 0L } ?: arguments?.getParcelable<Article>("article")?.date).toString(), isFromPush = args.isFromPush)
        }
    }
}
