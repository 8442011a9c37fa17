/*
 * A ViewModelStoreOwner whose single ViewModelStore is shared by several LifecycleOwners. register
 * adds each host once and watches its lifecycle. getViewModelStore creates the store on first use.
 * When the last registered host is destroyed, the store is cleared and this instance is removed
 * from vmStores.
 */
package com.dortemex.squirrelsleep.core.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class VMStore: ViewModelStoreOwner {
    private val owners = arrayListOf<LifecycleOwner>()
    private var viewModelStore: ViewModelStore? = null

    /**
     * 借用LifecycleOwner的生命周期管理ViewModelStore
     */
    fun register(host: LifecycleOwner) {
        // Returning early on duplicates keeps one observer per host, so a single destroy cannot
        // remove the host twice.
        if (owners.contains(host)) {
            return
        }
        owners.add(host)
        host.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_DESTROY) {
                    return
                }
                host.lifecycle.removeObserver(this)
                owners.remove(host)
                // The store lives while any registered owner is alive. Only the last owner's
                // destroy clears its ViewModels and removes this store from vmStores.
                if (!owners.isEmpty()) {
                    return
                }
                // If this instance is no longer a value in vmStores, the method returns without
                // clearing the store.
                val scope = vmStores.entries.find { it.value == this@VMStore } ?: return
                viewModelStore?.clear()
                vmStores.remove(scope.key)
            }

        })
    }

    override fun getViewModelStore(): ViewModelStore {
        // The store is created lazily on first request and then reused by every registered owner.
        if (viewModelStore == null) {
            viewModelStore = ViewModelStore()
        }
        return viewModelStore!!
    }
}
