package com.dortemex.squirrelsleep.home.media

import android.media.MediaPlayer
import android.os.SystemClock
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.nio.charset.Charset
import java.util.regex.Pattern

class MediaPlayerProxy private constructor(needCacheAudio: Boolean) : MediaPlayer() {
    private var progressListener: OnCachedProgressUpdateListener? = null
    /**
     * The player's request header with the proxy authority replaced by remoteHost, sent byte for
     * byte to the remote server.
     */
    private var requestText: String
    /**
     * Counts every relayed byte, response header included, and is compared against contentLength
     * to compute cachePercent.
     */
    private var bytesCached: Long = 0
    private var contentLength: Long = 0
    private var cachePercent = 0
    private var musicControl: MusicControlInterface? = null

    interface MusicControlInterface {
        fun onCacheReady(cacheKey: String?, filePath: String?)
    }

    private var cacheAudio: Boolean
    private var cachePath = ""

    fun setCachePath(path: String) {
        cachePath = path
    }

    /**
     * Starts at 9090 and becomes 9091 if the first bind fails; getProxyUrl and readRequest both
     * use this value to build and match the proxy authority.
     */
    private var localPort = 9090

    /**
     * 已缓存的url
     */
    private val cachedUrls = java.util.ArrayList<String>()
    /**
     * Either "host" or "host:port" exactly as it appeared in the URL, put back into the request in
     * place of the proxy authority.
     */
    private var remoteHost: String
    private var currentUrl: String

    private val cacheKey = ""

    /**
     * Stays null until the resolver thread started by getProxyUrl assigns it; acceptLoop polls it
     * before connecting.
     */
    private var remoteAddress: SocketAddress? = null
    private var currentOffset: Long = 0
    private var expectedOffset: Long = 0
    private var serverSocket: ServerSocket?

