/*
 * Subclasses GlideUrl and changes only the cache key; requests still go to the full url.
 */
package com.dortemex.squirrelsleep.core.glide

import com.bumptech.glide.load.model.GlideUrl

/**
 * Glide的缓存key只取Url中第一个'?'及其之前的部分,
 * 去掉token等查询参数, 使参数变化时同一个Url生成的key不变
 * */
class RemoveTokenGlideUrl(val url : String) : GlideUrl(url){

    override fun getCacheKey(): String? {
        return baseUrlWithoutQuery ?: super.getCacheKey()
    }

    private val baseUrlWithoutQuery : String? get(){
        url.indexOfFirst {
            it == '?'
        }.let {
            return if (it != -1) url.subSequence(0..it).toString() else null
        }
    }
}
