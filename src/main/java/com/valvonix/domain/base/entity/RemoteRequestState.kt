/*
 * Models a remote request as loading, success, none, or an error carrying its throwable.
 */
package com.valvonix.domain.base.entity

sealed class RemoteRequestState {

    data object Loading : RemoteRequestState()

    data object Success : RemoteRequestState()

    data object None : RemoteRequestState()

    data class Error(val throwable: Throwable) : RemoteRequestState()
}
