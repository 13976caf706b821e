package com.velratro.tmc.views.hotelDateSelectView

import java.io.Serializable

/**
 * One day cell of the hotel date strip: the week day name, the month and day, and whether it is
 * the chosen day.
 */
class HotelDeteBean(var weekName: String? = null, var monthDay: String? = null, var isSelected: Boolean? = false) : Serializable
