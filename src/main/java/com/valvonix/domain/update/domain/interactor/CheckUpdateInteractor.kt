/*
 * Decides whether the app should offer an update and publishes the result as an UpdateState
 * through a repository-backed StateFlow. checkAndRunUpdate waits for the first config emission,
 * then branches on the store that installed the app. Play installs hand off to
 * GooglePlayUpdateInteractor, while every other source compares the build's version code against
 * the config's minimum useful version. Callers observe availableNewVersion directly or through the
 * boolean flows, which skip null states.
 */
package com.valvonix.domain.update.domain.interactor

import android.content.Context
import android.os.Build
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.update.domain.SourceUpdateType
import com.valvonix.domain.update.domain.UpdateState
import com.valvonix.domain.update.domain.repository.CheckUpdateRepository
import com.valvonix.resource.BuildConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object CheckUpdateInteractor : KoinComponent {
    private val context: Context by inject()
    private val config = ConfigInteractor
    private val checkUpdateRepository = CheckUpdateRepository()

    private val googlePlayUpdateInteractor = GooglePlayUpdateInteractor

    /**
     * Returns false when the config sets no minimum; with a minimum of 120 and a version code of
     * 118 it returns true, and with 120 it returns false.
     */
    private fun isCurrentVersionLessMinimum(): Boolean {
        val minimumUsefulVersion =
            config.config.configPlatform.options.minimumUsefulVersion?.toLong()
        val currentVersion: Long = BuildConfig.VERSION_CODE.toLong()
        return minimumUsefulVersion?.let { currentVersion < it } ?: false
    }

    suspend fun checkAndRunUpdate() {
        // Suspends until the config flow has emitted once; the emitted value is discarded and the
        // later reads go through config.config.
        config.configFlow.first()
        // The source is read once here, since the sourceUpdateType getter queries the package
        // manager again on every access.
        when (val type = sourceUpdateType) {
            SourceUpdateType.PLAY_MARKET -> {
                googlePlayUpdateInteractor.checkGoogleUpdate()
            }

            SourceUpdateType.VALVONIX_REPO,
            SourceUpdateType.MYKET_MARKET,
            SourceUpdateType.SAMSUNG_STORE,
            -> {
                // Being below the minimum counts as an available update, and the same flag fills
                // both boolean fields of the stored state.
                val isAvailableNewVersion = isCurrentVersionLessMinimum()
                checkUpdateRepository.setAvailableNewVersion(
                    UpdateState(
                        isAvailableNewVersion,
                        isAvailableNewVersion,
                        type,
                    ),
                )
            }
        }
    }

    val availableNewVersion: StateFlow<UpdateState?>
        get() = checkUpdateRepository.availableNewVersion
    val lastShowAppUpdateMs: Flow<Long?>
        get() = checkUpdateRepository.lastShowAppUpdateMs

    /**
     * Recomputed on every read. A null or unmatched installer package falls back to VALVONIX_REPO.
     */
    val sourceUpdateType: SourceUpdateType
        get() {
            val packageInstallerStr: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // From API 30 the installer comes from getInstallSourceInfo, and older
                    // versions use the deprecated getInstallerPackageName.
                    context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getInstallerPackageName(context.packageName)
                }

            return SourceUpdateType.values().firstOrNull { it.packageName == packageInstallerStr }
                ?: SourceUpdateType.VALVONIX_REPO
        }

    /**
     * Emits once for each non-null state, and is true only when that state flags an update and was
     * produced by the Play path.
     */
    fun isAvailableNewVersionGooglePlay(): Flow<Boolean> {
        return availableNewVersion.filterNotNull().map {
            it.isAvailableNewVersion && it.sourceUpdateType == SourceUpdateType.PLAY_MARKET
        }
    }

    fun isAvailableUpdate(): Flow<Boolean> {
        // Unlike the Play variant, this ignores the source and reflects only the update flag.
        return checkUpdateRepository.availableNewVersion.filterNotNull().map { it.isAvailableNewVersion }
    }

    /**
     * Passing null clears the stored state, and the filtered flows then stay silent until a
     * non-null state is set.
     */
    fun setAvailableNewVersion(updateState: UpdateState?) {
        checkUpdateRepository.setAvailableNewVersion(updateState)
    }
}
