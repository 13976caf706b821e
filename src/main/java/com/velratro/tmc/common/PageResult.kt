/*
 * Generic page of results with nullable next/previous flags, page index and size, totals, and a
 * nullable item list.
 */
package com.velratro.tmc.common

data class PageResult<T>(var hasNext: Boolean? = null,//判断有没有下一页
                         var hasPre: Boolean? = null,
                         var index: Int = 0,//当前页,
                         var size: Int = 0,//当前页加载大小,
                         var totalPage: Int = 0,//一共多少页,
                         var total: Int = 0,//一共多少条,
                         var items: ArrayList<T>? = null,//集合对象
)
