/*
 * Holds one mutable title and value pair shown as a dialog row.
 */
package com.velratro.tmc.common.dialog.jingting

data class JingTingCell(var title:String,var value:String) {
}