    init {
        remoteHost = ""
        currentUrl = ""
        requestText = ""
        serverSocket = null
        cacheAudio = needCacheAudio
        // Address reuse is enabled before binding 9090. If anything throws, there is exactly one
        // retry on localPort + 1, using the constructor form that binds immediately.
        try {
            if (serverSocket == null || serverSocket!!.isClosed) {
                serverSocket = ServerSocket()
                serverSocket!!.reuseAddress = true
                val socketAddress = InetSocketAddress(InetAddress.getByName(LOCALHOST), localPort)
                serverSocket!!.bind(socketAddress)
            }
        } catch (e: Exception) {
            //绑定失败时（如 EADDRINUSE）改用下一个端口
            try {
                localPort = localPort + 1
                serverSocket = ServerSocket(localPort, 0, InetAddress.getByName(LOCALHOST))
                serverSocket!!.reuseAddress = true
            } catch (e1: java.lang.Exception) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * 修复可能丢掉的文件头2个字节的bug
     */
    private fun fixFileHeader(targetFile: File) {
        var fileinputStream: FileInputStream? = null
        var fileoutputStream: FileOutputStream? = null
        try {
            fileinputStream = FileInputStream(targetFile)
            var tmp = 0
            // The file is rewritten only if its first byte is 0. It then becomes two 0 bytes
            // followed by everything after that point. Otherwise the loop stops after the first
            // byte and the file is left as is. Example: 00 41 42 becomes 00
            // 00 41 42.
            while (tmp > -1) {
                val haveRead = fileinputStream.read()
                if (tmp == 0 && haveRead == 0) {
                    val available = fileinputStream.available() + 2
                    val bs = ByteArray(available)
                    fileinputStream.read(bs, 2, available - 2)
                    // Opening this stream truncates the file, so the remaining content has to be
                    // read into bs before this line.
                    fileoutputStream = FileOutputStream(targetFile)
                    fileoutputStream.write(bs, 0, bs.size)
                    fileoutputStream.flush()
                    break
                }
                break
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fileinputStream?.close()
                fileoutputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun resolveHostWithPort(host: String, uri: URI) {
        // InetSocketAddress resolves the host name at construction, so the lookup happens on the
        // thread getProxyUrl starts, not on the caller's thread.
        remoteAddress = InetSocketAddress(host, uri.port)
    }

    private fun resolveHost(host: String) {
        remoteAddress = InetSocketAddress(host, DEFAULT_PORT)
    }

    /**
     * Relays the remote response to the player in 4 KiB reads. The first read is parsed for the
     * header end and Content-Length. When caching is on, each chunk is also written to cachePath,
     * with the header bytes skipped.
     */
    private fun pipeStream(mediaServer: Socket, player: Socket) {
        var targetFile: File? = null
        try {
            val inputStream = mediaServer.inputStream ?: return
            val outputStream = player.outputStream ?: return
            var targetOutputStream: FileOutputStream? = null
            if (cacheAudio) {
                targetFile = File(cachePath)
                targetOutputStream = FileOutputStream(targetFile)
            }

            try {
                val data = ByteArray(4 * 1024)
                var read: Int
                var readCount = 0
                while (true) {
                    read = inputStream.read(data, 0, data.size)
                    if (read == -1 || currentOffset != expectedOffset) break
                    var bodyStart = 0
                    if (readCount == 0) { //第一次写入的数据包含响应头和部分资源数据
                        try {
                            // ISO-8859-1 maps each byte to one char, so the index equals the byte
                            // offset. For example, a blank line found at index 196 gives bodyStart
                            // 200. If the first read holds no complete header, bodyStart stays 0
                            // and the whole chunk is cached.
                            val headerEnd = String(data, 0, read, Charsets.ISO_8859_1).indexOf("\r\n\r\n")
                            bodyStart = if (headerEnd >= 0) headerEnd + 4 else 0
                            // When no Content-Length is found, contentLength keeps its previous
                            // value, and no percentages are sent until the final 100.
                            val text = String(data, Charset.forName("utf-8"))
                            val compile = Pattern.compile("Content-Length:\\s*(\\d+)")
                            val matcher = compile.matcher(text)
                            if (matcher.find()) {
                                val length = matcher.group(1)
                                contentLength = if (length == null) 0 else java.lang.Long.parseLong(length)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    readCount++
                    try {
                        // A write failure to the player is swallowed, so reading from the remote
                        // server and writing to the cache file go on.
                        outputStream.write(data, 0, read)
                        outputStream.flush()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        bytesCached += read.toLong()
                        if (contentLength > 0 && currentOffset == expectedOffset) { //count only if offset is equal
                            // Example: 2048 bytes relayed out of a Content-Length of 8192 gives
                            // 25. Values above 100 are computed but not reported.
                            cachePercent = (bytesCached * 100f / contentLength).toInt()
                            if (progressListener != null && cachePercent <= 100) {
                                progressListener!!.onProgress(cachePercent)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (cacheAudio && targetOutputStream != null) {
                        try {
                            // The same buffer goes to the cache file, without
                            // the response header bytes.
                            targetOutputStream.write(data, bodyStart, read - bodyStart)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                targetOutputStream?.flush()
                // Sent after every loop exit that isn't an exception, whether or not
                // Content-Length was known.
                if (progressListener != null) {
                    progressListener!!.onProgress(100)
                }
                if (currentOffset != this.expectedOffset && retryCount < 25) { // we started new request?
                    cachedUrls.remove(currentUrl) // un cache we are played inly part of resource
                    if (targetFile != null) { //目标文件
                        targetFile.delete() // deleet partly part.
                    }
                }
            } catch (e: Exception) {
                // The file is deleted here, so the finally block finds it missing and skips
                // fixFileHeader and the callback.
                if (targetFile != null) {
                    targetFile.delete()
                }
                cachedUrls.remove(currentUrl)
            } finally {
                inputStream.close()
                outputStream.close()
                if (targetOutputStream != null) {
                    targetOutputStream.close()
                    if (targetFile != null && targetFile.exists()) {
                        // Runs on every cache file that still exists once the stream is closed.
                        fixFileHeader(targetFile)
                        if (musicControl != null) {
                            musicControl!!.onCacheReady(cacheKey, targetFile.path)
                            cachedUrls.remove(currentUrl)
                        }
                    }
                }
                player.close()
                mediaServer.close()
            }

        } catch (e: Exception) {
            if (targetFile != null) {
                targetFile.delete()
            }

            cachedUrls.remove(currentUrl)
        }
    }

    private var retryCount: Int = 0

    /**
     * Accepts exactly one player connection, proxies it, and then closes the server socket whether
     * or not the exchange succeeded.
     */
    private fun acceptLoop() {
        var player: Socket? = null
        try {
            player = serverSocket!!.accept()
            readRequest(player)
            // Polls every 25 ms until the resolver thread sets remoteAddress. Without a prior
            // getProxyUrl call, only an interrupt ends the wait.
            while (!Thread.interrupted() && remoteAddress == null) {
                SystemClock.sleep(25)
            }
            val mediaServer = openRemoteSocket()
            pipeStream(mediaServer, player)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                player?.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
        } finally {
            if (serverSocket != null) {
                try {
                    serverSocket!!.close()
                    // Once null, getProxyUrl returns "" and serverSocket!! in a later acceptLoop
                    // throws, which is caught there.
                    serverSocket = null
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }

            }
        }
    }

    /**
     * Returns "" when the server socket is gone, the URL has no host, or parsing throws. With
     * caching on, the URL is added to cachedUrls before any parsing.
     */
    fun getProxyUrl(url: String): String {
        if (serverSocket == null) return ""
        try {
            currentUrl = url
            if (cacheAudio) {
                cachedUrls.add(url)
            }
            val uri = URI.create(url)
            /* 根据不同的url来生成代理url */
            var replaced = ""
            /* 如 http://media.example/1.mp4，uri.getHost() = media.example，uri.getPort() = -1
             * 如 http://203.0.113.21:8400/sdcard/1.mp4，uri.getHost() = 203.0.113.21，uri.getPort() = 8400
             */
            val host = uri.host
            if (!TextUtils.isEmpty(host)) {
                if (uri.port != -1) {
                    // 带端口
                    /* 使用线程解析host，定义这个变量的目的是用了保存解析host的线程
                     * 因为url中的host只有在确保是ip的情况下才不用解析，否则都需要解析
                     * 本来不用线程解析也行，但是这样就不能确保解析完成再实例化服务类，所以这里还是用了线程，并且在实例化服务类前，确保线程解析完毕
                     */
                    Thread(Runnable { resolveHostWithPort(host, uri) }).start()
                    replaced = url.replaceFirst(host + ":" + uri.port, LOCALHOST + ":" + localPort)
                    remoteHost = host + ":" + uri.port

                } else {
                    // 不带端口
                    if (!TextUtils.isEmpty(host)) {
                        Thread(Runnable { resolveHost(host) }).start()
                        // Only the first occurrence of host in the URL, the authority, is changed.
                        replaced = url.replaceFirst(host, LOCALHOST + ":" + localPort)
                        remoteHost = host

                    }
                }
            }
            return replaced

        } catch (e: Exception) {
        }

        return ""
    }

    /**
     * Reads 1024-byte chunks until the accumulated text contains both "GET" and a blank line. If
     * the stream ends first, requestText keeps its old value.
     */
    @Throws(Exception::class)
    fun readRequest(localSocket: Socket) {
        var chunk: String
        val input = localSocket.inputStream
        var header = ""
        val buf = ByteArray(1024)
        var n = 0
        while (!Thread.interrupted() && input.read(buf).also { n = it } != -1) {
            // Each chunk is decoded separately with the platform default charset.
            chunk = String(buf, 0, n)
            header += chunk
            if (header.contains("GET") && header.contains("\r\n\r\n")) { // 检测到起始行，请求头
                requestText = header.replace(LOCALHOST + ":" + localPort, remoteHost)
                // A request mentioning Range turns caching off for this instance, so a partial
                // body is never written to the cache file.
                if (requestText.contains("Range")) {
                    cacheAudio = false
                }
                break
            }
        }
    }

    /**
     * Connects with a 5000 ms timeout and sends the rewritten request. The caller reads the
     * response from the returned socket.
     */
    @Throws(Exception::class)
    fun openRemoteSocket(): Socket {
        val mediaServer = Socket()
        mediaServer.connect(remoteAddress, CONNECT_TIMEOUT)
        val os = mediaServer.getOutputStream()
        os.write(requestText.toByteArray())
        mediaServer.getOutputStream().flush()
        return mediaServer
    }


    /**
     * readRequest may switch this back to false when the player's request contains Range.
     */
    fun setCacheAudio(cacheAudio: Boolean) {
        this.cacheAudio = cacheAudio
    }

    interface OnCachedProgressUpdateListener {
        fun onProgress(percent: Int)
    }

    constructor() : this(false)//默认不缓存

    /**
     * onProgress is called on the proxy thread, not on the caller's thread.
     */
    fun setProgressListener(listener: OnCachedProgressUpdateListener?) {
        progressListener = listener
    }

    /**
     * Returns immediately; the single proxied exchange runs on the new thread.
     */
    fun startServer() {
        Thread(Runnable { acceptLoop() }).start()
    }

    companion object {
        private const val LOCALHOST = "127.0.0.1"
        /**
         * Used when the proxied URL has no explicit port.
         */
        private val DEFAULT_PORT = 80
        /**
         * Connect timeout in milliseconds for the remote server.
         */
        private val CONNECT_TIMEOUT = 5000
    }
}
