/*
 * Two channel event kinds, each carrying only the channel name.
 */
package com.valvonix.centrifuge.domain.entiry

sealed class ChannelEvent {

    data class Subscribe(val channelName: String) : ChannelEvent()

    data class Unsubscribe(val channelName: String) : ChannelEvent()
}
