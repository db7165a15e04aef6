/*
 * Builds a closed outline Path for a rectangle from a shape model, one side at a time, anchored at
 * top-right, bottom-right, bottom-left and top-left in that order. The first pass lets each
 * index's model component fill its reusable corner path and places it with a matrix translated to
 * the matching bounds corner and rotated by a multiple of 90 degrees. The second pass joins the
 * corner paths with lines and appends each edge shape. When clipping is on, edges that overlap a
 * corner go to edgePath for a final union. An optional listener receives copies of each corner and
 * edge shape with its matrix. Scratch paths, points and matrices are fields reused on every call,
 * so one instance cannot build two paths at once.
 */
package app.module;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.module.c_2;
import d3.f_2$a;
import app.module.j_2;
import app.module.l_2;
import app.module.m_2;

import java.util.ArrayList;
import java.util.BitSet;

import x.d_2;

public class ShapePathProvider {

    public interface ShadowCompatListener {
    }

    /**
     * Indexed 0 to 3 in the same order as computeCornerPathBounds; the constructor fills all three
     * arrays.
     */
    public final m_2[] cornerPaths = new m_2[4];
    public final Matrix[] edgeMatrices = new Matrix[4];
    public final Matrix[] cornerMatrices = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path boundsPath = new Path();
    public final m_2 tempEdge = new m_2();
    public final float[] tempPoints = new float[2];
    public final float[] tempOffset = new float[2];
    public final Path tempCornerPath = new Path();
    public final Path intersectPath = new Path();
    /**
     * When false, the overlap tests are skipped and every edge is appended straight to the output
     * path.
     */
    public boolean clipEnabled = true;

    /**
     * The shared instance is created when this holder class is first used, not when
     * ShapePathProvider loads.
     */
    public static class SingletonHolder {
        public static final ShapePathProvider instance = new ShapePathProvider();
    }

    public ShapePathProvider() {
        for (int i = 0; i < 4; ++i) {
            cornerPaths[i] = new m_2();
            edgeMatrices[i] = new Matrix();
            cornerMatrices[i] = new Matrix();
        }
    }

