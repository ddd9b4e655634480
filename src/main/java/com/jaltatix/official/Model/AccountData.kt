/*
 * Immutable holder for eight account fields, with data-class equality and copy.
 */
package com.jaltatix.official.Model

data class AccountData(
    val device: String,
    val exp: Int,
    val iat: Int,
    val key: String,
    val nbf: Int,
    val platform: String,
    val stm: Int,
    val version: String
)
