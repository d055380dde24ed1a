/*
 * Draws a rotating compass dial on a canvas. The radius is min(width, height) / 3.5 around the
 * view's center. Every mark is placed by getTickLine or getTickPoint, which turn a bearing into
 * screen coordinates offset by currentOrientation. draw paints these in order: the destination
 * arc, minor ticks every 2 degrees, N/E/S/W letters, labelled major ticks every 30 degrees, four
 * inner spokes, a shape in arcPaint, the heading needle and the destination marker. The two
 * setters store a new heading or destination and invalidate, so draw runs again.
 */
package com.quanoria.android.apps.gps.compass.lib.android.ui.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.DrawingLambda;

import common.Extensions;

import compass.Dial;

import drawing.CanvasUtils;

import graphics.ShapeLambda;

import java.util.Iterator;

import kotlinbase.Pair;

import ranges.IntProgression;
import ranges.IntProgressionIterator;
import ranges.IntRange;

public final class CompassView extends View {

    public static final int DEFAULT_ORIENTATION = 0;
    public final Paint needlePaint;
    /**
     * Heading in degrees; it rotates every mark drawn.
     */
    public int currentOrientation;
    /**
     * Destination bearing in degrees, or null when there is none; null suppresses the arc, the
     * destination label and the marker.
     */
    public Integer destinationOrientation;
    public final Paint majorTickPaint;
    public final Paint minorTickPaint;
    public final TextPaint cardinalTextPaint;
    public final TextPaint degreeTextPaint;
    public final Paint arcPaint;
    public final Paint destinationPaint;

    public CompassView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Colors are taken from the theme once, here, so a later theme change is not reflected in
        // these paints. Stroke widths run from 10 for the needle down to 4 for minor ticks.
        Paint paint = new Paint();
        paint.setColor(getMainColor());
        paint.setStrokeWidth(10.0f);
        this.needlePaint = paint;
        Paint paint2 = new Paint();
        paint2.setColor(getMainColor());
        paint2.setStrokeWidth(8.0f);
        this.majorTickPaint = paint2;
        Paint paint3 = new Paint();
        paint3.setColor(getMainColor());
        paint3.setStrokeWidth(4.0f);
        this.minorTickPaint = paint3;
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(getMainColor());
        textPaint.setTextSize(60.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.cardinalTextPaint = textPaint;
        TextPaint textPaint2 = new TextPaint();
        textPaint2.setColor(getMainColor());
        textPaint2.setTextSize(40.0f);
        textPaint2.setTextAlign(Paint.Align.CENTER);
        this.degreeTextPaint = textPaint2;
        Paint paint4 = new Paint();
        paint4.setColor(Color.RED);
        this.arcPaint = paint4;
        Paint paint5 = new Paint();
        paint5.setColor(Color.RED);
        paint5.setStrokeWidth(6.0f);
        this.destinationPaint = paint5;
    }

    /**
     * White in a dark theme, black otherwise.
     */
    private int getMainColor() {
        Context context = getContext();
        return Extensions.isDarkTheme(context) ? Color.WHITE : Color.BLACK;
    }

    /**
     * Returns x1, y1, x2, y2 for canvas.drawLines. The first point lies on the radius and the
     * second at radius * innerFactor in the same direction. The bearing becomes (180 - angle +
     * currentOrientation) % 360 degrees; x uses sin and y uses cos because screen y grows
     * downward. With heading 0, angle 0 gives 180 degrees (sin 0, cos -1), a point straight above
     * the center, and angle 90 lands to the right. A negative remainder, such as -90 for angle
     * 270, still yields correct sine and cosine.
     */
    public final float[] getTickLine(Dial dial, int angle, float innerFactor) {
        float transformedAngle = (float) Math.toRadians(Integer.valueOf((180 - angle + this.currentOrientation) % 360).doubleValue());
        float sin = ((float) Math.sin(transformedAngle)) * dial.radius;
        float cos = ((float) Math.cos(transformedAngle)) * dial.radius;
        return new float[]{
            sin + dial.centerX, cos + dial.centerY, ((float) Math.sin(transformedAngle)) * dial.radius * innerFactor + dial.centerX, ((float) Math.cos(transformedAngle)) * dial.radius * innerFactor + dial.centerY
        };
    }

