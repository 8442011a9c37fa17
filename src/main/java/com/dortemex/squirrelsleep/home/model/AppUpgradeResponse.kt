/*
 * Holds an app upgrade record and ranks its version against a version string. compareTo turns both
 * strings into integer lists and compares them part by part. equals ignores the query part of
 * downloadUrl, and hashCode leaves downloadUrl out entirely, so records that equals treats as
 * equal also hash alike.
 */
package com.dortemex.squirrelsleep.home.model

import kotlin.math.min

data class AppUpgradeResponse(
    val createTime: Long,
    val description: String,
    val downloadPath: String,
    val downloadUrl: String,
    val forceUpdate: Int,
    val id: Long,
    val productId: Int,
    val productName: String,
    val releaseTime: String,
    val updateTime: Long,
    val version: String,
    val versionStatus: Int
) {
    /**
     * The result is positive when the argument ranks higher: own "v1.2.beta" parses to [1, 2, 2]
     * and "v1.3" to [1, 3], so the result is 3 - 2 = 1. Any exception returns -1.
     */
    operator fun compareTo(version: String): Int {
        try {
            // Drops the leading prefix character and compares dot-separated parts;
            // known pre-release tags rank by their position in this array
            val preReleaseTags = arrayOf("base", "alpha", "beta", "rc", "release")
            // substring(1) throws on an empty string, so an empty version becomes an empty list.
            val otherParts = try {
                val withoutPrefix = version.substring(1, version.length)
                withoutPrefix.split(".").map {
                    try {
                        // Any other part, or one that fails to parse as a number, becomes 0.
                        if (preReleaseTags.indexOf(it) != -1) preReleaseTags.indexOf(it) else it.toInt()
                    } catch (_: Throwable) {
                        0
                    }
                }
            } catch (_: Throwable) {
                emptyList()
            }
            val ownParts = try {
                val withoutPrefix = this.version.substring(1, this.version.length)
                withoutPrefix.split(".").map {
                    try {
                        if (preReleaseTags.indexOf(it) != -1) preReleaseTags.indexOf(it) else it.toInt()
                    } catch (_: Throwable) {
                        0
                    }
                }
            } catch (_: Throwable) {
                emptyList()
            }
            // The first differing part decides. When all shared parts match, the result is the
            // negated length difference, so own [1, 2] against [1, 2, 0] gives -1.
            for (i in 0..<min(ownParts.size, otherParts.size)) {
                if (ownParts[i] != otherParts[i]) return otherParts[i] - ownParts[i]
            }
            return -(otherParts.size - ownParts.size)
        } catch (_: Throwable) {
            return -1
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means an instance of a subclass is never equal.
        if (javaClass != other?.javaClass) return false

        other as AppUpgradeResponse

        if (createTime != other.createTime) return false
        if (forceUpdate != other.forceUpdate) return false
        if (id != other.id) return false
        if (productId != other.productId) return false
        if (updateTime != other.updateTime) return false
        if (versionStatus != other.versionStatus) return false
        if (description != other.description) return false
        if (downloadPath != other.downloadPath) return false
        // The query part of the download URL is ignored
        if (downloadUrl.replace("\\?.*".toRegex(), "") != other.downloadUrl.replace("\\?.*".toRegex(), "")) return false
        if (productName != other.productName) return false
        if (releaseTime != other.releaseTime) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = createTime.hashCode()
        result = 31 * result + forceUpdate
        result = 31 * result + id.hashCode()
        result = 31 * result + productId
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + versionStatus
        result = 31 * result + description.hashCode()
        result = 31 * result + downloadPath.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + releaseTime.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }
}
