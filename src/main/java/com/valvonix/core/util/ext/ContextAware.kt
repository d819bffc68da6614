package com.valvonix.core.util.ext

import android.content.Context

/**
 * ContextAware interface provides a context to inheritors.
 */
interface ContextAware{
    /**
     * Any Context kind meets this contract; the implementer decides whether it is application or
     * activity scoped.
     */
    val context: Context
}
