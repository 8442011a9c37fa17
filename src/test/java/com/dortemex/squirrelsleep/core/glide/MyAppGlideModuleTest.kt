/*
 * Builds Glide's registry for the application, which runs the app's module. It asks the registry
 * for the load data of a URL string, and the one RemoveTokenGlideUrl source key gives the cache
 * key that is compared across URLs.
 */
package com.dortemex.squirrelsleep.core.glide

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Glide starts with the app's module: a picture URL keeps its cache key when only its token changes. */
@RunWith(RobolectricTestRunner::class)
class MyAppGlideModuleTest {
    /**
     * single fails unless exactly one loader yields a RemoveTokenGlideUrl key, so this also checks
     * that the module registered it.
     */
    private fun cacheKey(url: String): String = Glide.get(RuntimeEnvironment.getApplication()).registry
        .getModelLoaders(url)
        .mapNotNull { it.buildLoadData(url, 100, 100, Options())?.sourceKey }
        .filterIsInstance<RemoveTokenGlideUrl>().single().cacheKey!!

    @Test
    fun tokenChangeKeepsTheCacheKey() {
        // Only the satoken value differs here, so the keys match; a different path must still give
        // a different key.
        assertEquals(cacheKey("http://127.0.0.1/cover/1.png?satoken=a"), cacheKey("http://127.0.0.1/cover/1.png?satoken=b"))
        assertNotEquals(cacheKey("http://127.0.0.1/cover/1.png?satoken=a"), cacheKey("http://127.0.0.1/cover/2.png?satoken=a"))
    }
}
