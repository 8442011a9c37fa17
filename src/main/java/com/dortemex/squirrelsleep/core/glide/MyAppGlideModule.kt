/*
 * Sets up the app's Glide instance. Logging drops to errors only, and a String-to-InputStream
 * loader is placed ahead of the built-in ones for http and https strings. Each such string is
 * wrapped in RemoveTokenGlideUrl, so its cache key ignores the query string. HttpUrlFetcher still
 * downloads the full url.
 */
package com.dortemex.squirrelsleep.core.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.HttpUrlFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)
        super.applyOptions(context, builder)
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // prepend places this loader before those already registered for String, so it is tried
        // before them.
        registry.prepend(
            String::class.java,
            InputStream::class.java,
            object : ModelLoaderFactory<String, InputStream> {
                override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
                    return object : ModelLoader<String, InputStream> {
                        override fun buildLoadData(
                            model: String,
                            width: Int,
                            height: Int,
                            options: Options
                        ): LoadData<InputStream> {
                            val glideUrl = RemoveTokenGlideUrl(model)
                            // The first LoadData argument supplies the cache key, and the fetcher
                            // requests the same object's full url; 5000 is the fetcher's timeout
                            // in milliseconds.
                            return LoadData(glideUrl, HttpUrlFetcher(glideUrl, 5000))
                        }

                        override fun handles(model: String): Boolean {
                            // Any other string, such as a local file path, returns false, so Glide
                            // falls back to the loaders that were registered after this one.
                            return model.startsWith("http://") || model.startsWith("https://")
                        }
                    }
                }

                override fun teardown() {}
            })
    }

    override fun isManifestParsingEnabled(): Boolean {
        // Returning false stops Glide from scanning the manifest for modules declared there.
        return false
    }
}
