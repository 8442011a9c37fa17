/*
 * Binding kinds mapped to fixed integer codes one through five.
 */
package com.dortemex.squirrelsleep.home.service

enum class BindAuthType(val value:Int) {
    ONE_KEY(1),
    PHONE(2),
    WECHAT(3),
    ALI(4),
    QQ(5)
}
