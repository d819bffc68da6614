/*
 * Decoded notification payload: nothing, one id, a list of ids, or a VerifyDocument.
 */
package com.valvonix.data.notification

sealed class Payload {

    object Empty : Payload()
    class OnePost(val id: Long) : Payload()
    class PostList(val list: List<Long>) : Payload()
    class VerDoc(val doc: VerifyDocument) : Payload()
}
