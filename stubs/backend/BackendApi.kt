/*
 * Part of the stand-in for the app's API server (see BackendServer.kt): the endpoints. Request and answer shapes are
 * those of the app's models (home/model, login/model, base/model, login_core/.../model, core/constants/LoginUserData,
 * core/network/model/BaseResponse); each answer is worked out from what BackendStore holds and the data file.
 */
package backend

import com.dortemex.squirrelsleep.core.network.tokenName
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The codes of the stand-in's answers (BaseResponse.code); 0 is success. */
object BackendCodes {
    const val OK = 0
    const val BAD_REQUEST = 400
    const val NOT_LOGGED_IN = 401
    const val LOGIN_REQUIRED = 403
    const val NOT_FOUND = 404
    const val SERVER_ERROR = 500
    const val SMS_CODE_WRONG = 1001
    const val PASSWORD_WRONG = 1002
    const val MOBILE_UNKNOWN = 1003
    const val MOBILE_REGISTERED = 1004
    const val NICKNAME_ILLEGAL = 1005
    const val AUTH_TAKEN = 1006
}

internal class ApiError(val code: Int, override val message: String, val httpStatus: Int = 200) : Exception(message)

/** An answer that is not a BaseResponse: a page or a file. */
internal class Reply(val status: Int, val contentType: String, val bytes: ByteArray, val encrypted: Boolean = false)

internal class Call(val method: String, val path: String, val query: Map<String, String>, val headers: Headers, val body: ByteArray) {
    val json: JsonObject by lazy {
        val element = if (body.isEmpty()) null else JsonParser.parseString(String(body, Charsets.UTF_8))
        element?.takeIf { it.isJsonObject }?.asJsonObject ?: throw ApiError(BackendCodes.BAD_REQUEST, "请求格式错误")
    }

    fun header(name: String): String? = headers.getFirst(name)
}

private fun JsonObject.value(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }

internal fun JsonObject.str(name: String): String? = value(name)?.asString

internal fun JsonObject.need(name: String): String =
    str(name)?.takeIf { it.isNotBlank() } ?: throw ApiError(BackendCodes.BAD_REQUEST, "缺少参数：$name")

internal fun JsonObject.long(name: String): Long = value(name)?.asLong ?: throw ApiError(BackendCodes.BAD_REQUEST, "缺少参数：$name")

internal fun JsonObject.int(name: String): Int? = value(name)?.asInt

internal fun JsonObject.longs(name: String): List<Long> = value(name)?.asJsonArray?.map { it.asLong } ?: emptyList()

internal fun JsonObject.obj(name: String): JsonObject? = value(name)?.takeIf { it.isJsonObject }?.asJsonObject

internal class BackendApi(private val store: BackendStore, private val catalog: BackendCatalog, private val baseUrl: String) {

    private val state get() = store.state

    fun handle(call: Call): Any? = when ("${call.method} ${call.path}") {
        "POST /api/login/firstStart" -> firstStart(call)
        "POST /api/initApp/readAgreement" -> readAgreement(call)
        "POST /api/login/initUser" -> initUser(call)
        "POST /api/initApp/config" -> catalog.data.getAsJsonObject("appConfig")
        "POST /api/initApp/updateOaid" -> anyUser(call).let { it.oaid = call.json.need("oaid"); null }
        "POST /api/app/appStateChange" -> appStateChange(call)
        "GET /api/app/checkUpgrade" -> checkUpgrade(call)

        "POST /api/login/getLoginParam" -> loginParams(call)
        "POST /api/login/sms/sendVerifyCode" -> { store.issueSmsCode(mobileOf(call.json)); null }
        "POST /api/login/mobileVerifyLogin" -> smsLogin(call)
        "POST /api/login/mobilePasswordLogin" -> passwordLogin(call)
        "POST /api/login/mobileRegister" -> register(call)
        "POST /api/login/verifyAuthMobile" -> store.userByMobile(mobileOf(call.json)) != null
        "POST /api/login/oneKeyLogin" -> oneKeyLogin(call)
        "POST /api/login/wxLogin" -> thirdPartyLogin(call, WECHAT)
        "POST /api/login/aliLogin" -> thirdPartyLogin(call, ALI)

        "GET /api/user/profile" -> profile(member(call))
        "POST /api/user/setProfile" -> setProfile(call)
        "POST /api/user/logout" -> logout(call)
        "POST /api/user/closeAccount" -> closeAccount(call)

        "POST /api/auth/setNewPassword" -> setNewPassword(call)
        "POST /api/auth/setPasswordBySmsCode" -> setPasswordBySmsCode(call)
        "POST /api/auth/bindMobile" -> bindMobile(call)
        "POST /api/auth/getUserAuth" -> userAuth(member(call))
        "POST /api/auth/bindWx" -> bindThirdParty(call, WECHAT)
        "POST /api/auth/bindAli" -> bindThirdParty(call, ALI)
        "POST /api/auth/unbindAuth" -> unbindAuth(call)
        "POST /api/auth/unbindAll" -> { member(call).auths.clear(); null }

        "POST /api/collection/addOrUpdate" -> addOrUpdateCollections(call)
        "POST /api/collection/cancel" -> cancelCollections(call)
        "GET /api/collection/music" -> collectedAudios(member(call), 1)
        "GET /api/collection/sound" -> collectedAudios(member(call), 2)
        "GET /api/collection/audioGroup" -> collectedGroups(member(call))
        "GET /api/collection/sleepSound" -> collectedSleepSounds(member(call))

        "GET /api/custom/helpTopics" -> helpTopics(call)
        "PUT /api/custom/submitFeedback" -> submitFeedback(call)

        "POST /api/oss/upload" -> upload(call)
        "GET /api/oss/getStsToken" -> stsToken(call)
        "POST /api/oss/getUploadFileInfo" -> uploadFileInfo(call)
        else -> handlePattern(call)
    }

