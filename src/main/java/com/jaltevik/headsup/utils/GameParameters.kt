package com.jaltevik.headsup.utils

object GameParameters {
    // Upright on the forehead orientation[2] reads -90: a 40° tilt scores (down < -130, up > -50),
    // clear of the -110..-75 neutral band; orientation[1] past ±30° is a sideways tilt.
    const val OUT_OF_POSITION_PITCH_DEGREE = 30
    const val CORRECT_ROLL_DEGREE = -130
    const val INCORRECT_ROLL_DEGREE = -50
}
