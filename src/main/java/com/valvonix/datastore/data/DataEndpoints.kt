/*
 * Declares one persisted string ReadWrite handle for each API base URL.
 */
package com.valvonix.datastore.data

interface DataEndpoints {
    fun apiMt5BaseUrl(): ReadWrite<String>
    fun apiMt5NewBaseUrl(): ReadWrite<String>
    fun apiMt5NewDemoBaseUrl(): ReadWrite<String>
    fun newApiBaseUrl(): ReadWrite<String>
    fun apiAuthBaseUrl(): ReadWrite<String>
}
