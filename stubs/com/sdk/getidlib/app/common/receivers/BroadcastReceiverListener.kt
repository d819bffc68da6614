// Stands in for the GetID SDK's flow-event listener (com.sdk.getidlib, not served).
package com.sdk.getidlib.app.common.receivers

import com.sdk.getidlib.model.entity.events.GetIDApplication
import com.sdk.getidlib.model.entity.events.GetIDError

interface BroadcastReceiverListener {
    fun verificationFlowStart()
    fun verificationFlowCancel()
    fun verificationFlowComplete(application: GetIDApplication)
    fun verificationFlowFail(error: GetIDError)
}