    private fun handlePattern(call: Call): Any? {
        val path = call.path
        if (call.method == "GET") {
            Regex("/api/audio/functionPage/([^/]+)").matchEntire(path)?.let {
                val root = catalog.functionPages[it.groupValues[1]] ?: throw ApiError(BackendCodes.NOT_FOUND, "页面不存在")
                return pageData(root, optionalUser(call))
            }
            Regex("/api/audio/group/(\\d+)").matchEntire(path)?.let {
                val groupId = it.groupValues[1].toLong()
                if (catalog.groups[groupId] == null) throw ApiError(BackendCodes.NOT_FOUND, "分组不存在")
                return pageData(groupId, optionalUser(call))
            }
            Regex("/api/custom/topicDetail/(\\d+)").matchEntire(path)?.let { match ->
                val topic = catalog.topics.firstOrNull { it.topicId == match.groupValues[1].toLong() }
                    ?: throw ApiError(BackendCodes.NOT_FOUND, "问题不存在")
                return topicDetail(topic)
            }
            Regex("/api/agreement/(\\w+)/(\\d+)\\.html").matchEntire(path)?.let {
                val html = catalog.agreement(it.groupValues[1]) ?: return notFound()
                return Reply(200, "text/html; charset=utf-8", html.toByteArray())
            }
            Regex("/media/audio/(\\d+)\\.wav").matchEntire(path)?.let {
                return catalog.wav(it.groupValues[1].toLong())?.let { wav -> Reply(200, "audio/wav", wav) } ?: notFound()
            }
            Regex("/media/cover/([ga]\\d+)\\.png").matchEntire(path)?.let {
                return Reply(200, "image/png", catalog.cover(it.groupValues[1]))
            }
            Regex("/oss/(.+)").matchEntire(path)?.let {
                val objectPath = it.groupValues[1]
                val bytes = store.file(objectPath) ?: return notFound()
                return Reply(200, state.uploads.getValue(objectPath).contentType, bytes)
            }
        }
        throw ApiError(BackendCodes.NOT_FOUND, "接口不存在", 404)
    }

    private fun notFound() = Reply(404, "text/plain; charset=utf-8", "Not Found".toByteArray())

    // ---- who is asking

    private fun optionalUser(call: Call): User? = call.header(tokenName)?.let { store.userOf(it) }

    /** A guest or a member: any known, unexpired token. */
    private fun anyUser(call: Call): User {
        val token = call.header(tokenName)?.takeIf { it.isNotBlank() } ?: throw ApiError(BackendCodes.NOT_LOGGED_IN, "未登录")
        return store.userOf(token) ?: throw ApiError(BackendCodes.NOT_LOGGED_IN, "登录已失效，请重新登录")
    }

    /** A logged-in user: guests are refused. */
    private fun member(call: Call): User =
        anyUser(call).also { if (it.userStatus != MEMBER) throw ApiError(BackendCodes.LOGIN_REQUIRED, "请先登录") }

