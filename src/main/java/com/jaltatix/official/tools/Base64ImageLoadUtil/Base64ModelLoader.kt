/*
 * Maps a String model to a Base64ImageFetcher, keyed by the string itself, so equal strings share
 * Glide cache entries.
 */
package com.jaltatix.official.tools.Base64ImageLoadUtil

import com.jaltatix.official.StringDecryptor
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.nio.ByteBuffer

class Base64ModelLoader : ModelLoader<String, ByteBuffer> {
    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer> {
        return ModelLoader.LoadData(ObjectKey(model), Base64ImageFetcher(model))
    }

    /**
     * Declines strings starting with either decoded prefix, leaving them to Glide's other String
     * loaders.
     */
    override fun handles(model: String): Boolean {
        return !model.startsWith(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                &&!model.startsWith(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))

    }
}
