/*
 * Calls onClose at once; as a suspend function it runs only inside coroutines.
 */
package com.valvonix.baseonboarding.view

suspend fun invokeOnClose(onClose: () -> Unit) {
    onClose.invoke()
}
