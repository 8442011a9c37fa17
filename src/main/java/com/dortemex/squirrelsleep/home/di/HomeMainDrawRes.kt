/*
 * Qualifier that picks out the List<Int> of drawable ids HomePageConfig provides.
 */
package com.dortemex.squirrelsleep.home.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HomeMainDrawRes
