/*
 * Groups an access key id and secret, assumed-role identifiers, an expiration string and a
 * security token.
 */
package com.dortemex.squirrelsleep.home.model

data class OssGetToken(
    val accessKeyId: String,
    val accessKeySecret: String,
    val assumedRoleId: String,
    val assumedRoleUserArn: String,
    val expiration: String,
    val securityToken: String
)
