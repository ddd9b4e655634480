/*
 * Hands Glide a new, stateless Base64ModelLoader on each build call; multiFactory is unused, and
 * teardown has nothing to do.
 */
package com.jaltatix.official.tools.Base64ImageLoadUtil

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.nio.ByteBuffer

class Base64ModelLoaderFactory : ModelLoaderFactory<String, ByteBuffer> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, ByteBuffer> {
        return Base64ModelLoader()
    }

    override fun teardown() {
        // 根据需要，执行清理操作
    }
}
