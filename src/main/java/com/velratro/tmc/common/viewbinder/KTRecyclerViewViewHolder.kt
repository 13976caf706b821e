/*
 * A plain RecyclerView holder wrapping a row view, used by every binder shown.
 */
package com.velratro.tmc.common.viewbinder

import android.support.v7.widget.RecyclerView
import android.view.View

class KTRecyclerViewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
