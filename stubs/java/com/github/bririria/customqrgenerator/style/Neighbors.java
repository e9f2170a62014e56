// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// the modules around a shape. The shapes here draw the same whatever their neighbours, so it
// carries nothing.
package com.github.bririria.customqrgenerator.style;

public final class Neighbors {
}
