/*
 * Separates real-money servers from demo servers.
 */
package com.valvonix.domain.account.domain.model

enum class ServerType {
    REAL, DEMO
}
