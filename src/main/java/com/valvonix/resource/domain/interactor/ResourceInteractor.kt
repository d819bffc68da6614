/*
 * Forwards every call unchanged to its own ResourceRepository. That repository keeps its context
 * in a companion field, so all instances read the same context, and initialize must have run
 * somewhere before any getter is used.
 */
package com.valvonix.resource.domain.interactor

import android.app.Application
import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import com.valvonix.resource.domain.repository.ResourceRepository

class ResourceInteractor {

    /**
     * Each interactor makes its own repository, yet all of them share the one context held in the
     * repository's companion object.
     */
    private val resourceRepository = ResourceRepository()

    @Throws(Exception::class)
    fun getAssetResource (path: String) = resourceRepository.getAssetResource(path)

    fun getStringArray(@ArrayRes resourceId: Int): Array<String> =
        resourceRepository.getStringArray(resourceId)

    fun getStringRaw (@ArrayRes resourceId: Int): String =
        resourceRepository.getStringRaw(resourceId)

    fun getStringResource (@StringRes resourceId: Int): String =
        resourceRepository.getStringResource(resourceId)

    fun initialize(application: Application) =
        resourceRepository.initialize(application)

    fun localizedContext(languageTag: String): Context? =
        resourceRepository.localizedContext(languageTag)

    fun getStringResource(@StringRes resourceId: Int, vararg formatArgs: Any): String =
        resourceRepository.getStringResource(resourceId, *formatArgs)
}
