/*
 * Marks the app's Glide module so that Glide's annotation processor picks it up.
 */
package com.valvonix.di

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
