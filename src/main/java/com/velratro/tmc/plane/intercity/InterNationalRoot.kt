/*
 * Pairs the full city list with a separate list of hot cities, both held in mutable ArrayLists.
 */
package com.velratro.tmc.plane.intercity

import com.velratro.tmc.train.bean.CitiesBean

data class InterNationalRoot(var allCity: java.util.ArrayList<CitiesBean.CityBean>,
                             var hotData: java.util.ArrayList<CitiesBean.CityBean>)
