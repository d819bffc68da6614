/*
 * Forwards channel calls to three singleton repositories, so every interactor instance shares the
 * same event stream, subscriber counts and raw data.
 */
package com.valvonix.centrifuge.domain.interactor

import com.valvonix.centrifuge.domain.entiry.ChannelEvent
import com.valvonix.centrifuge.domain.repository.ChannelEventRepository
import com.valvonix.centrifuge.domain.repository.ChannelRawDataRepository
import com.valvonix.centrifuge.domain.repository.ChannelSubscriberCounterRepository
import kotlinx.coroutines.flow.Flow

class ChannelInteractor {

    /**
     * Holds a reference to the object itself, so state lives in the singleton, not in this class.
     */
    private val channelEventRepository = ChannelEventRepository
    private val channelRawDataRepository = ChannelRawDataRepository
    private val channelSubscriberCounterRepository = ChannelSubscriberCounterRepository

    fun getChannelEventFlow(): Flow<ChannelEvent> {
        return channelEventRepository.getEventFlow()
    }

    fun getCounter(channelName: String) = channelSubscriberCounterRepository.getCounter(channelName)

    fun increaseCounter(channelName: String) =
        channelSubscriberCounterRepository.increase(channelName)

    /**
     * Never goes below zero, and a channel with no entry gets stored as zero.
     */
    fun reduceCounter(channelName: String) =
        channelSubscriberCounterRepository.reduce(channelName)

    /**
     * Null data is accepted because the repository's value type is String?.
     */
    fun setRawData(channelName: String, data: String?) =
        channelRawDataRepository.addData(channelName, data)

}