    // ---- start

    private fun deviceOf(platformInfo: JsonObject?): String? = platformInfo?.let { it.str("markId") ?: it.str("androidId") }

    private fun channelOf(platformInfo: JsonObject?): Int = platformInfo?.int("channelId") ?: 0

    private fun firstStart(call: Call): Any? {
        val device = deviceOf(call.json.obj("platformInfo")) ?: throw ApiError(BackendCodes.BAD_REQUEST, "缺少设备信息")
        state.devices.getOrPut(device) { Device(device, System.currentTimeMillis(), null) }
        return null
    }

    private fun readAgreement(call: Call): Any? {
        val device = deviceOf(call.json.obj("platformInfo")) ?: throw ApiError(BackendCodes.BAD_REQUEST, "缺少设备信息")
        state.devices.getOrPut(device) { Device(device, System.currentTimeMillis(), null) }.agreedVersion = call.json.need("version")
        return null
    }

    /**
     * A member whose token the server still holds gets that member back under the same token (the app's user store
     * takes same token, same user as no change); otherwise the device's guest user (made on its first call) with a new token.
     */
    private fun initUser(call: Call): Any {
        val token = call.header(tokenName).orEmpty()
        val member = store.userOf(token)?.takeIf { it.userStatus == MEMBER } ?: return loginData(guestFor(call.json.obj("platformInfo")))
        return loginData(member, state.sessions.getValue(token))
    }

    private fun guestFor(platformInfo: JsonObject?): User {
        val device = deviceOf(platformInfo)
        return store.guestOf(device) ?: store.newUser(GUEST, device, channelOf(platformInfo), "游客")
    }

    private fun appStateChange(call: Call): Any? {
        val appState = call.json.need("appState")
        if (appState != "foreground" && appState != "background") throw ApiError(BackendCodes.BAD_REQUEST, "未知的应用状态")
        anyUser(call).appState = appState
        return null
    }

    /** The newest release above the version the app sends (all releases when it sends none); null when it is up to date. */
    private fun checkUpgrade(call: Call): Any? {
        val current = call.header("version")
        val release = catalog.data.getAsJsonArray("releases").map { it.asJsonObject }
            .filter { current == null || compareVersions(it.need("version"), current) > 0 }
            .maxWithOrNull { a, b -> compareVersions(a.need("version"), b.need("version")) } ?: return null
        val time = parseTime(release.need("releaseTime"))
        return linkedMapOf(
            "createTime" to time, "description" to release.str("description"), "downloadPath" to release.need("downloadPath"),
            "downloadUrl" to baseUrl + "oss/" + release.need("downloadPath"), "forceUpdate" to (release.int("forceUpdate") ?: 0),
            "id" to release.long("id"), "productId" to (release.int("productId") ?: 0), "productName" to release.str("productName"),
            "releaseTime" to release.need("releaseTime"), "updateTime" to time, "version" to release.need("version"), "versionStatus" to 1,
        )
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.trimStart('v', 'V').split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.trimStart('v', 'V').split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val diff = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }

    // ---- login

    private fun loginParams(call: Call): Any {
        val params = catalog.data.getAsJsonObject("loginParams").deepCopy()
        params.addProperty("productId", call.json.long("productId"))
        return params
    }

    private fun mobileOf(json: JsonObject): String {
        val mobile = json.need("mobile")
        if (!MOBILE.matches(mobile)) throw ApiError(BackendCodes.BAD_REQUEST, "手机号格式不正确")
        return mobile
    }

    private fun checkSmsCode(mobile: String, code: String?) {
        if (!store.useSmsCode(mobile, code)) throw ApiError(BackendCodes.SMS_CODE_WRONG, "验证码错误或已过期")
    }

    private fun registered(mobile: String): User = store.userByMobile(mobile) ?: throw ApiError(BackendCodes.MOBILE_UNKNOWN, "该手机号未注册")

    private fun smsLogin(call: Call): Any {
        val mobile = mobileOf(call.json)
        val user = registered(mobile)
        checkSmsCode(mobile, call.json.str("smsCode"))
        return loginData(user)
    }

    private fun passwordLogin(call: Call): Any {
        val user = registered(mobileOf(call.json))
        if (!store.checkPassword(user, call.json.str("password"))) throw ApiError(BackendCodes.PASSWORD_WRONG, "密码错误")
        return loginData(user)
    }

