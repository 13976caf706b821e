package com.brilero.liubo.kt

/** A one-argument callback with a result, for Kotlin objects (`object : CallIO<String, Boolean> { ... }`). */
interface CallIO<T, R> {
    fun call(t: T): R
}
