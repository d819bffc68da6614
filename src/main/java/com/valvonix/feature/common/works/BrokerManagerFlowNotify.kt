/*
 * Holds one process-wide notification broker, created lazily by create() with double-checked
 * locking over a volatile field, while setInstance can replace or clear it directly.
 */
package com.valvonix.feature.common.works

import com.valvonix.feature.common.ca.data.notification.NotificationDataImp

class BrokerManagerFlowNotify : BrokerManagerFlow<NotificationDataImp>() {

    companion object {
        @Volatile
        private var instance: BrokerManagerFlowNotify? = null

        fun getInstance(): BrokerManagerFlowNotify? {
            return instance
        }

        fun setInstance(notify: BrokerManagerFlowNotify?) {
            instance = notify
        }

        fun create(): BrokerManagerFlowNotify {
            var result = getInstance()
            if (result == null) {
                // Reading again inside the lock stops two threads that both saw null from each
                // building and storing their own instance.
                synchronized(this) {
                    result = getInstance()
                    if (result == null) {
                        result = BrokerManagerFlowNotify()
                        setInstance(result)
                    }
                }
            }
            return result!!
        }
    }

    sealed class FlowNotifyClass {
        object ProfileVM : FlowNotifyClass()
        object MainVM : FlowNotifyClass()
    }
}
