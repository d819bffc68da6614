/*
 * Holds compile-time string constants that give distinct names to the clients, lock, base URL and
 * Retrofit entries of the dependency setup.
 */
package com.valvonix.api.di

object Qualifiers {

    const val NAME_CLIENT_WITHOUT_AUTH = "client_without_auth"
    const val NAME_CLIENT_WITH_AUTH = "client_with_auth"
    const val NAME_CLIENT_REFRESH_JWT = "client_refresh_jwt"
    const val NAME_REENTRANT_LOCK_UPDATE_JWT = "reentrant_lock_update_jwt"

    const val NAME_URL_NEW_API_BASE = "url_new_api_base"

    /**
     * Every value here differs from the rest; two equal strings would make their names
     * indistinguishable.
     */
    const val NAME_RETROFIT_NEW_API_BASE_WITHOUT_AUTH = "retrofitNewApiBaseWithoutAuth"
    const val NAME_RETROFIT_NEW_API_BASE_WITH_AUTH = "retrofitNewApiBaseWithAuth"
}
