package com.valvonix.domain.refiner.repository

import kotlinx.coroutines.channels.Channel

//Repository to queue form IDs to be shown
object RefinerFormUuidRepository {
    /**
     * The buffer holds three IDs, so sendForm suspends while three are still waiting unreceived.
     */
    var queueForm = Channel<String>(3)
        private set

    suspend fun sendForm(formUuid: String) {
        queueForm.send(formUuid)
    }
}
