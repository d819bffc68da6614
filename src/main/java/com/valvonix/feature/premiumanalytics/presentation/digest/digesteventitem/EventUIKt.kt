/*
 * Defines one shared skeleton EventUI that loading views can reuse; JvmName sets the class name
 * that Java callers see.
 */
@file:JvmName("EventUIKt")

package com.valvonix.feature.premiumanalytics.presentation.digest.digesteventitem

/**
 * Has an empty id, null image and links, and zero percent and timestamp, with runs of X as its
 * text fields.
 */
val skeletonEventUI = EventUI(
    id = "",
    isSkeleton = true,
    title = "XXXXXXXXX",
    content = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
    image = null,
    url = null,
    flagUrl = null,
    time = "XXXXXXXXXXXX",
    timeLeft = "XXXXX",
    percent = 0,
    timestamp = 0,
)
