/*
 * Helpers for android.graphics.Matrix that read one of its nine entries and map a single point or
 * vector. The mRC constants name Matrix indices by row R and column C, and MatrixName limits
 * getValueAt's index to them through IntDef lint checks. getValueAt copies all nine values into
 * one shared buffer and returns a single entry. getValues returns that same array, so its contents
 * change with every getValueAt call, and all callers share it.
 */
package com.dortemex.squirrelsleep.core.ext

import android.graphics.Matrix
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class MatrixUtils {

    companion object {
        // Shared buffer, overwritten by every getValueAt call.
        private val valueBuffer = FloatArray(9)
        /**
         * For example, m02Index is row 0, column 2, which is the x translation.
         */
        const val m00Index = Matrix.MSCALE_X
        const val m01Index = Matrix.MSKEW_X
        const val m02Index = Matrix.MTRANS_X
        const val m10Index = Matrix.MSKEW_Y
        const val m11Index = Matrix.MSCALE_Y
        const val m12Index = Matrix.MTRANS_Y
        const val m20Index = Matrix.MPERSP_0
        const val m21Index = Matrix.MPERSP_1
        const val m22Index = Matrix.MPERSP_2

        fun getValues():FloatArray{
            return valueBuffer
        }

        fun getValueAt(@MatrixName index: Int, matrix: Matrix): Float {
            matrix.getValues(getValues())
            return getValues()[index]
        }

        /**
         * mapPoints applies translation and mapVectors does not. With a translate of (10, 0),
         * mapPoints(1, 2) gives (11, 2) while mapVectors(1, 2) gives (1, 2).
         */
        fun mapPoints(x: Float, y: Float, matrix: Matrix): FloatArray {
            val buffer = floatArrayOf(x, y);
            matrix.mapPoints(buffer)
            return buffer;
        }

        fun mapVectors(x: Float, y: Float, matrix: Matrix): FloatArray {
            val buffer = floatArrayOf(x, y);
            matrix.mapVectors(buffer)
            return buffer;
        }

        @IntDef(m00Index, m01Index, m02Index, m10Index, m11Index, m12Index, m20Index, m21Index, m22Index)
        @Retention(AnnotationRetention.SOURCE)
        annotation class MatrixName
    }

}
