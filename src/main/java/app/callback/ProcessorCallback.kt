/*
 * Listener whose two methods have empty default bodies, so implementers override only what they
 * need.
 */
package app.callback

import com.faceunity.core.enumeration.FUAIProcessorEnum

interface ProcessorCallback {

    fun onRegionChanged(startX: Int, startY: Int, prevWidth: Double, prevHeight: Double) {}

    fun onProcessorReady(process: FUAIProcessorEnum, code: Int) {}

}
