/*
 * Helpers that drop ReadBean entries whose info isEmptyIO flags and cap a list's length.
 */
package com.velratro.tmc.hotel

import com.brilero.liubo.kt.isEmptyIO

class Func {
    companion object {
        fun filter(list: ArrayList<ReadBean>): List<ReadBean> = list.filter { !it.info.isEmptyIO() }

        /**
         * If size exceeds the list length, take returns every element.
         */
        fun take(list: List<ReadBean>, size: Int): List<ReadBean> = list.take(size)
    }
}
