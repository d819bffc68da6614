/*
 * Holds one application-wide Context in a companion field and reads assets, raw resources and
 * string resources through it. initialize sets that context once, localizedContext swaps in a
 * locale-specific copy that later reads then use, and each reader throws while the context is
 * still null.
 */
package com.valvonix.resource.domain.repository

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

class ResourceRepository {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null
    }

    /**
     * The use block closes the reader even when reading fails; a null context turns the whole
     * chain into null, which then reaches the throw.
     */
    @Throws(Exception::class)
    fun getAssetResource(path: String) =
        context?.assets?.open(path)?.bufferedReader().use {
            it?.readText()
        } ?: throw Exception("Don't initialize context")

    fun getStringArray(@ArrayRes resourceId: Int) =
        context?.resources?.getStringArray(resourceId) ?: throw Exception("Don't initialize context")

    fun getStringRaw(resourceId: Int) =
        context?.resources?.openRawResource(resourceId)?.bufferedReader().use {
            it?.readText()
        } ?: throw Exception("Don't initialize context")

    fun getStringResource(@StringRes resourceId: Int) =
        context?.getString(resourceId) ?: throw Exception("Don't initialize context")

    fun initialize(application: Application) {
        // Later calls are ignored, so a second Application cannot replace the stored context.
        if (context == null) {
            context = application.applicationContext
        }
    }

    // Replaces the shared context with one configured for the given locale
    fun localizedContext(languageTag: String): Context? {
        // Copies the current configuration, so repeated calls build on the previously localized
        // context; if no context is set, nothing changes and null is returned.
        ResourceRepository.context?.let {context ->
            val config = Configuration(context.resources.configuration)
            val locales = LocaleList.forLanguageTags(languageTag)
            config.setLocales(locales)
            ResourceRepository.context = context.createConfigurationContext(config)
        }
        return ResourceRepository.context
    }

    fun getStringResource(@StringRes resourceId: Int, vararg formatArgs: Any) =
        context?.getString(resourceId, *formatArgs) ?: throw Exception("Don't initialize context")
}
