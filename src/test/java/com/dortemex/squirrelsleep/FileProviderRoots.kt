package com.dortemex.squirrelsleep

import androidx.core.content.FileProvider

/**
 * FileProvider keeps each authority's roots in a static cache, resolved from the files dir of the first test that
 * asked; Robolectric gives every test its own files dir, so a test that shares a file forgets the earlier roots first.
 */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
