package com.valvonix.domain.banner.interactor

import com.valvonix.domain.analytics.trackers.Trace
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.banner.model.BannerEntity
import com.valvonix.domain.banner.model.BannerPlaces
import com.valvonix.domain.banner.repository.CashbackBannerMapper
import com.valvonix.domain.banner.repository.UserProfileToGoldBannerMapper
import com.valvonix.domain.banner_promo.repository.BannerRemoteRepository
import com.valvonix.domain.banner_promo.repository.BannerRepository
import com.valvonix.domain.banner_promo.repository.remote.BannersResponse
import com.valvonix.domain.banner_promo.repository.remote.CashbackBannerResponse
import com.valvonix.domain.user.domain.entity.UserProfile
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import io.sentry.SpanStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class BannerInteractor {

    private val bannerRemoteRepository = BannerRemoteRepository()
    private val bannerRepository = BannerRepository()
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val userProfileToGoldBannerMapper = UserProfileToGoldBannerMapper()
    private val cashbackBannerMapper = CashbackBannerMapper()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    /**
     * Returns only banners for the given place, highest priority first. An absent stored list
     * gives an empty list.
     */
    fun getBanners(bannerPlaces: BannerPlaces): Flow<List<BannerEntity>> = bannerRepository.banners
        .map { banners ->
            banners?.filter {
                it.bannerPlaces.contains(bannerPlaces)
            }?.sortedByDescending { it.priority } ?: emptyList()
        }

    suspend fun loadBanners() {
        if (userAuthorisedInteractor.isUserAuthorised()) {
            Trace.REQUEST_USEDATOR_BANNERS.start()
        } else {
            Trace.REQUEST_USEDATOR_BANNERS_NOT_AUTH.start()
        }

        // Emits only after all four sources have emitted once, then again whenever any of them
        // changes. collectLatest cancels an unfinished update when a newer list arrives.
        combine(
            bannerRemoteRepository.loadBanners(),
            userProfileDataInteractor.getUserProfileFlow(),
            allowedFeaturesInteractor.isAllowedFeatureFlow(AllowedFeatures.BANNER_GOLD_NATIVE),
            bannerRemoteRepository.loadCashbackBanner(),
        ) { banners: BannersResponse, userProfile: UserProfile?, isAllowedGoldBanner: Boolean, cashBackBanner: CashbackBannerResponse? ->
            combineDataToBannerEntity(banners, userProfile, isAllowedGoldBanner, cashBackBanner)
        }.catch {
            // A failure in any source replaces the stored banners with an empty list and ends the
            // trace with INTERNAL_ERROR.
            updateBannersAfterLoad(emptyList(), true)
        }.collectLatest {
            updateBannersAfterLoad(it, false)
        }
    }

    private fun combineDataToBannerEntity(
        banners: BannersResponse,
        userProfile: UserProfile?,
        isAllowedGoldBanner: Boolean,
        cashBackBanner: CashbackBannerResponse?,
    ): List<BannerEntity> {

        // Place keys other than the two known ones are dropped, so a banner with no known place
        // never matches in getBanners.
        val baseBanners = banners.data.map {
            BannerEntity.Base(
                title = it.title,
                text = it.subtitle,
                colorBackground = it.background,
                colorText = it.titleColor,
                imageUrl = it.imageUrl,
                deeplink = it.urlAndroid,
                bannerPlaces = it.bannerPlaces.mapNotNull { place ->
                    when (place.key) {
                        "APP_MAIN_SCREEN" -> BannerPlaces.APP_MAIN_SCREEN
                        "APP_ACCOUNT_SCREEN" -> BannerPlaces.APP_ACCOUNT_SCREEN
                        else -> null
                    }
                },
                priority = it.priority,
            )
        }
        val cashbackBanner = cashbackBannerMapper.map(cashBackBanner)
        // The gold banner is shown only when the feature is allowed and a profile is loaded. A
        // null profile yields no gold banner.
        val goldBanner = if (isAllowedGoldBanner && userProfile != null) {
            userProfileToGoldBannerMapper.mapToGoldBanner(userProfile)
        } else {
            null
        }

        // Order is gold, cashback, then base. Because sortedByDescending in getBanners is stable,
        // banners with equal priority keep this order.
        val listOfBanners = buildList {
            goldBanner?.let(::add)
            cashbackBanner?.let(::add)
            addAll(baseBanners)
        }

        return listOfBanners
    }

    private suspend fun updateBannersAfterLoad(banners: List<BannerEntity>, isError: Boolean) {
        val spanStatus = if (isError) SpanStatus.INTERNAL_ERROR else SpanStatus.OK

        bannerRepository.updateBanners(banners)

        if (userAuthorisedInteractor.isUserAuthorised()) {
            Trace.REQUEST_USEDATOR_BANNERS.finish(spanStatus)
        } else {
            Trace.REQUEST_USEDATOR_BANNERS_NOT_AUTH.finish(spanStatus)
        }
    }
}
