/*
 * Pairs a list of travelers with a status string from a response.
 */
package com.velratro.tmc.common.bean

class TraverlersRoot(var list:ArrayList<CommonTravelerResponse>,var status:String)
