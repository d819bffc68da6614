package com.valvonix.core.util

/**
 * Конфигурационный файл для определения отображения скелетона сторис
 */
object StoriesConst {
    /**
     * Each flag is 0 or 1. Const vals are inlined at compile time, so any change needs a rebuild
     * of dependent code.
     */
    const val SHOW_STORIES_SKELETON_AFTER_LOGOUT = 0

    const val SHOW_STORIES_SKELETON_AFTER_AUTH = 1

    const val SHOW_STORIES_SKELETON_AFTER_REGISTRATION_MT4 = 1

    const val SHOW_STORIES_SKELETON_AFTER_REGISTRATION_MT5 = 0
}
