package com.valvonix.auth.domain.repository.remote.request

/**
 * Default values for UTM parameters
 * @property value Default value for the UTM parameter
 */
enum class UTM_Defaults(val value: String) {
    /**
     * Only value carries the default string, e.g. CMD gives "android"; renaming a constant leaves
     * its value unchanged.
     */
    CSR("mobile_main_app"),
    CCN("none"),
    CMD("android"),
    CTR("none"),
    CCT("none")
}
