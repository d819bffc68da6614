/*
 * Constructing it stores the application context in the repository's shared static field.
 */
package com.valvonix.resource.domain

import android.app.Application
import com.valvonix.resource.domain.interactor.ResourceInteractor

class ResourceService(application: Application) {

    init {
        ResourceInteractor().initialize(application)
    }
}
