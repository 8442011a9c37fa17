/*
 * Gives each screen a ViewBinding built from its own generic type argument and sets it as the
 * content view. It then locks portrait orientation and makes the status bar transparent, and it
 * hides the soft keyboard on destroy. Subclasses can use binding once super.onCreate returns.
 */
package com.dortemex.squirrelsleep.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import java.lang.reflect.ParameterizedType

/**
 * 基础 Activity 基类（ViewBinding 版本）。
 * - 根据泛型自动反射调用 `VB.inflate(layoutInflater)`，开箱即用，无需手动传入 LayoutId。
 * - 统一设置竖屏方向并处理状态栏；
 * - 页面退出时收起键盘，避免输入法残留。
 */
abstract class BaseActivity<VB : ViewBinding> : com.dortemex.squirrelsleep.core.base.BaseActivity()
{
    /**
     * 当前页面的 ViewBinding 实例。
     * 通过反射自动调用 inflate 创建。
     */
    protected lateinit var binding: VB

    /** 核心初始化：绑定视图并设置页面属性 */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // 获取泛型参数类型
        val vbType = javaClass.genericSuperclass
        // This works only when the subclass extends BaseActivity directly with a concrete type,
        // e.g. class HomeActivity : BaseActivity<ActivityHomeBinding>; otherwise binding is never
        // assigned and setContentView below throws on the uninitialized lateinit.
        if (vbType is ParameterizedType)
        {
            val vbClass = vbType.actualTypeArguments[0] as Class<VB>
            val method = vbClass.getMethod("inflate", LayoutInflater::class.java)
            @Suppress("UNCHECKED_CAST")
            binding = method.invoke(null, layoutInflater) as VB
        }
        setContentView(binding.root)
        // 统一设置竖屏方向
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // 状态栏设置
        BarUtils.transparentStatusBar(this)
    }

    /** 页面销毁前收起键盘，避免输入法状态泄露 */
    override fun onDestroy()
    {
        super.onDestroy()
        // 收起软键盘，防止泄露窗口
        KeyboardUtils.hideSoftInput(this)
    }

    open fun onBindingReady()
    {
        // no-op: 由子类覆写
    }

}
