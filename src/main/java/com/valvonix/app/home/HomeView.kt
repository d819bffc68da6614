/*
 * Builds the home screen: a live quotes list, horizontal news, analytics and info carousels,
 * account cards, stories, promo, verification and gold-status banners, and a greeting with the
 * user's name. Data arrives from HomeVM as LiveData and flows, which onViewCreated wires to the
 * views; most clicks first log an analytics event through vm.onFirebaseEvent and then navigate
 * with navController. The view binding exists only between onCreateView and onDestroyView, so
 * every view access goes through binding?. Each onResume shows the skeleton again and reloads
 * data. Each onStart consumes a one-shot navigateTo argument to route to another screen, and hint
 * dialogs from DialogHintVM are reset on pause.
 */
package com.valvonix.app.home

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.valvonix.HomeGraphDirections
import com.valvonix.MainGraphDirections
import com.valvonix.R
import com.valvonix.account.components.EventOnClick
import com.valvonix.app.MainVM
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.databinding.ViewHomeBinding
import com.valvonix.feature.common.ca.data.server.request.TradingPlatform
import com.valvonix.feature.common.ca.domain.model.Article
import com.valvonix.feature.common.ca.domain.model.Categories
import com.valvonix.feature.common.presentation.NoInternetManager
import com.valvonix.feature.common.presentation.SoftModeMonitor
import com.valvonix.feature.common.presentation.TabListener
import com.valvonix.feature.common.presentation.UpdateUserProfileData
import com.valvonix.feature.common.presentation.account.AccountScreens
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter.Item
import com.valvonix.feature.common.presentation.article.adapter.AnalyticsAdapter
import com.valvonix.feature.common.presentation.article.adapter.NewsAdapter
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.ui.view.DialogRegister
import com.valvonix.feature.common.unclassifiedcommonmodels.Event
import com.valvonix.feature.common.unclassifiedcommonmodels.LogOutEvent
import com.valvonix.feature.common.util.ext.updateStatusBarColor
import com.valvonix.hint.enums.Hint
import com.valvonix.hint.view.DialogHintVM
import com.valvonix.hint.view.DialogHintView
import com.valvonix.resource.ui.theme.AppWhite
import com.valvonix.resource.ui.theme.GrayWhiteBackground
import com.valvonix.stories.model.StoriesItem
import com.valvonix.stories.model.StoriesNameId
import com.valvonix.stories.model.StoriesType
import com.valvonix.ui.adapters.PairsAdapter
import com.valvonix.ui.views.BottomSheetScreen
import com.valvonix.ui.views.HorizontalSnapPaddingDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The class carries the experimental Material marker because the Compose banner helpers it calls
 * carry the same marker.
 */
@ExperimentalMaterialApi
class HomeView : BaseFragment(R.layout.view_home) {

    /**
     * Argument keys read by catchNavigateTo: ARG_PARAM_NAVIGATE_TO picks the destination and the
     * numbered params carry its string values. What each param means depends on the destination;
     * for example, PARAM is a news id for "article" but an account id for "account".
     */
    companion object {
        private const val ARG_PARAM_NAVIGATE_TO = "navigateTo"
        private const val ARG_PARAM_NAVIGATE_PARAM = "navigateParam"
        private const val ARG_PARAM_NAVIGATE_PARAM2 = "navigateParam2"
        private const val ARG_PARAM_NAVIGATE_PARAM3 = "navigateParam3"
        private const val ARG_PARAM_NAVIGATE_PARAM4 = "navigateParam4"
    }

    //<editor-fold desc="Override props">
    override val vm: HomeVM by viewModel()
    //</editor-fold>

    //<editor-fold desc="Props">
    private val vmMain: MainVM by sharedViewModel()
    /**
     * vmHint is scoped to this fragment, while vmMain comes from sharedViewModel and is shared
     * with the host activity.
     */
    private val vmHint: DialogHintVM by viewModel()

    override val isShowBottomBar = true

    /**
     * Holds the binding from onCreateView until onDestroyView sets it back to null. Callbacks that
     * can outlive the view therefore read binding? and skip their work when it is null.
     */
    private var _binding: ViewHomeBinding? = null
    private val binding get() = _binding

    /**
     * Set to true each time the screen is put back into the skeleton state: in setupStateView,
     * onResume and checkDataOnRecreated.
     */
    private var mIsFirst = false
    /**
     * Updated by the ChangeCard click event from the Compose account list.
     */
    private var currentAccount: AccountsPagerAdapter.Item? = null
    private var mDialogRegister: DialogRegister? = null

    /**
     * The account last chosen in the accounts pager. The account icon opens this account's card;
     * when it is null or of another item type, the icon does nothing.
     */
    private var selectAccItem: AccountsPagerAdapter.Item? = null

    /**
     * Created in onCreate rather than with the view, so the same adapter is reused when the view
     * is recreated. This is why onViewCreated checks hasStableIds before setting it.
     */
    private var pairsAdapter: PairsAdapter? = null
    /**
     * Used only to post LogOutEvent from the logout button.
     */
    private val eventBus: EventBus = EventBus.getDefault()
    /**
     * Each news card opens the article detail screen with a step count of 0.
     */
    private val newsAdapter: NewsAdapter by lazy {
        NewsAdapter { article: Article ->
            openNewsDetailByArticle(article, 0)
        }
    }
    /**
     * Separate AnalyticsAdapter instances back rvAnalytics and rvInfo, because each RecyclerView
     * needs its own adapter and collection.
     */
    private val analyticsAdapter: AnalyticsAdapter by lazy {
        AnalyticsAdapter { model: AnalyticsAdapter.Model ->
            openNewsDetailByArticle(
                model.article, 0
            )
        }
    }
    private val infoAdapter: AnalyticsAdapter by lazy {
        AnalyticsAdapter { model: AnalyticsAdapter.Model ->
            openNewsDetailByArticle(
                model.article, 0
            )
        }
    }
    /**
     * Starts with a single PreloaderModel item. The first two callbacks only record the selected
     * account or wallet. The next ones open a deposit, start account creation, or open the account
     * card with no id. requireContext runs on first access, so this adapter must not be touched
     * before the fragment is attached.
     */
    private val accountsAdapter: AccountsPagerAdapter by lazy {
        AccountsPagerAdapter(
            requireContext(),
            listOf(Item.PreloaderModel),
            { item: Item.FilledAccountModel -> selectAccItem = item },
            { item: Item.FilledAccountWalletModel -> selectAccItem = item },
            { item: Item.FilledAccountWalletModel -> openMakeDeposit(item) },
            { onCreateAcc() },
            { openAccCard(null) }
        )
    }

