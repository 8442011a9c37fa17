package com.dortemex.login_core.login.aliauth.tool

/**
 * 支付宝授权结果解析：AuthTask.authV2 返回的 map 含 resultStatus、result、memo，
 * result 为 "key=value&key=value" 串（removeBrackets 为 true 时去掉值两侧的引号）。
 * 仅当 resultStatus 为 9000 且 result_code 为 200 时授权成功，authCode 才有值。
 */
class AliAuthResult(rawResult: Map<String, String>, removeBrackets: Boolean) {

    val authCode: String?

    init {
        val fields = rawResult["result"].orEmpty().split("&").mapNotNull { pair ->
            val index = pair.indexOf('=')
            if (index <= 0) return@mapNotNull null
            val value = pair.substring(index + 1)
            pair.substring(0, index) to if (removeBrackets) value.removeSurrounding("\"") else value
        }.toMap()
        val success = rawResult["resultStatus"] == "9000" && fields["result_code"] == "200"
        authCode = fields["auth_code"]?.takeIf { success && it.isNotEmpty() }
    }
}
