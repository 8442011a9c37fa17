/*
 * Part of the stand-in for the app's API server (see BackendServer.kt): what it stores. Users (guests and members),
 * their sessions (tokens), the SMS codes issued per mobile, devices, collections, feedback and uploaded files; kept in
 * memory and, when the server is given a folder, written to state.json and oss/ there and read back on the next start.
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom

internal const val GUEST = 1
internal const val MEMBER = 2

internal class ThirdAuth(val openId: String, val nickName: String)

internal class User(
    val userId: Long,
    var userStatus: Int,
    var deviceId: String?,
    var mobile: String?,
    var passwordSalt: String?,
    var passwordHash: String?,
    var nickName: String,
    var avatar: String?,
    var gender: Int?,
    var birthday: String?,
    var height: Int?,
    var weight: Int?,
    val fromChannel: Int,
    val registerTime: Long,
    var oaid: String?,
    var appState: String?,
    val auths: LinkedHashMap<Int, ThirdAuth>,
)

internal class Session(val token: String, val userId: Long, val expiresAt: Long)

internal class SmsCode(val code: String, val expiresAt: Long, var used: Boolean)

internal class Device(val deviceId: String, val firstStart: Long, var agreedVersion: String?)

internal class Collected(
    val id: Long,
    val collectionId: Long,
    val collectionType: Int,
    var sleepSoundDuration: Int?,
    var sleepSoundOssPath: String?,
    var sleepSoundTime: Long?,
    val createTime: Long,
    var updateTime: Long,
)

internal class Feedback(val userId: Long, val feedbackType: String, val content: String, val contactInfo: String, val images: String, val time: Long)

internal class Upload(val fileId: Long, val name: String, val objectPath: String, val contentType: String, val size: Int, val userId: Long, val time: Long)

internal class StsToken(val accessKeyId: String, val userId: Long, val expiresAt: Long)

internal class ClosedAccount(val userId: Long, val mobile: String?, val reason: String, val time: Long)

internal class BackendState {
    var nextId = 10001L
    var users = LinkedHashMap<Long, User>()
    var sessions = LinkedHashMap<String, Session>()
    var smsCodes = LinkedHashMap<String, SmsCode>()
    var devices = LinkedHashMap<String, Device>()
    var collections = LinkedHashMap<Long, ArrayList<Collected>>()
    var feedback = ArrayList<Feedback>()
    var uploads = LinkedHashMap<String, Upload>()
    var stsTokens = ArrayList<StsToken>()
    var closedAccounts = ArrayList<ClosedAccount>()
}

internal class BackendStore(private val dir: File?) {

    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    private val random = SecureRandom()
    private val memoryFiles = HashMap<String, ByteArray>()
    private val stateFile = dir?.let { File(it, "state.json") }

    val state: BackendState = stateFile?.takeIf { it.isFile }?.let { gson.fromJson(it.readText(), BackendState::class.java) } ?: BackendState()

    fun save() {
        val file = stateFile ?: return
        file.parentFile.mkdirs()
        val tmp = File(file.path + ".tmp")
        tmp.writeText(gson.toJson(state))
        tmp.renameTo(file)
    }

    fun nextId(): Long = state.nextId++

    fun hex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun digits(count: Int): String = (1..count).map { random.nextInt(10) }.joinToString("")

    fun newUser(status: Int, deviceId: String?, fromChannel: Int, nickName: String): User =
        User(
            nextId(), status, deviceId, null, null, null, nickName, null, null, null, null, null, fromChannel,
            System.currentTimeMillis(), null, null, LinkedHashMap(),
        ).also { state.users[it.userId] = it }

    fun userByMobile(mobile: String): User? = state.users.values.firstOrNull { it.mobile == mobile }

    fun userByAuth(type: Int, openId: String): User? = state.users.values.firstOrNull { it.auths[type]?.openId == openId }

    fun guestOf(deviceId: String?): User? =
        deviceId?.let { id -> state.users.values.firstOrNull { it.userStatus == GUEST && it.deviceId == id } }

    fun openSession(user: User): Session =
        Session(hex(16), user.userId, System.currentTimeMillis() + SESSION_MILLIS).also { state.sessions[it.token] = it }

    /** The user a token stands for, while the token is known and not expired. */
    fun userOf(token: String): User? {
        val session = state.sessions[token] ?: return null
        if (session.expiresAt < System.currentTimeMillis()) {
            state.sessions.remove(token)
            return null
        }
        return state.users[session.userId]
    }

    fun closeSession(token: String) {
        state.sessions.remove(token)
    }

    fun deleteUser(user: User) {
        state.users.remove(user.userId)
        state.sessions.values.removeAll { it.userId == user.userId }
        state.collections.remove(user.userId)
    }

    fun setPassword(user: User, password: String) {
        user.passwordSalt = hex(8)
        user.passwordHash = hash(user.passwordSalt + password)
    }

    fun checkPassword(user: User, password: String?): Boolean =
        user.passwordHash != null && password != null && hash(user.passwordSalt + password) == user.passwordHash

    private fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun issueSmsCode(mobile: String): String =
        digits(6).also { state.smsCodes[mobile] = SmsCode(it, System.currentTimeMillis() + SMS_CODE_MILLIS, false) }

    /** True, and the code is spent, when it is the last one issued for the mobile, unused and not expired. */
    fun useSmsCode(mobile: String, code: String?): Boolean {
        val sms = state.smsCodes[mobile] ?: return false
        if (sms.used || sms.code != code || sms.expiresAt < System.currentTimeMillis()) return false
        sms.used = true
        return true
    }

    fun lastSmsCode(mobile: String): String? = state.smsCodes[mobile]?.code

    fun collections(user: User): ArrayList<Collected> = state.collections.getOrPut(user.userId) { ArrayList() }

    fun putFile(upload: Upload, bytes: ByteArray) {
        state.uploads[upload.objectPath] = upload
        if (dir == null) memoryFiles[upload.objectPath] = bytes
        else File(dir, "oss/${upload.objectPath}").apply { parentFile.mkdirs() }.writeBytes(bytes)
    }

    fun file(objectPath: String): ByteArray? {
        if (state.uploads[objectPath] == null) return null
        return if (dir == null) memoryFiles[objectPath] else File(dir, "oss/$objectPath").takeIf { it.isFile }?.readBytes()
    }

    companion object {
        const val SESSION_MILLIS = 30L * 24 * 3600 * 1000
        const val SMS_CODE_MILLIS = 5L * 60 * 1000
    }
}
