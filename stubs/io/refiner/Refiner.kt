// Stands in for the Refiner survey SDK's facade (io.refiner.Refiner, not served). No network: it
// keeps the project and the identified user; no survey server is reachable, so a form asked for
// is reported through onError.
package io.refiner

import android.content.Context

object Refiner {
    var onCloseCallback: ((String) -> Unit)? = null
    var onDismissCallback: ((String) -> Unit)? = null
    private var onErrorCallback: ((String) -> Unit)? = null
    private var projectId: String? = null
    private var userId: String? = null
    private var userTraits: Map<String, Any?> = emptyMap()
    private var locale: String? = null

    fun initialize(context: Context, projectId: String, debugMode: Boolean? = false) {
        require(projectId.isNotBlank()) { "Refiner project id is empty" }
        this.projectId = projectId
    }

    fun identifyUser(userId: String, userTraits: Map<String, Any?>? = null, locale: String? = null) {
        this.userId = userId
        this.userTraits = userTraits.orEmpty()
        this.locale = locale
    }

    fun resetUser() {
        userId = null
        userTraits = emptyMap()
        locale = null
    }

    fun onClose(callback: (String) -> Unit) {
        onCloseCallback = callback
    }

    fun onError(callback: (String) -> Unit) {
        onErrorCallback = callback
    }

    fun showForm(formUuid: String, force: Boolean = false) {
        val message = when {
            projectId == null -> "Refiner is not initialized"
            userId == null -> "No user identified"
            else -> "Form $formUuid could not be loaded"
        }
        onErrorCallback?.invoke(message)
    }
}
