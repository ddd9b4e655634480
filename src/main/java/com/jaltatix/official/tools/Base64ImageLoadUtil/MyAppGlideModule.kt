/*
 * Registers the factory when Glide starts; prepend places it ahead of Glide's built-in String
 * loaders, so accepted strings reach Base64ImageFetcher first.
 */
package com.jaltatix.official.tools.Base64ImageLoadUtil

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import java.nio.ByteBuffer

@GlideModule
class MyAppGlideModule :AppGlideModule(){
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(String::class.java, ByteBuffer::class.java, Base64ModelLoaderFactory())
    }
}
