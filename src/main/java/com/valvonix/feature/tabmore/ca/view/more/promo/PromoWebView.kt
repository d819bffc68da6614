/*
 * Shows one of three promo web pages inside a fragment. The navigation argument promo picks the
 * page, the toolbar title, whether the deposit button shows, and whether the right toolbar icon
 * shares the rally hashtag. onViewCreated registers the state views first, then sets up the
 * WebView, adds a JavaScript bridge named android, writes session cookies for the host, and
 * finally calls loadData. loadData maps the same argument to a URL built from the stored variant.
 * Request events from the WebView client drive the base fragment's view state, and the view
 * binding lives only between onCreateView and onDestroyView.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import androidx.navigation.fragment.navArgs
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.gone
import com.valvonix.core.util.ext.visible
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.TabListener
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.tabmore.promo.PromoWebViewType
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.webview.WebViewClientWithRequestEvent
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.databinding.ViewPromoBinding
import com.valvonix.feature.tabmore.di.injectDependencies
import com.valvonix.util.js.UtilsJsShareSocial
import com.valvonix.util.js.UtilsJsShareSocialInterfaceImpl
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PromoWebView : BaseFragment(R.layout.view_promo) {

    init {
        // Runs at construction, before any delegate below is first read in the view callbacks.
        injectDependencies()
    }

    private var _binding: ViewPromoBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, while the backing field is null.
     */
    private val binding get() = _binding!!

    override val isShowBottomBar: Boolean = false

    private val args: PromoWebViewArgs by navArgs()
    override val vm: PromoWebVM by viewModel()

    private val preferenceStorage: PreferenceStorage by inject()

    override fun onCreateView(inflater: LayoutInflater, 
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The base result is not used; the non-null assertion only makes a null return from it
        // throw.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewPromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field drops the reference to the view hierarchy, since the fragment itself
        // can outlive its view.
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The main and progress views are registered before loadData runs, because the WebView
        // client reports request events through changeViewState.
        setupStateView()
        prepareToolbarRightAction()
        with(binding) {
            // The when covers every promo type. Each branch sets the title, and only RALLY hides
            // the deposit button.
            when(args.promo) {
                PromoWebViewType.RALLY -> {
                    tvTitle.text = getString(R.string.promo_view_title)
                    btnDepositAccount.gone()
                }
                PromoWebViewType.YEARS15 -> {
                    tvTitle.text = getString(R.string.promo_view_title_15_years)
                    prepareBtnDeposit()
                }
                PromoWebViewType.APPLES_IN_SNOW -> {
                    tvTitle.text = getString(R.string.promo_banner_title_apples_in_snow_short)
                    prepareBtnDeposit()
                }
            }
            webView.run {
                // Bottom padding is set to 20 pixels, and the other three sides keep their current
                // values.
                setPadding(paddingLeft, paddingTop, paddingRight, 20)
                settings.run {
                    setSupportZoom(false)
                    displayZoomControls = false
                    javaScriptEnabled = true
                    loadWithOverviewMode = false
                    domStorageEnabled = true
                }
                val wrapper = UtilsJsShareSocialInterfaceImpl(requireActivity())
                // The bridge is added before any page loads, so page scripts can reach it as the
                // global object named android.
                addJavascriptInterface(UtilsJsShareSocial(wrapper), "android")
                webChromeClient = object : WebChromeClient() {

                }
                webViewClient = object : WebViewClientWithRequestEvent() {
                    override fun onChangeRequestEvent(requestEvent: RequestEvent) {
                        // Errors are passed on as a loaded event, so a failed request never puts
                        // the view into an error state from here. Other events pass through
                        // unchanged.
                        when(requestEvent) {
                            is RequestEvent.ErrorRequestEvent -> changeViewState(RequestEvent.LoadedRequestEvent)
                            else -> changeViewState(requestEvent)
                        }
                    }
                }
                val host = Utils.host
                // Cookies are written before loadData, so the first request to the host already
                // carries the current access and refresh tokens.
                CookieManager.getInstance().run {
                    setCookie(host, "access_token=${preferenceStorage.userSession.accessToken}")
                    setCookie(host, "refresh_token=${preferenceStorage.userSession.refreshToken}")
                    setCookie(host, "mobile_app=empty")
                }
                loadData()
            }
        }

        with(binding) {
            ivBack.setOnClickListener {
                vm.onClickBackEvent()
                // The back event is reported to the view model before any navigation happens.
                navigateBack()
            }
        }
    }

    private fun prepareBtnDeposit() {
        with(binding) {
            btnDepositAccount.visible()
            // Each tap logs an analytics click and then opens the account deep link with
            // FLAG_ACTIVITY_NEW_TASK.
            btnDepositAccount.onClick {
                vm.onFirebaseEvent(AnalyticsEvent.ON_CLICK, null, null, AnalyticsPropertyClickPosition.CLICK_PROMO_WEB_VIEW_OPEN_ACCOUNT)
                startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(Utils.getHomeNavigateDeepLink("account"))
                    }.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            }
        }
    }

    private fun prepareToolbarRightAction() {
        // Only RALLY shows the right icon; the other two types hide it.
        when(args.promo) {
            PromoWebViewType.RALLY -> {
                binding.ivRight.run {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Copies the hashtag to the clipboard with a toast, then opens a share
                        // with fixed text and a link.
                        Utils.clipDataAndToast(requireContext(), "Tag", "#trading_rally_exampletrade", getString(com.valvonix.R.string.promotional_hashtag_has_been_copied))
                        com.valvonix.core.util.utils.Utils.shareLink(
                            requireContext(),
                            "\nMantap! Saya berpartisipasi dalam undian berhadiah dari ExampleTrade!\n\n#trading_rally_exampletrade",
                            "https://promo-site.example/trading_rally_2022/"
                        )
                    }
                }
            }
            PromoWebViewType.YEARS15 -> {
                binding.ivRight.gone()
            }
            PromoWebViewType.APPLES_IN_SNOW -> {
                binding.ivRight.gone()
            }
        }
    }

    private fun setupStateView() {
        setMainView(binding.webView)
        setProgressView(binding.toolbarProgressLayout.toolbarProgress)
        // The refresh state is set first, so progress shows until the client reports a later
        // request event.
        changeViewState(ViewState.RefreshViewState)
    }

    override fun loadData() {
        val url = when(args.promo){
            // Each promo type has its own link builder, and all of them are keyed by the locally
            // stored variant.
            PromoWebViewType.RALLY -> Utils.getPromoRallyLink(preferenceStorage.local.variant).toString()
            PromoWebViewType.YEARS15 -> Utils.getPromo15YearsLink(preferenceStorage.local.variant).toString()
            PromoWebViewType.APPLES_IN_SNOW -> Utils.getPromoApplesInSnowLink(preferenceStorage.local.variant).toString()
        }
        Timber.e("url = $url")
        binding.webView.loadUrl(url)
    }

    private fun navigateBack() {
        // If the base back() returns false, the host activity is cast to TabListener, switched to
        // the More tab and its bottom navigation refreshed. A host that does not implement
        // TabListener makes the cast throw ClassCastException.
        if (!back()) {
            (requireActivity() as TabListener).selectMoreTab()
            (requireActivity() as TabListener).updateUiBottomNav()
        }
    }
}
