package com.velratro.tmc.common.bean

/**
 * Pairs a have flag with an ACC12306 account record.
 */
class Have12306Bean(var have: Boolean, var account12306: ACC12306)
