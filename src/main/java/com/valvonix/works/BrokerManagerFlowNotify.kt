/*
 * Process-wide notification broker; create returns the shared instance, building it at most once
 * under double-checked locking.
 */
package com.valvonix.works

import com.valvonix.data.notification.NotificationDataImp

class BrokerManagerFlowNotify : BrokerManagerFlow<NotificationDataImp>() {
    companion object{
        @Volatile
        var instance: BrokerManagerFlowNotify? = null
        fun create() = instance ?: synchronized(this) {
            instance ?: BrokerManagerFlowNotify().also { instance = it }
        }
    }

}
