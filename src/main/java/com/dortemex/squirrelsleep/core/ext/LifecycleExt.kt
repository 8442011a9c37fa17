package com.dortemex.squirrelsleep.core.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A fragment's view lifecycle while it has a view, so nothing outlives the views it updates;
 * any other owner is used as it is.
 */
private val LifecycleOwner.uiOwner: LifecycleOwner
    get() = (this as? Fragment)?.viewLifecycleOwnerLiveData?.value ?: this

/**
 * Collects [flow] while the owner is at least STARTED; collection stops below that and starts
 * again when the owner is started again.
 */
fun <T> LifecycleOwner.collectFlow(flow: Flow<T>, block: suspend (T) -> Unit): Job {
    val owner = uiOwner
    return owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { block(it) }
        }
    }
}

@JvmName("collectFlowIn")
fun <T> collectFlow(owner: LifecycleOwner, flow: Flow<T>, block: suspend (T) -> Unit): Job =
    owner.collectFlow(flow, block)

/** Observes [liveData] for as long as the owner (a fragment's view) lives. */
fun <T> LifecycleOwner.observeInFragment(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(uiOwner) { observer(it) }
}
