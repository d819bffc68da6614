package androidx.compose.ui.draw

/**
 * A [DrawModifier] that does caching in response to parameter changes.
 */
interface DrawCacheModifier : DrawModifier {
    /**
     * Builds the cached drawing data from the given [params].
     */
    fun onBuildCache(params: BuildDrawCacheParams)
}
