package com.dortemex.squirrelsleep.core.ext

/**手机号格式*/
val phoneRegex = "^1[3-9]\\d{9}${'$'}".toRegex()

/**手机验证码格式*/
val otpRegex = "^\\d{6}${'$'}".toRegex()

/** 密码格式(8-16位数字、字母、特殊符号（除空格以外）等组合)*/
val passwordRegex =
    "(?![0-9]+\$)[0-9a-zA-Z.,;:!?“”‘’@/_&()（）？-]{8,16}".toRegex()
