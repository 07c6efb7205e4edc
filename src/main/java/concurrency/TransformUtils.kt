/*
 * Maps points and rectangles through a 4x4 column-major float matrix with a perspective divide,
 * and implements Lockable and ValueSource with locking that does nothing. mapRect packs each
 * corner into a Long, sends it through mapPoint, and unpacks the results into the new bounds. Each
 * matrix function works only on the array it is given, which needs at least 16 entries.
 */
package concurrency

import com.google.android.gms.internal.measurement.w9_2
import com.google.android.gms.internal.measurement.z9_2
import config.ConfigDefinitions
import config.ValueSource
import flows.FlowCollector
import geometry.ColorsKt
import geometry.PackedPoint
import geometry.RectF
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.internal.AbortFlowException
import model.TypeParameter
import types.TypeArgument
import types.TypeArgumentImpl
import types.TypeAttributes
import types.TypeRef
import types.UpperBoundEraser
import types.Variance

open class TransformUtils : Lockable, ValueSource {
    /**
     * Returns y() of the object held in w9_2.c after casting it to z9_2, so any other stored type
     * throws ClassCastException.
     */
    override fun value(): Any? {
        val definitions: List<*> = ConfigDefinitions.definitions
        return (w9_2.c.get() as z9_2).y()
    }

    override fun lock() {

    }

    override fun unlock() {

    }

    /**
     * Ignores the type parameter, the attributes and the eraser, and wraps erasedUpperBound as an
     * out-variance type argument.
     */
    open fun upperBoundType(
        typeParameter: TypeParameter?,
        typeAttr: TypeAttributes,
        typeParameterUpperBoundEraser: UpperBoundEraser,
        erasedUpperBound: TypeRef
    ): TypeArgument = TypeArgumentImpl(erasedUpperBound, Variance.OUT_VARIANCE)

    companion object {
        fun mapPoint(fs: FloatArray, point: Long): Long {
            val x: Float = ColorsKt.getX(point)
            val y: Float = ColorsKt.getY(point)
            // The divisor w is the dot product of (x, y, 1) with entries 3, 7 and 15; the identity
            // matrix gives w = 1 and leaves the point unchanged.
            val inv = 1 / (fs[3] * x + fs[7] * y + fs[15])

            // If w is zero the reciprocal is infinite, so the scale of 0 sends the point to (0,
            // 0).
            val va = if (inv.isInfinite() || inv.isNaN()) {
                0.toFloat()
            } else {
                inv
            }
            val mappedX: Float = (fs[0] * x + fs[4] * y + fs[12]) * va
            val mappedY = (fs[1] * x + fs[5] * y + fs[13]) * va

            return PackedPoint.pack(mappedX, mappedY)
        }

        // Replaces rect in place with the axis-aligned bounds of its four mapped corners; for
        // example, after translate on an identity matrix with (5, 3), rect (0, 0, 2, 1) becomes
        // (5, 3, 7, 4).
        fun mapRect(fs: FloatArray, rect: RectF) {
            val v1 = mapPoint(fs, PackedPoint.pack(rect.left, rect.top))
            val v2 = mapPoint(fs, PackedPoint.pack(rect.left, rect.bottom))
            val v3 = mapPoint(fs, PackedPoint.pack(rect.right, rect.top))
            val v4 = mapPoint(fs, PackedPoint.pack(rect.right, rect.bottom))
            rect.left = min(min(ColorsKt.getX(v1), ColorsKt.getX(v2)), min(ColorsKt.getX(v3), ColorsKt.getX(v4)))
            rect.top = min(min(ColorsKt.getY(v1), ColorsKt.getY(v2)), min(ColorsKt.getY(v3), ColorsKt.getY(v4)))
            rect.right = max(max(ColorsKt.getX(v1), ColorsKt.getX(v2)), max(ColorsKt.getX(v3), ColorsKt.getX(v4)))
            rect.bottom = max(max(ColorsKt.getY(v1), ColorsKt.getY(v2)), max(ColorsKt.getY(v3), ColorsKt.getY(v4)))
        }

        fun identityMatrix(): FloatArray =
            floatArrayOf(
                1f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f,
                0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f
            )

        fun setIdentity(fs: FloatArray) {
            for (i in 0..3) {
                for (j in 0..3) {
                    fs[i * 4 + j] = if (i == j) 1f else 0f
                }
            }
        }

        fun translate(fs: FloatArray, x: Float, y: Float) {
            val z: Float = 0.0f
            val nx = fs[0] * x + fs[4] * y + fs[8] * z + fs[12]
            val ny = fs[1] * x + fs[5] * y + fs[9] * z + fs[13]
            val nz = fs[2] * x + fs[6] * y + fs[10] * z + fs[14]
            val nw = fs[3] * x + fs[7] * y + fs[11] * z + fs[15]
            fs[12] = nx
            fs[13] = ny
            fs[14] = nz
            fs[15] = nw
        }

        // Emits once, then always throws AbortFlowException carrying this collector, so it never
        // returns normally.
        suspend fun collectFlow(flow: FlowCollector<Any?>, value: Any?) {
            flow.emit(value)
            throw AbortFlowException(flow)
        }

        val instance = TransformUtils()

        val sharedInstance = TransformUtils()
    }
}
