package com.velratro.tmc.common;

/**
 * The passenger ("乘车人") picker: the company directory picker under its own name, with the
 * same extras and result (10, "psgs").
 */
public class PassengerListActivity extends PassengerListNewActivity {
}
