/*
 * Draws a square frame made of four bars, each one fifth of the side thick, laid along the four
 * edges.
 */
package com.github.bririria.customqrgenerator.vector

import android.graphics.Path

import com.github.bririria.customqrgenerator.style.Neighbors
import com.github.bririria.customqrgenerator.vector.style.QrVectorFrameShape

internal object DefaultVersionFrame : QrVectorFrameShape{
    override fun a(size: Float, neighbors: Neighbors): Path {
        // For size 50 each bar is 10 thick, leaving a 30 by 30 hole in the middle.
        val dotSize = size / 5f
        return Path().apply {

            // outer
            addRect(0f, 0f, size, dotSize, Path.Direction.CW)
            addRect(0f, 0f, dotSize, size, Path.Direction.CW)
            addRect(size - dotSize, 0f, size, size, Path.Direction.CW)
            addRect(0f, size - dotSize, size, size, Path.Direction.CW)
        }
    }
}
