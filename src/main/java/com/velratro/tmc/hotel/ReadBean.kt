/*
 * Mutable row data holding a drawable resource id, a title and info text.
 */
package com.velratro.tmc.hotel

class ReadBean(var iconId: Int, var title: String, var info: String)
