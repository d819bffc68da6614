/*
 * Lets a reactive preference store a UserSession as JSON. serialize writes it through
 * Utils.toJson, and deserialize parses it back, falling back to UserSession.stub() when parsing
 * yields null or throws JsonSyntaxException, so malformed JSON gives a stub rather than an
 * exception.
 */
package com.valvonix.util

import com.valvonix.data.model.UserSession
import com.valvonix.util.utils.Utils
import com.f2prateek.rx.preferences2.Preference
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import timber.log.Timber

class UserSessionConverter : Preference.Converter<UserSession> {

    override fun deserialize(serialized: String): UserSession {
        var userSession: UserSession? = null
        // The TypeToken captures the full UserSession type for the JSON parser.
        val typeClass = object : TypeToken<UserSession>() {}.type
        try {
            userSession = Utils.fromJson<UserSession>(serialized, typeClass)
            if (userSession == null) {
                userSession = UserSession.stub()
                Timber.d("TEST_JWT: deserialize Stub()")
            }
        } catch (e: JsonSyntaxException) {
            userSession = UserSession.stub()
            Timber.d("TEST_JWT: deserialize exception Stub()")
        }
        return userSession!!
    }

    override fun serialize(value: UserSession): String {
        val s = Utils.toJson(value)
        Timber.d("TEST_JWT: serialize")
        return s
    }
}
