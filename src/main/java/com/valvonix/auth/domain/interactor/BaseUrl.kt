package com.valvonix.auth.domain.interactor

import com.valvonix.domain.config.domain.interactor.ConfigInteractor

/**
 * The base url of the config's end points.
 */
fun getBaseUrl(configInteractor: ConfigInteractor): String =
    configInteractor.config.configPlatform.configEndPoint.baseUrl