    private fun register(call: Call): Any {
        val mobile = mobileOf(call.json)
        if (store.userByMobile(mobile) != null) throw ApiError(BackendCodes.MOBILE_REGISTERED, "该手机号已注册")
        val password = call.json.need("password")
        checkSmsCode(mobile, call.json.str("smsCode"))
        val user = newMember(call.json.obj("platformInfo"), "用户" + mobile.takeLast(4))
        user.mobile = mobile
        store.setPassword(user, password)
        return loginData(user)
    }

    private fun newMember(platformInfo: JsonObject?, nickName: String): User =
        store.newUser(MEMBER, deviceOf(platformInfo), channelOf(platformInfo), nickName)

    /** The carrier's token stands for one number: the number itself, or one derived from the token. */
    private fun oneKeyLogin(call: Call): Any {
        val token = call.json.need("spToken")
        // A carrier's one-key login has the carrier turn its token into the subscriber's real
        // number. Here no carrier is asked. A token that already matches MOBILE is taken as the
        // number. Any other token becomes "19" followed by nine digits cut from its SHA-256, so
        // the same token always gives back the same member.
        val mobile = if (MOBILE.matches(token)) token else "19" + (sha256(token).take(12).toLong(16) % 1_000_000_000).toString().padStart(9, '0')
        val user = store.userByMobile(mobile) ?: newMember(call.json.obj("platformInfo"), "用户" + mobile.takeLast(4)).also { it.mobile = mobile }
        return loginData(user)
    }

    /** A third party's code stands for one account there; its first login makes a member for it. */
    private fun thirdPartyLogin(call: Call, type: Int): Any {
        val auth = thirdAuth(call.json.need("authCode"), type)
        val user = store.userByAuth(type, auth.openId)
            ?: newMember(call.json.obj("platformInfo"), auth.nickName).also { it.auths[type] = auth }
        return loginData(user)
    }

    private fun thirdAuth(authCode: String, type: Int): ThirdAuth {
        // WeChat and Alipay swap an authorization code, which is single-use and new at each
        // sign-in, for the account's lasting open id. Here no third party is asked. The open id is
        // "wx_" or "ali_" plus the first 24 hex digits of the code's SHA-256, so only the same
        // code again reaches the same account, and a new code makes a new member at login.
        val openId = (if (type == WECHAT) "wx_" else "ali_") + sha256(authCode).take(24)
        return ThirdAuth(openId, (if (type == WECHAT) "微信用户" else "支付宝用户") + openId.takeLast(4))
    }

    private fun loginData(user: User, session: Session = store.openSession(user)): Any {
        return linkedMapOf(
            "auditMode" to (catalog.data.getAsJsonObject("appConfig").int("auditingStatus") ?: 0), "avatar" to fileUrl(user.avatar),
            "cityId" to 0, "contactUsUrl" to "", "firstGuideStyle" to 0, "fromChannel" to user.fromChannel,
            "hasPassword" to (if (user.passwordHash != null) 1 else 0), "interceptAuth" to 0, "nickName" to user.nickName,
            "phoneAuth" to (if (user.mobile != null) 1 else 0), "phoneNumber" to (user.mobile ?: ""), "preTrack" to 0,
            "productStrategy" to emptyList<String>(), "provinceId" to 0, "showAd" to 0, "showAdLocalList" to emptyList<String>(),
            "surveyUrl" to "", "token" to session.token, "tokenExpired" to formatTime(session.expiresAt), "unInstallShortCut" to 0,
            "userId" to user.userId, "userStatus" to user.userStatus, "vipLevel" to 0, "registerDays" to registerDays(user),
        )
    }

    private fun registerDays(user: User): Int = ((System.currentTimeMillis() - user.registerTime) / (24 * 3600 * 1000)).toInt() + 1

    private fun fileUrl(objectPath: String?): String = when {
        objectPath.isNullOrEmpty() -> ""
        objectPath.startsWith("http") -> objectPath
        else -> baseUrl + "oss/" + objectPath
    }

    // ---- user and account

