/*
 * Builds the shared Koin application from the given SDK module, the platform module and a core
 * module that provides the API client. It then reads the environment and configs, sets up global
 * logging, and calls the callback last.
 */
package io.refiner.shared

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import io.refiner.shared.api.Environment
import io.refiner.shared.api.RefinerApi
import io.refiner.shared.api.RefinerApiImpl
import io.refiner.shared.model.RefinerConfigs
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.koinApplication
import org.koin.dsl.module

private const val REFINER = "Refiner"

/**
 * The RefinerApi singleton reads this value when it is created, so the value must be set before
 * that first lookup.
 */
private var environment: Environment = Environment.PROD

private val coreModule: Module = module {
    single<RefinerApi> {
        RefinerApiImpl(
            logger = getWith(RefinerApiImpl::class.simpleName),
            engine = get(),
            environment = environment,
        )
    }
}

fun KoinComponent.injectLogger(modelClass: Any): Lazy<Logger> =
    inject { parametersOf(modelClass::class.simpleName ?: "") }

/**
 * Spreads the given values into Koin parameters for one typed lookup.
 */
inline fun <reified T : Any> Scope.getWith(vararg params: Any?): T =
    get(parameters = { parametersOf(*params) })

fun initShared(sdkModule: Module, initialized: () -> Unit): KoinApplication =
    koinApplication {
        modules(sdkModule, platformModule, coreModule)
    }.also {
        LibKoinContext.setKoinApp(it)

        // This runs after the modules are loaded but before RefinerApi is requested here, so the
        // API gets this environment.
        environment = it.koin.get<AppInfo>().environment
        val configs: RefinerConfigs = it.koin.get()
        it.koin.get<Logger> { parametersOf() }.config

        Logger.setTag(REFINER)
        // Production logs only at Info when debug mode is on, otherwise only asserts
        Logger.setMinSeverity(
            if (environment == Environment.PROD) {
                if (configs.debugMode) Severity.Info else Severity.Assert
            } else {
                // Non-production environments log at every level.
                Severity.Verbose
            }
        )

        // Runs only after the logging tag and level are set.
        initialized()
    }
