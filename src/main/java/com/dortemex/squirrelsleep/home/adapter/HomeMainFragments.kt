/*
 * Qualifier that marks the binding supplying the home pager's lazy fragment list.
 */
package com.dortemex.squirrelsleep.home.adapter

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class HomeMainFragments