    private fun profile(user: User): Any = linkedMapOf(
        "avatar" to fileUrl(user.avatar), "birthday" to user.birthday, "city" to null, "fromChannel" to user.fromChannel,
        "gender" to user.gender, "hasPassword" to (if (user.passwordHash != null) 1 else 0), "height" to user.height,
        "interceptPhone" to 0, "newUser" to (if (registerDays(user) == 1) 1 else 0), "nickName" to user.nickName,
        "phoneAuth" to (if (user.mobile != null) 1 else 0), "phoneNumber" to user.mobile, "province" to null, "showAd" to 0,
        "userId" to user.userId, "userStatus" to user.userStatus, "vipContent" to null, "vipDays" to null, "vipLevel" to 0,
        "vipTitle" to null, "weight" to user.weight,
    )

    /** Fields left null stay; an illegal nickname is refused after the other fields are kept. */
    private fun setProfile(call: Call): Any? {
        val user = member(call)
        val json = call.json
        json.str("avatar")?.let { user.avatar = it }
        json.int("gender")?.let { user.gender = it }
        json.str("birthday")?.let { user.birthday = it }
        json.int("height")?.let { user.height = it }
        json.int("weight")?.let { user.weight = it }
        json.str("nickName")?.let {
            if (it.isBlank() || it.length > NICKNAME_MAX) throw ApiError(BackendCodes.NICKNAME_ILLEGAL, "昵称需为1到${NICKNAME_MAX}个字符")
            user.nickName = it.trim()
        }
        return null
    }

    /** Ends the session; the answer is the device's guest, as after a first start. */
    private fun logout(call: Call): Any {
        member(call)
        store.closeSession(call.header(tokenName)!!)
        return loginData(guestFor(call.json.obj("platformInfo")))
    }

    private fun closeAccount(call: Call): Any {
        val user = member(call)
        state.closedAccounts.add(ClosedAccount(user.userId, user.mobile, call.json.str("closeReason") ?: "", System.currentTimeMillis()))
        store.deleteUser(user)
        return loginData(guestFor(call.json.obj("platformInfo")))
    }

    private fun setNewPassword(call: Call): Any? {
        val user = member(call)
        val mobile = call.json.str("mobile")
        if (user.mobile != null && mobile != user.mobile) throw ApiError(BackendCodes.BAD_REQUEST, "手机号与当前账号不符")
        val newPassword = call.json.need("newPassword")
        if (user.passwordHash != null && !store.checkPassword(user, call.json.str("oldPassword"))) {
            throw ApiError(BackendCodes.PASSWORD_WRONG, "原密码错误")
        }
        store.setPassword(user, newPassword)
        return null
    }

    private fun setPasswordBySmsCode(call: Call): Any? {
        val mobile = mobileOf(call.json)
        val user = registered(mobile)
        val password = call.json.need("password")
        checkSmsCode(mobile, call.json.str("verifyCode"))
        store.setPassword(user, password)
        return null
    }

    private fun bindMobile(call: Call): Any? {
        val user = member(call)
        val mobile = mobileOf(call.json)
        if (store.userByMobile(mobile)?.let { it !== user } == true) throw ApiError(BackendCodes.MOBILE_REGISTERED, "该手机号已注册")
        checkSmsCode(mobile, call.json.str("verifyCode"))
        user.mobile = mobile
        return null
    }

    private fun userAuth(user: User): Any = linkedMapOf(
        "authItems" to user.auths.map { (type, auth) ->
            linkedMapOf("openId" to auth.openId, "authStatus" to 1, "authType" to type, "nickName" to auth.nickName)
        },
        "userId" to user.userId,
    )

    private fun bindThirdParty(call: Call, type: Int): Any {
        val user = member(call)
        val auth = thirdAuth(call.json.need("authCode"), type)
        if (store.userByAuth(type, auth.openId)?.let { it !== user } == true) {
            throw ApiError(BackendCodes.AUTH_TAKEN, "该账号已绑定其他用户")
        }
        user.auths[type] = auth
        return if (type == WECHAT) linkedMapOf(
            "city" to "", "country" to "CN", "headimgurl" to "", "language" to "zh_CN", "nickname" to auth.nickName,
            "openid" to auth.openId, "privilege" to emptyList<String>(), "province" to "", "sex" to 0, "unionid" to "union_" + auth.openId,
        ) else linkedMapOf("openId" to auth.openId, "nickName" to auth.nickName)
    }

    private fun unbindAuth(call: Call): Any? {
        val user = member(call)
        val type = call.json.need("authTypeCode").toIntOrNull() ?: throw ApiError(BackendCodes.BAD_REQUEST, "未知的绑定类型")
        user.auths.remove(type) ?: throw ApiError(BackendCodes.BAD_REQUEST, "未绑定该账号")
        return null
    }

