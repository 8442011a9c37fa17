/*
 * Returns the MD5 digest of a string's UTF-8 bytes, or of a byte array, as lowercase hex text,
 * since the upper-case flag is false.
 */
package com.bralanor.basic_utils

import com.blankj.utilcode.util.ConvertUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class MD5Util {
  companion object {
    @Throws(NoSuchAlgorithmException::class)
    fun md5String(content: String): String {
      return ConvertUtils.bytes2HexString(MessageDigest.getInstance("MD5").digest(content.toByteArray()), false)
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5Bytes(content: ByteArray): String {
      return ConvertUtils.bytes2HexString(MessageDigest.getInstance("MD5").digest(content), false)
    }
  }
}