    /**
     * Tracks the quotes collection. loadData starts a new collection only when this job has been
     * cancelled.
     */
    var jobLifecyclePrepareQuotesFlow: Job? = null
    //</editor-fold>

    //<editor-fold desc="Fragment methods">
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's view is not used; the binding root is returned instead. The !! throws
        // if the base returns null.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewHomeBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released. Any later callback
        // then sees null and does nothing.
        _binding = null
    }

    /**
     * Navigates by id, used for push and deep-link entry from catchNavigateTo. The second action
     * argument is always 0, and campaignId is passed through unchanged, which may be null.
     */
    private fun openNewsDetailByArticle(
        id: Long,
        step: Int,
        isFromPush: Boolean = false,
        campaignId: String? = ""
    ) {
        navController.navigate(
            HomeViewDirections.actionHomeViewToAnalyticsDetailView(
                id,
                0,
                step,
                isFromPush,
                campaignId
            )
        )
    }

    /**
     * Navigates by action id with a hand-built bundle, so the destination must read the exact keys
     * "article", "stepCount", "color" and "isFromPush". All callers in this class pass a step of 0
     * and the default color.
     */
    private fun openNewsDetailByArticle(
        article: Article,
        step: Int,
        color: Int = 0,
        isFromPush: Boolean = false
    ) {
        navController.navigate(
            R.id.action_homeView_to_analyticsDetailView,
            bundleOf(
                "article" to article,
                "stepCount" to step,
                "color" to color,
                "isFromPush" to isFromPush
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap on a quote row logs the click and then opens the pair screen for the tapped item.
        pairsAdapter = PairsAdapter {
            vm.onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_QUOTE_RECORD
            )
            navController.navigate(HomeViewDirections.actionHomeViewToPairView(it))
        }
        // Runs on every onCreate but navigates only the first time, because checkOnBoarding stores
        // the shown flag.
        checkOnBoarding()
        ((activity as? UpdateUserProfileData))?.updateUserProfileData()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Order matters here. The base state views are registered and the skeleton is shown before
        // any observer can move the screen to another state, and setupView runs after the
        // observers are attached.
        super.onViewCreated(view, savedInstanceState)

        // Collects only while the view is resumed; any non-empty user name from the flow shows the
        // gold-status congratulation sheet.
        checkOnUserGoldState()
        setStatusBarColor()
        prepareRecycler()
        setupStateView()
        // Resets the accounts before the accounts observer is attached below.
        vm.resetAccounts()

        prepareQuotesFlow()
        prepareBanners()

        // Null values are ignored, so the last rendered promo banner stays in place.
        vm.promoBannerLd.observe(viewLifecycleOwner) {
            it?.let {
                preparePromoBanner(it)
            }
        }
        // After the dialog is shown, the statuses are cleared and the LiveData value is set to
        // null. LiveData hands its latest value to every new observer, so without this step the
        // dialog would show again whenever the view is recreated.
        observe(vm.restoredStatus) {
            if (it != null) {
                showRegisterAlert(it.login, it.password, R.string.change_password_title)
                vm.clearAccountStatuses()
                vm.restoredStatus.value = null
            }
        }
        observe(vm.news) {
            newsAdapter.collection = it.orEmpty()

            // LinearSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
            // OnFlingListener. Clearing it lets a new snap helper be attached each time the news
            // list changes.
            binding?.rvNews?.onFlingListener = null
            val snapHelper = LinearSnapHelper()
            binding?.let {
                snapHelper.attachToRecyclerView(it.rvNews)
                // The indicator is tied to the same RecyclerView and the same snap helper, so it
                // follows the snapped page.
                it.indicator.attachToRecyclerView(
                    it.rvNews,
                    snapHelper
                )
            }
        }

        // A null list is shown as an empty one, both here and for the info row.
        observe(vm.analytics) { analyticsAdapter.collection = it.orEmpty() }
        observe(vm.infoData) { infoAdapter.collection = it.orEmpty() }
        observe(vm.allUserDataViewState) { state ->
            when (state) {
                is UserDataViewState.Data -> {
                    // The gold styling is applied before the name text is set.
                    prepareGoldStatusUi(state)
                    val model = state.userNameModel
                    // Takes the first space-separated word of fullName, for example "Anna Lee"
                    // gives "Anna". A fullName of "" gives "", which is not null, so the row is
                    // shown with empty text.
                    val firstNameModel = model.fullName?.split(" ")?.firstOrNull()
                    // Each name view has an s-prefixed counterpart that is always toggled together
                    // with it.
                    if (model.firstName != null) {
                        //Если поле firstName заполнено, отображаем его
                        binding?.llNameUser?.isVisible = true
                        binding?.sllNameUser?.isVisible = true
                        binding?.nameUserSeparate?.isVisible = true
                        binding?.sNameUserSeparate?.isVisible = true
                        // Normalizes the case of firstName, for example "aNNA" becomes "anna" and
                        // then "Anna".
                        binding?.tvNameUser?.text =
                            model.firstName?.lowercase()
                                ?.replaceFirstChar { it.uppercase() }.orEmpty()
                    } else if (firstNameModel != null) {
                        //Иначе отображаем первое слово из fullName
                        binding?.llNameUser?.isVisible = true
                        binding?.sllNameUser?.isVisible = true
                        binding?.nameUserSeparate?.isVisible = true
                        binding?.sNameUserSeparate?.isVisible = true
                        binding?.tvNameUser?.text = firstNameModel
                    } else {
                        // Neither firstName nor fullName is available, so the name row and its
                        // separators are hidden.
                        binding?.llNameUser?.isVisible = false
                        binding?.sllNameUser?.isVisible = false
                        binding?.nameUserSeparate?.isVisible = false
                        binding?.sNameUserSeparate?.isVisible = false
                    }
                }
                else -> {
                    // Any state other than Data hides the name row.
                    binding?.llNameUser?.isVisible = false
                    binding?.sllNameUser?.isVisible = false
                    binding?.nameUserSeparate?.isVisible = false
                    binding?.sNameUserSeparate?.isVisible = false
                }
            }
        }
        // On each accounts update, the Compose account list is rendered again, the stories
        // skeleton count is reset to 0, a check asks whether a story should be shown, and the MT
        // stories are prepared. The activity then refreshes the bottom navigation.
        observe(vm.accounts) {
            binding?.cvAccounts?.let { cvAccounts ->
                prepareAccounts(cvAccounts, it)
            }
            vm.showStoriesSkeleton(0)
            vm.checkShowStory()
            prepareAccMt4(it)

            ((requireActivity() as? TabListener))?.updateUiBottomNav()
            // A null list puts the pager back to its single preloader item.
            if (it == null) {
                accountsAdapter.items = listOf(Item.PreloaderModel)
            }
        }
        vm.events().observe(viewLifecycleOwner, Observer<Event<HomeScreenEvent>> { event ->
            when (event.content()) {
                is HomeScreenEvent.OpenMainScreen -> {
                    // OpenMainScreen navigates to home only when the current graph is homeGraph.
                    // All other events are ignored.
                    if (navController.graph.id == R.id.homeGraph) {
                        navController.navigate(HomeGraphDirections.actionGlobalToHomeView())
                    }
                }
                else -> Unit
            }
        })
        // Any change in the story flags renders the stories in skeleton mode with an empty login.
        // Skeleton mode skips the showStoriesSkeleton call inside prepareStories.
        observe(vm.listStoriesShowFlags) {
            binding?.let { binding ->
                prepareStories(
                    cvStories = binding.scvStories,
                    mt4AccLogin = "",
                    isSkeleton = true
                )
            }
        }
        observe(vmHint.isShowHintRegistered) {
            if (it == true) {
                // The registration hint is anchored to btnCreateAccount. Its action button opens
                // registration, sends the follow-up event and logs the click. Closing the hint
                // logs a separate close event.
                setDialogHint(
                    DialogHintView.checkRunHintDialog(
                        activity = context,
                        supportFragmentManager = requireActivity().supportFragmentManager,
                        hint = Hint.HOME_REGISTERED,
                        binding?.btnCreateAccount,
                        softModeMonitor = requireActivity() as? SoftModeMonitor,
                        iScrollMonitor = this,
                        dialogHintManager = this,
                        screenInternetMonitor = activity as? NoInternetManager,

                        onViewCreatedHintCallback = {
                            vmHint.onAfterHintShowEvent(AnalyticsEvent.HINT_SHOW_HOME_REGISTERED)
                        },
                        onActionButtonClickCallback = {
                            navController.navigate(HomeGraphDirections.actionGlobalToRegistrationView())
                            vmHint.checkSendRegisteredOpenAfterHintEvent()
                            vmHint.onFirebaseEvent(
                                eventName = AnalyticsEvent.ON_CLICK,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_HINT_BTN_OPEN_REAL_ACCOUNT
                            )
                        },
                        onBindingCallback = {
                            vmHint.onFirebaseEvent(
                                eventName = AnalyticsEvent.CLICK_HINT_CLOSE,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_HINT_REGISTERED_CLOSE
                            )
                        }
                    )
                )
            }
        }
        // Observed with an empty body, so this screen shows no make-deposit hint.
        observe(vmHint.isShowHintMakeDeposit) {}
        observe(vmHint.isShowHintVerification) {
            if (it == true) {
                // The verification hint is anchored to cvVerification, and its action button
                // follows the same path as a tap on the verification banner.
                setDialogHint(
                    DialogHintView.checkRunHintDialog(
                        activity = context,
                        supportFragmentManager = requireActivity().supportFragmentManager,
                        hint = Hint.HOME_VERIFICATION,
                        binding?.cvVerification,
                        softModeMonitor = requireActivity() as? SoftModeMonitor,
                        iScrollMonitor = this,
                        dialogHintManager = this,
                        screenInternetMonitor = activity as? NoInternetManager,

                        onViewCreatedHintCallback = {
                            vmHint.onAfterHintShowEvent(AnalyticsEvent.HINT_SHOW_HOME_VERIFICATION)
                        },
                        onActionButtonClickCallback = {
                            verificationBannerClick()
                            vmHint.onFirebaseEvent(
                                eventName = AnalyticsEvent.ON_CLICK,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_HINT_BTN_VERIFICATION
                            )
                        },
                        onBindingCallback = {
                            vmHint.onFirebaseEvent(
                                eventName = AnalyticsEvent.CLICK_HINT_CLOSE,
                                clickPosition = AnalyticsPropertyClickPosition.CLICK_HINT_VERIFICATION_CLOSE
                            )
                        }
                    )
                )
            }
        }

        setupView()
        // Both story views start hidden; prepareStories also hides cvStories whenever it renders.
        binding?.cvStories?.isVisible = false
        binding?.scvStories?.isVisible = false
        // The reused pairsAdapter already has stable ids when the view is recreated.
        // RecyclerView.Adapter.setHasStableIds throws once observers are registered, so it is
        // called only when the ids are not yet set.
        if (pairsAdapter?.hasStableIds() == false) {
            pairsAdapter?.setHasStableIds(true)
        }
        binding?.let {
            it.rvPairs.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            it.rvPairs.adapter = pairsAdapter
            // With no item animator, quote updates redraw rows without change animations.
            // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own
            // size.
            it.rvPairs.itemAnimator = null
            it.rvPairs.setHasFixedSize(true)

            it.rvNews.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            it.rvNews.adapter = newsAdapter
            // Each onViewCreated works on a freshly inflated binding, so the padding decorations
            // are added once per view and do not stack up.
            it.rvNews.addItemDecoration(HorizontalSnapPaddingDecoration(requireActivity()))

            it.rvAnalytics.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            it.rvAnalytics.adapter = analyticsAdapter
            it.rvAnalytics.addItemDecoration(HorizontalSnapPaddingDecoration(requireActivity()))

            it.rvInfo.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            it.rvInfo.adapter = infoAdapter
            it.rvInfo.addItemDecoration(HorizontalSnapPaddingDecoration(requireActivity()))
        }
        checkDataOnRecreated()
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            // A pull to refresh switches to the refresh state first, and then reloads through the
            // same loadData used by onResume.
            changeViewState(ViewState.RefreshSwipeViewState)
            loadData()
        }
    }

    private fun onCreateAcc() {
        // Logs the add-account click, then opens account creation with the view model's current
        // step count.
        vm.onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_ADD_ACCOUNT
        )
        navController.navigate(
            HomeViewDirections.actionHomeViewToNewTradingAccountView(
                stepCount = vm.stepsCount
            )
        )
    }

    /**
     * Shared by the verification banner and the verification hint button. It logs the click, lets
     * the hint view model send its follow-up event for the home screen, and opens the profile.
     */
    private fun verificationBannerClick() {
        vm.onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_VERIFICATION
        )
        vmHint.checkSendVerificationAfterHintEvent(
            screen = AnalyticsPropertyScreen.HOME_VIEW
        )
        navController.navigate(HomeViewDirections.actionHomeViewToProfileView())
    }

    /**
     * Registers the four lists in the base class's recyclers collection.
     */
    private fun prepareRecycler() {
        binding?.let {
            recyclers.apply {
                add(it.rvNews)
                add(it.rvAnalytics)
                add(it.rvInfo)
                add(it.rvPairs)
            }
        }
    }

    /**
     * Picks the accounts whose platform name is "mt" and uses the first one's login and id. A null
     * or empty list does nothing. For example, with two "mt" accounts whose logins are 111 and
     * 222, the stories get login 111 and the first account's id. With exactly one "mt" account,
     * the stories get the login only.
     */
    private fun prepareAccMt4(accounts: List<Item>?) {
        // Turns an empty list into null, so the block below is skipped for both null and empty
        // input.
        val stateAccounts = accounts.takeIf { it?.isNotEmpty() == true }

        stateAccounts?.let { listAccounts ->
            val mtAccounts = listAccounts.filter {
                (it as? Item.FilledAccountModel)?.model?.attributes?.platform?.name == "mt"
            }

            val accLogin = (mtAccounts.firstOrNull() as? Item.FilledAccountModel)
                ?.model?.attributes?.login

            val accId = (mtAccounts.firstOrNull() as? Item.FilledAccountModel)
                ?.model?.id

            // A missing login skips the stories entirely.
            accLogin?.let { login: Long ->
                binding?.cvStories?.post {
                    binding?.cvStories?.let {
                        when (mtAccounts.count()) {
                            1 -> prepareStories(
                                cvStories = it,
                                mt4AccLogin = login.toString()
                            )
                            in Int.MIN_VALUE..1 -> Unit
                            else -> prepareStories(
                                cvStories = it,
                                mt4AccLogin = login.toString(),
                                mt4AccId = accId
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setupStateView() {
        // Passes the main, skeleton, shimmer and refresh views to the base class, which switches
        // between them in changeViewState.
        setMainView(binding?.clViewHome)
        setSkeletonView(binding?.skeletonLayoutH)
        setShimmerFrameLayout(binding?.shimmerFrameLayoutViewH)
        setRefreshView(binding?.swipeRefreshLayout)

        mIsFirst = true
        changeViewState(ViewState.SkeletonViewState, false, true)
    }
    //</editor-fold>

    //<editor-fold desc="Fun">
    override fun loadData() {
        // Asks the view model for fresh data. The quotes collection is restarted only when its job
        // is cancelled; an active job is left alone, so a second collector is not added.
        vm.getData()
        if (jobLifecyclePrepareQuotesFlow?.isCancelled == true) {
            prepareQuotesFlow()
        }
    }

    private fun prepareQuotesFlow() {
        // The job belongs to the view's lifecycle scope and ends when the view is destroyed.
        // repeatOnLifecycle collects only while the view is resumed and restarts the collection on
        // each resume. collectLatest drops a pending update when a newer list arrives.
        jobLifecyclePrepareQuotesFlow = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.quotesFlow.collectLatest { pairs ->
                    pairsAdapter?.submitList(pairs)
                }
            }
        }
    }

    private fun prepareBanners() {
        // Reads the first value of keyBannerLastShowed (null when the flow ends empty) and uses it
        // to build the banner state flow. Every state then updates both the verification banner
        // and the gold banner.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            vm.keyBannerLastShowed.firstOrNull()
                .apply {
                    vm.bannerOnMainViewStateFlow(this)
                        .collectLatest { state ->
                            binding?.let {
                                // Uses state.currentStep for the verification content and
                                // state.isShowVerification for its visibility.
                                prepareAccVerificationBanner(
                                    it.cvVerification,
                                    state.currentStep,
                                    state.isShowVerification
                                )
                                prepareBannerGoldState(it.cvGoldStatus, state.isShowGoldState)
                            }
                        }
                }
        }
    }

    private fun checkOnUserGoldState() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            vm.isShowingCongratulationYouGoldStatusFlow()
                .collectLatest { userName ->
                    if (!userName.isNullOrEmpty()) {
                        showCongratulationYouGoldStatus(userName)
                    }
                }
        }
    }

    /**
     * Shows the sheet through the activity-shared MainVM rather than from this fragment.
     */
    fun showCongratulationYouGoldStatus(userName: String) {
        vmMain.showBottomSheet(
            BottomSheetScreen.CongratulationGoldState(userName)
        )
    }

    /**
     * Gold users get the gradient background, white text and a white arrow. Everyone else gets a
     * transparent background with black1 text and arrow. The card is shown only for gold users.
     * context!! throws if the fragment is detached.
     */
    private fun prepareGoldStatusUi(state: UserDataViewState.Data) {
        val isGold = state.isUserGoldState

        if (isGold) {
            binding?.llNameUser?.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.background_gold_state_gradient,
                    context!!.theme
                )
        } else {
            binding?.llNameUser?.let {
                it.setBackgroundColor(
                    resources.getColor(
                        R.color.transparent,
                        context!!.theme
                    )
                )
            }
        }

        // One color resource drives both the name text and the arrow tint, so the two always
        // match.
        @ColorRes val color =
            if (isGold) R.color.white
            else R.color.black1

        val textColor = resources.getColor(color, context!!.theme)
        binding?.tvNameUser?.textColor = textColor

        // A fresh arrow drawable is tinted on each call and then set on the image view.
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right_24)?.let { img ->
            DrawableCompat.setTint(DrawableCompat.wrap(img), ContextCompat.getColor(context!!, color))
            binding?.ivtvNameUser?.setImageDrawable(img)
        }

        binding?.cardGoldState?.isVisible = isGold
    }

    @ExperimentalMaterialApi
    @SuppressLint("NewApi")
    private fun setupView() {
        // Account and name views are shown only for authorized users, and the logout button is
        // always hidden. Each view's s-prefixed twin follows the same rule.
        binding?.apply {
            btnLogout.toggleVisibility(false)
            tvAccounts.toggleVisibility(vm.isUserAuthorized())
            ibAccount.toggleVisibility(vm.isUserAuthorized())
            nameUserSeparate.toggleVisibility(vm.isUserAuthorized())
            cvAccounts.toggleVisibility(vm.isUserAuthorized())
            llNameUser.toggleVisibility(vm.isUserAuthorized())
            cvGoldStatus.toggleVisibility(vm.isUserAuthorized())

            stvAccounts.toggleVisibility(vm.isUserAuthorized())
            sibAccount.toggleVisibility(vm.isUserAuthorized())
            scvAccounts.toggleVisibility(vm.isUserAuthorized())
            sllNameUser.toggleVisibility(vm.isUserAuthorized())
            sNameUserSeparate.toggleVisibility(vm.isUserAuthorized())

            // A tap on the user's name opens the profile.
            tvNameUser.onClick { navController.navigate(HomeViewDirections.actionHomeViewToProfileView()) }

            btnLogout.setOnClickListener {
                vm.onFirebaseEvent(
                    AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_LOGOUT
                )
                // Logout is broadcast through EventBus rather than handled here.
                eventBus.post(LogOutEvent)
            }
            tvAllQuotes.setOnClickListener {
                vm.onFirebaseEvent(
                    AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_ALL_QUOTES
                )
                navController.navigate(HomeViewDirections.actionHomeViewToMarketView())
            }
            tvAllNews.setOnClickListener {
                vm.onFirebaseEvent(
                    AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_ALL_NEWS
                )
                // News, analytics and info each open their list screen with their own category set
                // and "all" id. The analytics and info screens share one destination and differ
                // only in title and color.
                navController.navigate(
                    HomeViewDirections.actionHomeViewToNewsView(
                        Categories(vm.newsCategories),
                        vm.idAllNews,
                        vm.stepsCount
                    )
                )
            }
            tvAllAnalytics.setOnClickListener {
                vm.onFirebaseEvent(
                    AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_ALL_ANALYTICS
                )
                navController.navigate(
                    HomeViewDirections.actionHomeViewToAnalyticsView(
                        Categories(vm.analyticsCategories),
                        vm.stepsCount,
                        vm.idAllAnalytics,
                        getString(R.string.analytics),
                        R.color.all_analytics
                    )
                )
            }
            tvAllInfo.setOnClickListener {
                vm.onFirebaseEvent(
                    AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_ALL_INFO
                )
                navController.navigate(
                    HomeViewDirections.actionHomeViewToAnalyticsView(
                        Categories(vm.infoCategories),
                        vm.stepsCount,
                        vm.idAllInfo,
                        getString(R.string.info),
                        R.color.all_info
                    )
                )
            }
            tvAccounts.setOnClickListener {
                vm.onFirebaseEvent(
                    AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_ALL_ACCOUNTS
                )
                navController.navigate(
                    HomeViewDirections.actionHomeViewToAccountFragment(
                        AccountScreens.AccountListScreen.name
                    )
                )
            }
            ibAccount.setOnClickListener {
                vm.onFirebaseEvent(
                    AnalyticsEvent.ON_CLICK,
                    clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_ACCOUNT_DETAIL_ICON
                )
                // A trading account opens its card by id, a wallet opens the card with no id, and
                // any other selection does nothing.
                when (val selectItem = selectAccItem) {
                    is Item.FilledAccountModel -> openAccCard(selectItem.model.id)
                    is Item.FilledAccountWalletModel -> openAccCard(null)
                    else -> Unit
                }
            }

            // Three layouts. If userSession.stub is false, the header and stories are hidden, the
            // backgrounds turn white, and the pending real-account dialog is checked. If stub is
            // true but a demo is registered, the same views are hidden and real trading mode is
            // opened. Otherwise the guest header with the new-user and login buttons is shown on
            // rounded backgrounds.
            if (!vm.preferenceStorage.userSession.stub) {
                clHeader.isVisible = false
                cvStories.isVisible = false
                scvStories.isVisible = false
                clViewHome.setBackgroundResource(R.color.white)
                skeletonLayoutH.setBackgroundResource(R.color.white)
                realAccountCreated()
            } else if (vm.preferenceStorage.isDemoRegistered()) {
                clHeader.isVisible = false
                cvStories.isVisible = false
                scvStories.isVisible = false
                clViewHome.setBackgroundResource(R.color.white)
                skeletonLayoutH.setBackgroundResource(R.color.white)
                vm.onOpenRealTradingMode()
            } else {
                clHeader.isVisible = true
                cvStories.isVisible = false
                scvStories.isVisible = false

                clViewHome.background = context!!.getDrawable(R.drawable.bg_grey_round)
                skeletonLayoutH.background = context!!.getDrawable(R.drawable.bg_white_round)

                btnCreateAccount.let {
                    it.isVisible = true
                    it.setText(R.string.im_new_user)
                    // The new-user button logs the account-creation event, sends the hint
                    // follow-up event, and opens registration through the main graph.
                    it.setOnClickListener {
                        vm.onCreateAccountEvent()
                        vmHint.checkSendRegisteredOpenAfterHintEvent()
                        navController.navigate(MainGraphDirections.actionGlobalToRegistrationView())
                    }
                }
                btnLogin.let {
                    it.setText(R.string.i_have_account)
                    it.isVisible = true
                    it.setOnClickListener {
                        vm.onFirebaseEvent(
                            AnalyticsEvent.ON_CLICK,
                            clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_LOGIN
                        )
                        navController.navigate(HomeGraphDirections.actionGlobalToLoginView())
                    }
                }
            }
        }
        // Lets the base class watch scrolling of the main container; the hint dialogs receive this
        // fragment as their scroll monitor.
        binding?.let { scrollMonitor(it.svContainer) }
    }

    /**
     * Builds at most one story, the MT4 one, and only when its flag is true. A missing flags map
     * or a missing key counts as false.
     */
    private fun prepareStories(
        cvStories: ComposeView, mt4AccLogin: String, mt4AccId: String? = null, isSkeleton: Boolean = false
    ) {
        cvStories.isVisible = false
        val mt4StoriesShow = vm.listStoriesShowFlags.value?.get(StoriesNameId.MT4) == true
        val listStories = listOfNotNull(
            if (mt4StoriesShow) {
                // The show time is recorded whenever the MT4 story is built, in skeleton mode too.
                vm.setShowStoriesTime(StoriesNameId.MT4)
                StoriesItem(
                    idStory = StoriesNameId.MT4,
                    type = StoriesType.MT4(mt4AccLogin, mt4AccId),
                    title = getString(R.string.how_enter_to_mt4),
                    gradient = Brush.verticalGradient(
                        0.0f to Color(0xFFAAE0F1),
                        1.0f to Color(0xFF357EB0)
                    ),
                    image = R.drawable.ic_png_mt4
                )
            } else null
        )
        // Outside skeleton mode, reports the number of stories (0 or 1) to the view model.
        if (!isSkeleton) {
            vm.showStoriesSkeleton(listStories.size)
        }

        // setContent replaces any earlier content of this ComposeView, so repeated calls show only
        // the latest list.
        cvStories.setContent {
            ListStories(
                modifier = Modifier.fillMaxWidth(),
                listStories = listStories,
                isSkeleton = isSkeleton
            ) {
                // A story tap runs its analytics hook, if any, and then its own navigation from
                // this fragment.
                safeExec {
                    it.analytics?.onClickAnalyticsStory()
                    it.navigate(this@HomeView)
                }
            }
        }
    }

    /**
     * Uses the same padding for both views: 16dp at the top and sides and 0 at the bottom.
     * scvPromoBanner gets the display content, and cvPromoBanner gets the action content, which
     * receives this fragment.
     */
    private fun preparePromoBanner(promoBannerModel: PromoBannerModel) {
        binding?.let { binding ->
            val paddings = PaddingValues(
                top = 16.dp,
                start = 16.dp,
                end = 16.dp,
                bottom = 0.dp
            )
            binding.scvPromoBanner.setContent {
                PromoBannerContent(
                    promoBannerModel = promoBannerModel,
                    paddings = paddings
                )
            }
            binding.cvPromoBanner.setContent {
                PromoBannerActionContent(
                    promoBannerModel = promoBannerModel,
                    paddings = paddings,
                    fragment = this@HomeView
                )
            }
        }
    }

    /**
     * The account list is shown only to authorized users. Both the list content and the actions
     * content send their clicks to stateOnClickAccCard.
     */
    private fun prepareAccounts(
        cView: ComposeView,
        accounts: List<Item>?
    ) {
        cView.isVisible = vm.isUserAuthorized()

        val paddings = PaddingValues(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 0.dp,
        )

        cView.setContent {
            AccountListContent(
                accounts = accounts,
                paddings = paddings,
                stateOnClick = stateOnClickAccCard
            )
        }

        binding?.scvAccounts?.setContent {
            AccountActionsContent(
                paddings = paddings,
                stateOnClick = stateOnClickAccCard
            )
        }
    }

    /**
     * Routes card events: CreateAcc, MakeDeposit, Transfer and Withdrawal call the matching
     * helpers, and ChangeCard stores the card in currentAccount. OpenCard and any other event do
     * nothing.
     */
    private val stateOnClickAccCard: (EventOnClick) -> Unit =
        { event: EventOnClick ->
            when (event) {
                is EventOnClick.OpenCard -> Unit
                is EventOnClick.CreateAcc -> {
                    onCreateAcc()
                }
                is EventOnClick.MakeDeposit -> {
                    openMakeDeposit(event.item)
                }
                is EventOnClick.Transfer -> {
                    openTransfer(event.item)
                }
                is EventOnClick.Withdrawal -> {
                    openWithdrawal(event.item)
                }
                is EventOnClick.ChangeCard -> {
                    currentAccount = event.item
                }
                else -> Unit
            }
        }

    @ExperimentalMaterialApi
    private fun prepareAccVerificationBanner(
        cvBanner: ComposeView,
        currentStep: Int,
        isVisible: Boolean
    ) {
        // cvBanner and scvVerification always share the same visibility.
        cvBanner.isVisible = isVisible

        val paddings = PaddingValues(
            top = 16.dp,
            start = 16.dp,
            end = 16.dp,
            bottom = 0.dp,
        )

        cvBanner.setContent {
            VerificationContent(
                paddings = paddings,
                currentStep = currentStep,
                fragment = this
            )
        }

        binding?.scvVerification?.isVisible = isVisible
        binding?.scvVerification?.setContent {
            VerificationActionContent(
                paddings = paddings
            )
        }
    }

    @ExperimentalMaterialApi
    fun prepareBannerGoldState(cView: ComposeView, isVisible: Boolean) {
        // The gold banner is drawn inside a MaterialTheme with a DarkGray primary color and the
        // app's gray-white background.
        cView.isVisible = isVisible

        cView.setContent {
            MaterialTheme(
                colors = lightColors(
                    primary = Color.DarkGray,
                    background = GrayWhiteBackground
                )
            ) {
                BannerGoldState(fragment = this)
            }
        }
    }

    /**
     * A null accId opens the accounts container without a chosen account.
     */
    private fun openAccCard(accId: String?) {
        navController.navigate(
            HomeViewDirections.actionHomeViewToAccountsContainerView(
                accId,
                vm.stepsCount
            )
        )
    }

    /**
     * An account id goes in the first argument; a wallet id goes in the second, with null in the
     * first. The transfer helper uses the same layout. Items that are neither type, or null,
     * navigate nowhere.
     */
    private fun openWithdrawal(item: Item?) {
        item?.let {
            when (it) {
                is Item.FilledAccountModel ->
                    navController.navigate(
                        HomeGraphDirections.actionGlobalToWithdrawalView(
                            it.model.id
                        )
                    )
                is Item.FilledAccountWalletModel ->
                    navController.navigate(
                        HomeGraphDirections.actionGlobalToWithdrawalView(
                            null, it.model.id
                        )
                    )
                else -> Unit
            }
        }
    }

    private fun openTransfer(item: Item?) {
        item?.let {
            when (it) {
                is Item.FilledAccountModel ->
                    navController.navigate(
                        HomeGraphDirections.actionGlobalToTransferView(
                            it.model.id
                        )
                    )
                is Item.FilledAccountWalletModel ->
                    navController.navigate(
                        HomeGraphDirections.actionGlobalToTransferView(
                            null, it.model.id
                        )
                    )
                else -> Unit
            }
        }
    }

    /**
     * The argument order is the reverse of withdrawal: a wallet id goes first, and an account id
     * goes second.
     */
    private fun openMakeDeposit(item: Item?) {
        item?.let {
            when (it) {
                is Item.FilledAccountModel ->
                    navController.navigate(
                        HomeGraphDirections.actionGlobalToMakeDeposit(
                            null, it.model.id
                        )
                    )
                is Item.FilledAccountWalletModel ->
                    navController.navigate(
                        HomeGraphDirections.actionGlobalToMakeDeposit(
                            it.model.id, null
                        )
                    )
                else -> Unit
            }
        }
    }

    private fun showRegisterDialogOnBoarding(login: Int, password: String, typePlatform: String) {
        // Copies the login and password to the clipboard on two lines, for example "1234\nsecret",
        // before opening the MT4 onboarding dialog.
        val clipboard =
            context!!.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("Login, Pas", "$login\n$password")
        clipboard?.setPrimaryClip(clip)
        navigationDialogCreateAccMt4Onboarding()
    }

    private fun navigationDialogCreateAccMt4Onboarding() {
        // Records the creation time before the dialog is opened.
        vm.setTimeCreateMt4Acc()
        navController.navigate(HomeGraphDirections.actionGlobalToDialogCreateAccMt4Onboarding())
    }

    private fun showRegisterAlert(login: Int, password: String, title: Int) {
        // The first callback opens the trading deep link for this login in a new task; an
        // IllegalStateException from startActivity is ignored. The second callback copies only the
        // password and shows a toast.
        mDialogRegister = DialogRegister(
            requireContext(),
            {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("com.valvonix://trading/mt5/$login")
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: IllegalStateException) {
                    // Fragment is not attached to an activity
                }
            }, {
                val clipboard =
                    context!!.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = ClipData.newPlainText("Pass", password)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(
                    context,
                    getText(R.string.copy_account),
                    Toast.LENGTH_SHORT
                ).show()
            }
        )
        // The dialog is kept in mDialogRegister; the title and cancel text are set before it is
        // shown.
        mDialogRegister?.setTexts(title)
        mDialogRegister?.setButtonCanceledText()
        mDialogRegister?.show()
    }

    private fun realAccountCreated() {
        // The triple holds login, password and platform name, in that order.
        val realRegister = vm.preferenceStorage.createdAccountWithPlatform
        val isRealRegistered: Boolean = vm.preferenceStorage.isAppRealRegister()
        // Acts only when the real-register flag is set and a stored pin code is non-empty. It runs
        // from setupView and again from onResume. Because the flag is cleared after the first
        // dialog, the second call does nothing.
        if (isRealRegistered && DialogHintView.preferenceStorage.pinCode().get().isNotEmpty()) {
            // MT_4 accounts get the clipboard and onboarding flow; any other platform gets the
            // register alert.
            val isMt4Login = realRegister.third == TradingPlatform.MT_4.name
            if (isMt4Login) {
                showRegisterDialogOnBoarding(
                    realRegister.first,
                    realRegister.second,
                    realRegister.third
                )
            } else {
                showRegisterAlert(
                    realRegister.first,
                    realRegister.second,
                    R.string.alert_register_title
                )
            }

            vm.preferenceStorage.setAppRealRegister(false)
        }
    }
    //</editor-fold>

    //<editor-fold desc="Lifecycle">
    override fun onStart() {
        super.onStart()
        // Runs on every start, so routing also happens when the screen comes back from the
        // background, unless the argument has already been cleared.
        catchNavigateTo()
    }

    private fun catchNavigateTo() {
        // Routes once per argument value. String flags count only when they equal "true"; any
        // other value, including null, is false.
        arguments?.getString(ARG_PARAM_NAVIGATE_TO)?.let {
            when (it) {
                "article" -> {
                    arguments?.apply {
                        // The id must parse as a Long greater than 0, so "abc" and "0" are
                        // ignored.
                        getString(ARG_PARAM_NAVIGATE_PARAM)?.toLongOrNull()?.takeIf { l -> l > 0 }?.let { newsId ->
                            Timber.d("args.withArticleId:newsId: $newsId campaignId: ${arguments?.getString(ARG_PARAM_NAVIGATE_PARAM2)}")
                            openNewsDetailByArticle(
                                newsId,
                                0,
                                true,
                                campaignId = arguments?.getString(ARG_PARAM_NAVIGATE_PARAM2)
                            )
                        }
                    }
                }
                "registration" -> {
                    navController.navigate(MainGraphDirections.actionGlobalToRegistrationView())
                }
                "dialogMt4" -> {
                    navController.navigate(
                        HomeGraphDirections.actionGlobalToDialogStoriesMt4(
                            mt4AccId = arguments?.getString(ARG_PARAM_NAVIGATE_PARAM),
                            isWithAcc = arguments?.getString(ARG_PARAM_NAVIGATE_PARAM2) == "true",
                            email = arguments?.getString(ARG_PARAM_NAVIGATE_PARAM3),
                        )
                    )
                }
                "demo" -> {
                    navController.navigate(
                        HomeViewDirections.actionHomeViewToDemoView(
                            isOpenRegister = arguments?.getString(ARG_PARAM_NAVIGATE_PARAM) == "true",
                            isFromPush = arguments?.getString(ARG_PARAM_NAVIGATE_PARAM2) == "true"
                        )
                    )
                }
                "create_real_account" -> {
                    navController.navigate(
                        HomeViewDirections.actionHomeViewToNewTradingAccountView()
                    )
                }
                "account" -> {
                    navController.navigate(
                        HomeViewDirections.actionHomeViewToAccountsContainerView2(
                            updatedAccId = arguments?.getString(ARG_PARAM_NAVIGATE_PARAM),
                            actionTypes = arguments?.getString(ARG_PARAM_NAVIGATE_PARAM2),
                            orderId = arguments?.getString(ARG_PARAM_NAVIGATE_PARAM3),
                            isFromorderBottomSheet = arguments?.getString(ARG_PARAM_NAVIGATE_PARAM4) == "true"
                        )
                    )
                }
                "profile" -> {
                    // With a param, the profile opens with it as scrollToPoa; without one, it
                    // opens with its defaults.
                    arguments?.getString(ARG_PARAM_NAVIGATE_PARAM)?.apply {
                        navController.navigate(
                            HomeViewDirections.actionHomeViewToProfileView(
                                scrollToPoa = this
                            )
                        )
                    } ?: run {
                        navController.navigate(
                            HomeViewDirections.actionHomeViewToProfileView()
                        )
                    }
                }
                "info_chat" -> {
                    navController.navigate(HomeViewDirections.actionHomeViewToContactusView())
                }
                else -> Unit
            }
        }
        // Clears only the destination key, so the next onStart does not route again. The other
        // params stay in the bundle.
        arguments?.putString(ARG_PARAM_NAVIGATE_TO, null)
    }

    override fun onResume() {
        super.onResume()
        mIsFirst = true
        // Every resume shows the skeleton again, reloads the data, checks for the pending
        // real-account dialog, and starts the home hints.
        changeViewState(ViewState.SkeletonViewState, false)
        loadData()
        realAccountCreated()
        vmHint.startHintHomeView()
        // After 300 ms, asks the activity to check its informer. requireActivity throws
        // IllegalStateException if the fragment was detached during the delay, and that exception
        // is ignored.
        postDelayed(300L) {
            try {
                (requireActivity() as TabListener).checkShowInformer()
            } catch (e: IllegalStateException) {
                // Fragment is not attached to an activity
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Resets all three hint show times on each pause, matching startHintHomeView on each
        // resume.
        resetHint()
    }
    //</editor-fold>

    //<editor-fold desc="Other">
    private fun resetHint() {
        vmHint.resetHintRegisteredShowTime()
        vmHint.resetHintMakeDepositShowTime()
        vmHint.resetHintVerificationShowTime()
    }

    private fun checkOnBoarding() {
        // The shown flag is stored right after navigating, so the onboarding opens only once.
        if (!vm.preferenceStorage.onboardingIsShown()) {
            navController.navigate(HomeViewDirections.actionHomeViewToOldOnboardingView())
            vm.preferenceStorage.setOnboardingIsShown()
        }
    }

    private fun checkDataOnRecreated() {
        // For example, when the view is recreated while the state is MainViewState but no news has
        // loaded, the screen goes back to the skeleton and reloads.
        if (vm.news.value.isNullOrEmpty() && currentViewState != null && currentViewState == ViewState.MainViewState) {
            mIsFirst = true
            changeViewState(ViewState.SkeletonViewState)
            loadData()
        }
    }

    private fun setStatusBarColor() {
        (requireActivity() as? AppCompatActivity)?.let {
            // Authorized users get the AppWhite status bar with the second flag set to true;
            // everyone else gets the helper's default colors.
            if (vm.isUserAuthorized()) {
                it.updateStatusBarColor(AppWhite, true)
            } else {
                it.updateStatusBarColor()
            }
        }
    }
    //</editor-fold>
}