    // ---- audio pages

    private fun pageData(groupId: Long, user: User?, path: Set<Long> = emptySet()): Map<String, Any?> {
        val group = catalog.groups.getValue(groupId)
        val collected = user?.let { store.collections(it) } ?: emptyList()
        val audios = catalog.audiosUnder(groupId)
        return linkedMapOf(
            "groupId" to group.groupId, "groupName" to group.groupName, "groupDesc" to group.groupDesc,
            "coverUrl" to coverUrl("g${group.groupId}"), "showTag" to group.showTag, "sortOrder" to group.sortOrder,
            "audioType" to group.audioType, "audioCount" to audios.size, "playCount" to group.playCount,
            "collectionFlag" to (if (collected.any { it.collectionType == GROUP && it.collectionId == groupId }) 1 else 0),
            "childGroupList" to group.children.filter { it in catalog.groups && it !in path && it != groupId }
                .map { pageData(it, user, path + groupId) },
            "allAudioConfig" to audios.map { audioConfig(it, collected.any { c -> c.collectionType != GROUP && c.collectionId == it.audioId }) },
        )
    }

    private fun coverUrl(key: String) = baseUrl + "media/cover/$key.png"

    private fun audioConfig(audio: BackendCatalog.Audio, collected: Boolean): Map<String, Any?> {
        val wav = catalog.wav(audio.audioId)!!
        return linkedMapOf(
            "audioDesc" to audio.audioDesc, "audioId" to audio.audioId, "audioOssPath" to "media/audio/${audio.audioId}.wav",
            "collectionFlag" to (if (collected) 1 else 0), "audioStatus" to 1, "audioType" to audio.audioType,
            "audioUrl" to baseUrl + "media/audio/${audio.audioId}.wav", "classTag" to audio.classTag,
            "coverOssPath" to "media/cover/a${audio.audioId}.png", "coverUrl" to coverUrl("a${audio.audioId}"),
            "createTime" to audio.createTime, "duration" to audio.seconds, "fileName" to "${audio.audioId}.wav", "fileSize" to wav.size,
            "iconOssPath" to "media/cover/a${audio.audioId}.png", "iconUrl" to coverUrl("a${audio.audioId}"), "id" to audio.audioId,
            "showTag" to audio.showTag, "title" to audio.title, "updateTime" to audio.createTime, "vipFlag" to 0,
        )
    }

    // ---- collections

    private fun isSleepSound(c: Collected) = c.sleepSoundOssPath != null

    /** Answers, per collectionId, whether it was kept: audios and groups must exist; a sleep sound needs its file path. */
    private fun addOrUpdateCollections(call: Call): Any {
        val list = store.collections(member(call))
        val now = System.currentTimeMillis()
        val result = LinkedHashMap<Long, Boolean>()
        for (form in call.json.getAsJsonArray("userCollectionForms") ?: throw ApiError(BackendCodes.BAD_REQUEST, "缺少参数：userCollectionForms")) {
            val json = form.asJsonObject
            val id = json.long("collectionId")
            val type = json.int("collectionType") ?: 0
            val ossPath = json.str("sleepSoundOssPath")
            val exists = when {
                ossPath != null -> true
                type == GROUP -> id in catalog.groups
                else -> catalog.audios[id]?.audioType == type
            }
            result[id] = exists
            if (!exists) continue
            val old = list.firstOrNull { it.collectionId == id && it.collectionType == type && isSleepSound(it) == (ossPath != null) }
            val entry = old ?: Collected(store.nextId(), id, type, null, null, null, now, now).also { list.add(it) }
            entry.sleepSoundDuration = json.int("sleepSoundDuration")
            entry.sleepSoundOssPath = ossPath
            entry.sleepSoundTime = json.value("sleepSoundTime")?.asLong
            entry.updateTime = now
        }
        return result
    }

    private fun cancelCollections(call: Call): Any? {
        val ids = call.json.longs("collectionIds").toSet()
        store.collections(member(call)).removeAll { it.collectionId in ids }
        return null
    }

    private fun collectedAudios(user: User, audioType: Int): Any = store.collections(user)
        .filter { !isSleepSound(it) && it.collectionType == audioType }
        .mapNotNull { catalog.audios[it.collectionId] }
        .map { audioConfig(it, true) }

