/*
 * Maps each attribute kind to the string kept in value; several strings differ from the constant
 * name, such as Session to "sessions" and Notification to "inbox_messages".
 */
package com.valvonix.domain.base.data

enum class AttributeType(val value: String) {
    Idea("idea"),
    IdeaPreview("idea_preview"),
    Digest("digest"),
    DigestPreview("digest_preview"),
    Event("event"),
    EventCalendar("event_calendar"),
    EventPreview("event_preview"),
    Session("sessions"),
    SymbolCategory("symbol_category"),
    Symbol("symbol"),
    AccountGroups("account-groups"),
    Notification("inbox_messages")
}