    /**
     * Writes into {@code path} the outline described by {@code shapeAppearanceModel} inside
     * {@code bounds} at the given {@code interpolation}.
     */
    public void createPath(j_2 shapeAppearanceModel, float interpolation, RectF bounds, ShadowCompatListener compatListener, Path path) {
        // The output path and both scratch paths are rewound so nothing from a previous call
        // remains; boundsPath is rebuilt as the plain rectangle used for clipping.
        path.rewind();
        edgePath.rewind();
        boundsPath.rewind();
        boundsPath.addRect(bounds, Path.Direction.CW);
        for (int index = 0; index < 4; ++index) {
            c_2 edge = getEdgeTreatmentForIndex(index, shapeAppearanceModel);
            d_2 corner = getComponentTreatmentForIndex(index, shapeAppearanceModel);
            m_2 cornerPath = cornerPaths[index];
            // The last argument comes from the index's other model component, measured against
            // bounds: index 0 uses model fields b and f, 1 uses c and g, 2 uses d and h, and 3
            // uses a and e.
            corner.b(cornerPath, 90f, interpolation, edge.a(bounds));

            // Rotation grows by 90 degrees per index: 90, 180, 270 and 360 for indices 0 to 3. For
            // bounds (0, 0, 100, 50), index 1 is translated to (100, 50) and rotated by 180.
            float edgeAngle = (index + 1) * 90;
            computeCornerPathBounds(index, bounds, tempPoint);
            edgeMatrices[index].reset();
            edgeMatrices[index].setTranslate(tempPoint.x, tempPoint.y);
            edgeMatrices[index].preRotate(edgeAngle);
            // The corner path's (c, d) pair, mapped through its edge matrix, becomes the origin of
            // the matching cornerMatrices entry, which uses the same rotation.
            tempPoints[0] = cornerPaths[index].c;
            tempPoints[1] = cornerPaths[index].d;
            edgeMatrices[index].mapPoints(tempPoints);
            cornerMatrices[index].reset();
            cornerMatrices[index].setTranslate(tempPoints[0], tempPoints[1]);
            cornerMatrices[index].preRotate(edgeAngle);
        }
        for (int index = 0; index < 4; ++index) {
            // Each side starts at its corner path's (a, b) pair mapped into bounds space; index 0
            // opens the contour, and the others join it with straight lines.
            tempPoints[0] = cornerPaths[index].a;
            tempPoints[1] = cornerPaths[index].b;
            edgeMatrices[index].mapPoints(tempPoints);
            if (index == 0) {
                path.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                path.lineTo(tempPoints[0], tempPoints[1]);
            }
            cornerPaths[index].c(edgeMatrices[index], path);
            if (compatListener != null) {
                // Record the corner's shadow operation on the listener's owner
                m_2 cornerPath = cornerPaths[index];
                Matrix cornerMatrix = edgeMatrices[index];
                // Any non-null listener must be an f_2$a, or this cast throws. The matrix and list
                // are copied because edgeMatrices and the corner paths are reused on the next
                // call.
                f_2$a drawableListener = (f_2$a) compatListener;
                BitSet shadowFlags = drawableListener.this$0.d;
                shadowFlags.set(index, false);
                m_2.f_2[] cornerOps = drawableListener.this$0.b;
                cornerPath.b(cornerPath.f);
                Matrix matrixCopy = new Matrix(cornerMatrix);
                ArrayList list = new ArrayList<>(cornerPath.h);
                cornerOps[index] = new l_2(cornerPath, list, matrixCopy);
            }
            // nextIndex wraps, so index 3 is paired with index 0.
            int nextIndex = (index + 1) % 4;
            tempPoints[0] = cornerPaths[index].c;
            tempPoints[1] = cornerPaths[index].d;
            edgeMatrices[index].mapPoints(tempPoints);
            tempOffset[0] = cornerPaths[nextIndex].a;
            tempOffset[1] = cornerPaths[nextIndex].b;
            edgeMatrices[nextIndex].mapPoints(tempOffset);
            // shadowAngle holds a length: the gap between this corner's mapped end and the next
            // corner's mapped start, less 0.001 and never below 0. Points 40 apart give 39.999.
            float shadowAngle = Math.max((float) Math.hypot(tempPoints[0] - tempOffset[0], tempPoints[1] - tempOffset[1]) - 0.001f, 0);
            tempPoints[0] = cornerPaths[index].c;
            tempPoints[1] = cornerPaths[index].d;
            edgeMatrices[index].mapPoints(tempPoints);
            // Indices 0 and 2 measure the vertical distance to the bounds centre, and 1 and 3 the
            // horizontal one; for bounds (0, 0, 100, 50) and a point at y 0, index 0 gives 25.
            float shadowRadius = Math.abs(index != 1 && index != 3 ? bounds.centerY() - tempPoints[1] : bounds.centerX() - tempPoints[0]);
            // tempEdge is reset before this side's model component fills it: index 0 uses j, 1
            // uses k, 2 uses l and 3 uses i.
            tempEdge.e(0, 0, 270, 0);
            (index != 1 ? index != 2 ? index != 3 ? shapeAppearanceModel.j : shapeAppearanceModel.i : shapeAppearanceModel.l : shapeAppearanceModel.k)
                    .b(shadowAngle, shadowRadius, interpolation, tempEdge);
            tempCornerPath.reset();
            tempEdge.c(cornerMatrices[index], tempCornerPath);
            // The edge is tested against this side's corner and the next one; any overlap sends it
            // to edgePath instead of the main contour.
            if (clipEnabled && (isCornerVisible(tempCornerPath, index) || isCornerVisible(tempCornerPath, nextIndex))) {
                // The edge overlaps a corner: keep only the part outside the bounds in a separate path
                tempCornerPath.op(tempCornerPath, boundsPath, Path.Op.DIFFERENCE);
                tempPoints[0] = tempEdge.a;
                tempPoints[1] = tempEdge.b;
                cornerMatrices[index].mapPoints(tempPoints);
                // edgePath is a contour of its own, so it needs a moveTo at the edge's mapped (a,
                // b) start.
                edgePath.moveTo(tempPoints[0], tempPoints[1]);
                tempEdge.c(cornerMatrices[index], edgePath);
            } else {
                // Without an overlap, the edge continues the main contour directly.
                tempEdge.c(cornerMatrices[index], path);
            }
            if (compatListener != null) {
                // Record the edge's shadow operation on the listener's owner
                m_2 edgeShape = tempEdge;
                Matrix edgeMatrix = cornerMatrices[index];
                f_2$a drawableListener = (f_2$a) compatListener;
                BitSet shadowFlags = drawableListener.this$0.d;
                // Edge records use bits 4 to 7 and array c, which keeps them apart from the corner
                // records in bits 0 to 3 and array b.
                shadowFlags.set(index + 4, false);
                m_2.f_2[] edgeOps = drawableListener.this$0.c;
                edgeShape.b(edgeShape.f);
                Matrix matrixCopy = new Matrix(edgeMatrix);
                ArrayList list = new ArrayList<>(edgeShape.h);
                edgeOps[index] = new l_2(edgeShape, list, matrixCopy);
            }
        }
        path.close();
        edgePath.close();
        // Merge the separately built edge parts into the result
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Any index outside 1 to 3, including 0, falls to the default field b.
     */
    private d_2 getComponentTreatmentForIndex(int index, j_2 shapeAppearanceModel) {
        return switch (index) {
            case 1 -> shapeAppearanceModel.c;
            case 2 -> shapeAppearanceModel.d;
            case 3 -> shapeAppearanceModel.a;
            default -> shapeAppearanceModel.b;
        };
    }

    private c_2 getEdgeTreatmentForIndex(int index, j_2 shapeAppearanceModel) {
        return switch (index) {
            case 1 -> shapeAppearanceModel.g;
            case 2 -> shapeAppearanceModel.h;
            case 3 -> shapeAppearanceModel.e;
            default -> shapeAppearanceModel.f;
        };
    }

    /**
     * Index 0 gets the top-right corner through the line after the switch, as does any index
     * outside 1 to 3.
     */
    private void computeCornerPathBounds(int index, RectF bounds, PointF pointF) {
        switch (index) {
            case 1 -> {
                pointF.set(bounds.right, bounds.bottom);
                return;
            }
            case 2 -> {
                pointF.set(bounds.left, bounds.bottom);
                return;
            }
            case 3 -> {
                pointF.set(bounds.left, bounds.top);
                return;
            }
        }
        pointF.set(bounds.right, bounds.top);
    }

    /**
     * Replaces the caller's path with its intersection with the given corner's mapped path; the
     * result is true when that intersection has non-empty bounds.
     */
    public final boolean isCornerVisible(Path path, int cornerPathIndex) {
        intersectPath.reset();
        cornerPaths[cornerPathIndex].c(edgeMatrices[cornerPathIndex], intersectPath);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        intersectPath.computeBounds(bounds, true);
        path.op(intersectPath, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        return (!bounds.isEmpty()) || (bounds.width() > 1 && bounds.height() > 1);
    }
}