    private fun collectedGroups(user: User): Any = store.collections(user)
        .filter { !isSleepSound(it) && it.collectionType == GROUP }
        .mapNotNull { catalog.groups[it.collectionId] }
        .map { group ->
            val audios = catalog.audiosUnder(group.groupId)
            linkedMapOf(
                "audioList" to audios.mapIndexed { index, audio ->
                    linkedMapOf(
                        "id" to group.groupId * 1000 + index, "audioId" to audio.audioId, "audioName" to audio.title,
                        "coverUrl" to coverUrl("a${audio.audioId}"), "sortOrder" to index + 1,
                    )
                },
                "groupId" to group.groupId, "groupName" to group.groupName, "audioType" to (group.audioType ?: audios.firstOrNull()?.audioType ?: 1),
                "groupCoverUrl" to coverUrl("g${group.groupId}"), "groupDesc" to group.groupDesc, "audioCount" to audios.size,
                "playCount" to group.playCount,
            )
        }

    private fun collectedSleepSounds(user: User): Any = store.collections(user).filter(::isSleepSound).map {
        linkedMapOf(
            "collectionId" to it.collectionId, "createTime" to it.createTime, "createTimeAsDateTime" to formatTime(it.createTime),
            "id" to it.id, "sleepSoundDuration" to (it.sleepSoundDuration ?: 0), "sleepSoundOssPath" to it.sleepSoundOssPath,
            "sleepSoundTime" to (it.sleepSoundTime ?: 0), "sleepSoundUrl" to fileUrl(it.sleepSoundOssPath), "updateTime" to it.updateTime,
            "updateTimeAsDateTime" to formatTime(it.updateTime), "userId" to user.userId,
        )
    }

    // ---- help and feedback

    private fun helpTopics(call: Call): Any {
        val name = call.query["topicName"]?.takeIf { it.isNotBlank() }
        val topics = catalog.topics.filter { name == null || it.topicName.contains(name) }
        val size = call.query["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: topics.size.coerceAtLeast(1)
        val page = call.query["pageNum"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return topics.drop((page - 1) * size).take(size).map {
            val time = parseTime(it.createTime)
            linkedMapOf(
                "createTime" to (time / 1000).toInt(), "createTimeAsDateTime" to it.createTime, "id" to it.topicId,
                "topicDesc" to it.topicDesc, "topicId" to it.topicId, "topicName" to it.topicName,
                "updateTime" to (time / 1000).toInt(), "updateTimeAsDateTime" to it.createTime,
            )
        }
    }

    private fun topicDetail(topic: BackendCatalog.Topic): Any {
        val time = parseTime(topic.createTime)
        val fields = Calendar.getInstance().apply { timeInMillis = time }.let {
            listOf(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH), it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE), it.get(Calendar.SECOND))
        }
        return linkedMapOf(
            "createTime" to time, "createTimeAsDateTime" to fields, "id" to topic.topicId, "topicDesc" to topic.topicDesc,
            "topicId" to topic.topicId, "topicName" to topic.topicName, "updateTime" to time, "updateTimeAsDateTime" to fields,
        )
    }

    private fun submitFeedback(call: Call): Any? {
        val user = anyUser(call)
        val json = call.json
        val content = json.str("content")?.takeIf { it.isNotBlank() } ?: throw ApiError(BackendCodes.BAD_REQUEST, "请填写反馈内容")
        state.feedback.add(
            Feedback(user.userId, json.str("feedbackType") ?: "", content, json.str("contactInfo") ?: "", json.str("images") ?: "", System.currentTimeMillis()),
        )
        return null
    }

    // ---- files

    private fun upload(call: Call): Any {
        val user = anyUser(call)
        val parts = Multipart.parse(call)
        val file = parts.firstOrNull { it.name == "file" && it.fileName != null } ?: throw ApiError(BackendCodes.BAD_REQUEST, "缺少文件")
        val folder = parts.firstOrNull { it.name == "contentType" }?.text()?.takeIf { FOLDER.matches(it) } ?: "file"
        val contentType = file.contentType ?: "application/octet-stream"
        val upload = Upload(store.nextId(), file.fileName!!, objectPath(folder, file.fileName), contentType, file.bytes.size, user.userId, System.currentTimeMillis())
        store.putFile(upload, file.bytes)
        return linkedMapOf(
            "filed" to upload.fileId, "name" to upload.name, "objectPath" to upload.objectPath, "size" to upload.size,
            "type" to contentType, "duration" to 0, "authAccessUrl" to fileUrl(upload.objectPath),
        )
    }