    /**
     * Uses the same transform as getTickLine but returns a single point at radius * factor; a
     * factor above 1 places it outside the tick ring.
     */
    public final Pair<Float, Float> getTickPoint(Dial dial, int angle, float factor) {
        float transformedAngle = (float) Math.toRadians(Integer.valueOf((180 - angle + this.currentOrientation) % 360).doubleValue());
        return new Pair<>(Float.valueOf((((float) Math.sin(transformedAngle)) * dial.radius * factor) + dial.centerX), Float.valueOf((((float) Math.cos(transformedAngle)) * dial.radius * factor) + dial.centerY));
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        Integer num = this.destinationOrientation;
        // Example: a 700 x 1000 view gives radius 200 centered at (350, 500), so labels at 1.6
        // times the radius sit 320 px from the center, inside the 350 px half width.
        Dial dial = new Dial((float) Math.min(getWidth(), getHeight()) / 3.5f, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
        if (num != null) {
            // arc between the current heading and the destination, taking the shorter way round
            int min = Math.min(num.intValue(), this.currentOrientation);
            int max = Math.max(num.intValue(), this.currentOrientation);
            DrawingLambda lineDrawer = new DrawingLambda(canvas, this, dial, 2);
            // Example: heading 350 and destination 10 give min 10 and max 350. The gap of 340
            // exceeds 180, so the degrees from 350 to 360 and from 0 to 10 go to lineDrawer,
            // drawing 20 degrees across north instead of 340.
            if (max - min > 180) {

                Iterator<Integer> it = new IntRange(max, 360, 1).iterator();
                while(((IntProgressionIterator)it).hasNext) {
                    Integer num2 = it.next();lineDrawer.invoke(num2);
                }

                it = new IntRange(0, min, 1).iterator();
                while(((IntProgressionIterator)it).hasNext) {
                    Integer num2 = it.next();lineDrawer.invoke(num2);
                }
            } else {

                Iterator<Integer> it = new IntRange(min, max, 1).iterator();
                while(((IntProgressionIterator)it).hasNext) {
                    Integer num2 = it.next();lineDrawer.invoke(num2);
                }
            }
        }
        // 0 until 360 by 2 yields 0, 2, ..., 358: 180 minor ticks, each drawn from the radius out
        // to 1.2 times the radius.
        IntProgression labelPositionIterator = Extensions.step(Extensions.until(0, 360), 2);
        Paint paint = this.minorTickPaint;
        int first = labelPositionIterator.first;
        int last = labelPositionIterator.last;
        int step = labelPositionIterator.step;
        // The loop runs only when the progression is non-empty, and it stops on reaching last
        // exactly.
        if ((step > 0 && first <= last) || (step < 0 && last <= first)) {
            while (true) {
                canvas.drawLines(getTickLine(dial, first, 1.2f), paint);
                if (first == last) {
                    break;
                }
                first += step;
            }
        }
        // The letters sit inside the ring at 0.7 of the radius.
        CanvasUtils.drawText(canvas, "N", getTickPoint(dial, 0, 0.7f), this.cardinalTextPaint);
        CanvasUtils.drawText(canvas, "E", getTickPoint(dial, 90, 0.7f), this.cardinalTextPaint);
        CanvasUtils.drawText(canvas, "S", getTickPoint(dial, 180, 0.7f), this.cardinalTextPaint);
        CanvasUtils.drawText(canvas, "W", getTickPoint(dial, 270, 0.7f), this.cardinalTextPaint);
        // Draws 12 major ticks at 0, 30, ..., 330, with their numbers at 1.5 times the radius.
        IntProgression degreeIterator = Extensions.step(Extensions.until(0, 360), 30);
        Paint paint2 = this.majorTickPaint;
        int first2 = degreeIterator.first;
        int last2 = degreeIterator.last;
        int step2 = degreeIterator.step;
        boolean skip = false;
        if ((step2 <= 0 || first2 > last2) && (step2 >= 0 || last2 > first2)) {

        } else {
            while (true) {
                int cur = first2;
                // A destination within 10 degrees of the tick, counting across 0, replaces that
                // tick's number. Destination 95 against tick 90 differs by 5, so "95" is drawn at
                // 1.6 times the radius in the larger cardinal paint instead of "90". Destination
                // 355 against tick 0 differs by 355, which is at least 350, so it matches too.
                boolean quantized = num != null && (Math.abs(num.intValue() - first2) <= 10 || Math.abs(num.intValue() - first2) >= 350);
                if (quantized) {
                    CanvasUtils.drawText(canvas, num.toString(), getTickPoint(dial, num, 1.6f), this.cardinalTextPaint);
                    // Records that the destination label is already drawn.
                    skip = true;
                } else {
                    CanvasUtils.drawText(canvas, String.valueOf(first2), getTickPoint(dial, first2, 1.5f), this.degreeTextPaint);
                }

                canvas.drawLines(getTickLine(dial, cur, 1.2f), paint2);
                if (cur == last2) {
                    break;
                }
                first2 = cur + step2;
            }
        }
        // Example: destination 75 is 15 degrees from both 60 and 90, matches no tick, and so gets
        // its own label here.
        if (num == null || skip) {
        }
        else {
            CanvasUtils.drawText(canvas, num.toString(), getTickPoint(dial, num, 1.6f), this.cardinalTextPaint);
        }
        // Draws four spokes, every 90 degrees, from 0.55 of the radius to the center in the minor
        // tick paint.
        IntProgression secondaryIterator = Extensions.step(Extensions.until(0, 360), 90);
        int first3 = secondaryIterator.first;
        int last3 = secondaryIterator.last;
        int step3 = secondaryIterator.step;
        if ((step3 <= 0 || first3 > last3) && (step3 >= 0 || last3 > first3)) {
        } else {
            while (true) {
                Pair tickPoint = getTickPoint(dial, (180 - first3 + this.currentOrientation) % 360, 0.55f);
                canvas.drawLine(((Number) tickPoint.first).floatValue(), ((Number) tickPoint.second).floatValue(), dial.centerX, dial.centerY, paint);
                if (first3 == last3) {
                    break;
                }
                first3 += step3;
            }
        }
        // ShapeLambda receives this view, 6 and the dial, and CanvasUtils.drawShape draws the
        // result with arcPaint.
        CanvasUtils.drawShape(canvas, this.arcPaint, new ShapeLambda(this, 6, dial));
        // With currentOrientation as the bearing, the transform is 180 degrees for any heading.
        // The needle therefore always stands straight up from the top of the ring, from the radius
        // to 1.6 times it, while the dial turns beneath it.
        Pair pointMain = getTickPoint(dial, this.currentOrientation, 1.0f);
        Pair pointClosed = getTickPoint(dial, this.currentOrientation, 1.6f);
        canvas.drawLine(((Number) pointMain.first).floatValue(), ((Number) pointMain.second).floatValue(), ((Number) pointClosed.first).floatValue(), ((Number) pointClosed.second).floatValue(), this.needlePaint);
        // The destination marker runs from the radius to 1.4 times it in the major tick paint,
        // shorter than the needle.
        if(num != null) {
            Pair pointMain2 = getTickPoint(dial, num, 1.0f);
            Pair pointClosed2 = getTickPoint(dial, num, 1.4f);
            canvas.drawLine(((Number) pointMain2.first).floatValue(), ((Number) pointMain2.second).floatValue(), ((Number) pointClosed2.first).floatValue(), ((Number) pointClosed2.second).floatValue(), this.majorTickPaint);
        }
    }

    /**
     * Only stores and invalidates; the value is not wrapped into 0..359 here.
     */
    public final void setCurrentOrientation(int i) {
        this.currentOrientation = i;
        invalidate();
    }

    /**
     * Passing null removes the destination from the next draw.
     */
    public final void setDestinationOrientation(Integer num) {
        this.destinationOrientation = num;
        invalidate();
    }
}
