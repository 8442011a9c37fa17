/*
 * Lets lifecycle owners share ViewModels by scope name. For each field annotated with VMScope,
 * injectViewModels takes or creates the VMStore for that scopeName in the global vmStores map and
 * registers the owner with it. It then builds a ViewModelProvider over that store and writes the
 * resulting ViewModel into the field by reflection. Owners asking for the same ViewModel class
 * under the same scopeName get the instance the shared store already holds.
 */
package com.dortemex.squirrelsleep.core.ext

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.HashMap

val vmStores = HashMap<String, VMStore>()

fun LifecycleOwner.injectViewModels() {
    // Only fields declared on the owner's own class are scanned, not inherited ones. A Fragment
    // must be attached when this runs, because requireActivity throws otherwise.
    this.javaClass.declaredFields.forEach { filed ->
        filed.getAnnotation(VMScope::class.java)?.let { vmScope ->
            //找到application的匹配的ViewModelStore
            val vmStore = if (vmStores.keys.contains(vmScope.scopeName)) {
                vmStores[vmScope.scopeName]!!
            } else {
                // The new store goes into the map before use, so later owners with the same scope
                // name reuse it.
                VMStore().apply {
                    vmStores[vmScope.scopeName] = this
                }
            }
            //添加当前的宿主到集合中
            vmStore.register(this)
            //以application的viewModelStore + activity的create硬塞给ViewModelProvider
            val provider = ViewModelProvider(
                vmStore, when (this) {
                    is ComponentActivity -> this.defaultViewModelProviderFactory
                    is Fragment -> this.requireActivity().defaultViewModelProviderFactory
                    else -> ViewModelProvider.NewInstanceFactory()
                }
            )
            //field赋值
            filed.set(
                this, provider.get(filed.type as Class<ViewModel>)
            )
        }
    }
}