    private fun objectPath(folder: String, fileName: String): String {
        val extension = fileName.substringAfterLast('.', "").takeIf { it.matches(Regex("\\w{1,8}")) }?.let { ".$it" } ?: ""
        return "$folder/${SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Date())}/${store.hex(12)}$extension"
    }

    /** Temporary upload credentials for one hour, recorded with the user they were given to. */
    private fun stsToken(call: Call): Any {
        val user = anyUser(call)
        val expires = System.currentTimeMillis() + 3600 * 1000
        val token = StsToken("STS." + store.hex(12), user.userId, expires)
        state.stsTokens.add(token)
        val expiration = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(expires))
        // A real STS service gives out keys that its storage accepts. Here the key secret, role id
        // and security token are random hex or digits from the store. Only accessKeyId is
        // recorded, with the user and expiry. Nothing in the handler table checks these values
        // against later uploads.
        return linkedMapOf(
            "accessKeyId" to token.accessKeyId, "accessKeySecret" to store.hex(16), "assumedRoleId" to store.digits(18),
            "assumedRoleUserArn" to "acs:ram::local:assumed-role/upload/${user.userId}", "expiration" to expiration,
            "securityToken" to store.hex(32),
        )
    }

    /** Reserves a file id and a path in the bucket for a direct upload. */
    private fun uploadFileInfo(call: Call): Any {
        val user = anyUser(call)
        val name = call.json.need("originFileName")
        val folder = call.json.need("pathPrefix").trim('/')
        val upload = Upload(store.nextId(), name, objectPath(folder, name), call.json.need("contentType"), 0, user.userId, System.currentTimeMillis())
        state.uploads[upload.objectPath] = upload
        return linkedMapOf(
            "bucketName" to (catalog.data.get("ossBucket")?.asString ?: "squirrelsleep"), "fileId" to upload.fileId,
            "fileName" to name, "fileOssPath" to upload.objectPath, "ossEndpoint" to baseUrl, "region" to "local",
            "callBackUrl" to "", "callBackBody" to "",
        )
    }

    private fun sha256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun formatTime(millis: Long): String = SimpleDateFormat(TIME_FORMAT, Locale.ROOT).format(Date(millis))

    private fun parseTime(text: String): Long = SimpleDateFormat(TIME_FORMAT, Locale.ROOT).parse(text)!!.time

    companion object {
        /** BindAuthType values of the app. */
        const val WECHAT = 3
        const val ALI = 4
        /** collectionType of an audio group; audios are collected under their audioType (1 music, 2 sound). */
        const val GROUP = 3
        const val NICKNAME_MAX = 16
        const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
        val MOBILE = Regex("1\\d{10}")
        val FOLDER = Regex("[a-z]{1,16}")
    }
}

/** A multipart/form-data body, as OkHttp's MultipartBody writes it. */
internal class Multipart(val name: String?, val fileName: String?, val contentType: String?, val bytes: ByteArray) {

    fun text() = String(bytes, Charsets.UTF_8)

    companion object {
        fun parse(call: Call): List<Multipart> {
            val boundary = call.header("Content-Type")?.let { Regex("boundary=\"?([^\";]+)\"?").find(it)?.groupValues?.get(1) }
                ?: throw ApiError(BackendCodes.BAD_REQUEST, "不是分段上传")
            val body = call.body
            val delimiter = "--$boundary".toByteArray()
            val parts = ArrayList<Multipart>()
            var start = indexOf(body, delimiter, 0)
            while (start >= 0) {
                val from = start + delimiter.size
                if (body.size >= from + 2 && body[from] == '-'.code.toByte() && body[from + 1] == '-'.code.toByte()) break
                val next = indexOf(body, delimiter, from)
                if (next < 0) break
                val segment = body.copyOfRange(from + 2, next - 2) // past CRLF after the delimiter, before CRLF ahead of the next
                val split = indexOf(segment, "\r\n\r\n".toByteArray(), 0)
                if (split >= 0) {
                    val headers = String(segment, 0, split, Charsets.UTF_8).split("\r\n")
                    val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
                    parts.add(
                        Multipart(
                            Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                            Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                            headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim(),
                            segment.copyOfRange(split + 4, segment.size),
                        ),
                    )
                }
                start = next
            }
            return parts
        }

        private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            outer@ for (i in from..data.size - pattern.size) {
                for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
                return i
            }
            return -1
        }
    }
}
