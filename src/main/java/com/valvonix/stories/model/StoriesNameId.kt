/*
 * Enumerates story identifiers, of which MT4 is the only one.
 */
package com.valvonix.stories.model

enum class StoriesNameId {
    MT4
}
