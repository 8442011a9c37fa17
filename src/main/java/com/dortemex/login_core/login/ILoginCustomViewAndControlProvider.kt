package com.dortemex.login_core.login

/**
 * 自定义页面能力提供支持接口
 */
interface ILoginCustomViewAndControlProvider {

}
