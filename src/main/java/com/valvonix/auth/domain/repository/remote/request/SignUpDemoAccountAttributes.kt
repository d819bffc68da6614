/*
 * Pairs a SignUpProfile with SignUpTokens, which Gson writes under the keys "profile" and
 * "tokens".
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class SignUpDemoAccountAttributes(
    @SerializedName("profile")
    val signUpProfile: SignUpProfile,
    @SerializedName("tokens")
    val signUpTokens: SignUpTokens,
)
