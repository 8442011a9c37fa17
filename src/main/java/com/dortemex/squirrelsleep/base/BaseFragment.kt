/*
 * Inflates each fragment's ViewBinding by reflection from the generic type argument and keeps it
 * only for the life of the view, clearing it when the view lifecycle reaches ON_DESTROY. If
 * reflection fails or yields no binding, inflation falls back to the parent class. getLayoutId
 * returns -1 because the layout comes from the binding.
 */
package com.dortemex.squirrelsleep.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import java.lang.reflect.ParameterizedType

/**
 * 通用 Fragment 基类，统一处理根布局配置。
 *
 * 继承自 [com.dortemex.squirrelsleep.core.base.BaseFragment]，
 * 不再强制子类返回布局 ID，而是自动通过泛型反射调用 [VB.inflate]。
 */
abstract class BaseFragment<VB : ViewBinding> : com.dortemex.squirrelsleep.core.base.BaseFragment()
{
    protected var binding: VB? = null

    /** 当前视图的 ViewBinding，视图销毁后为 null。 */
    protected open val viewBinding: VB?
        get() = binding

    override fun getLayoutId() = -1
    /**
     * 根据泛型通过反射 inflate 根视图，失败时回退到父类实现。
     */
    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = runCatching {
                val vbType = javaClass.genericSuperclass
                if (vbType is ParameterizedType) {
                    // For class HomeFragment : BaseFragment<FragmentHomeBinding>, this is
                    // FragmentHomeBinding. Its static inflate(inflater, parent, false) is called,
                    // so the root is not attached to the container.
                    val vbClass = vbType.actualTypeArguments[0] as Class<VB>
                    val method = vbClass.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    binding = method.invoke(null, layoutInflater, container, false) as VB
                }
            binding?.root
    }.onSuccess {
        // 视图生命周期销毁时释放 binding
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LogUtils.d("BaseFragment", "onDestroy binding be null")
                // Clearing the binding here means code that runs after the view is gone sees null
                // rather than stale views.
                binding = null
            }
        })
    }
    .getOrNull() ?: super.inflateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
    }
    open fun onViewBindingReady()
    {
        // no-op: 由子类覆写
    }
}
