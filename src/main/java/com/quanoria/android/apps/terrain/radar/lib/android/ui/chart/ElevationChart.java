/*
 * Draws an elevation profile as a filled line chart from chartData, with five elevation grid rows,
 * five distance columns, two axes and a vertical cursor at the last touched x position.
 * onTouchEvent stores touchX and invalidates. Each touch therefore makes draw recompute the whole
 * layout from the current chartData, getWidth and getHeight. At the cursor, draw writes the
 * elevation value there. When a delegate is set, draw uses the same sample index to move the
 * marker on the map of that delegate, which draw casts to ElevationFragment.
 */
package com.quanoria.android.apps.terrain.radar.lib.android.ui.chart;

import I7.e_2;

import K4.a_2;

import Q4.d_2;
import Q4.h_2;

import V4.c_2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.quanoria.android.apps.terrain.radar.lib.android.ui.elevation.ElevationFragment;
import com.google.android.gms.maps.model.LatLng;

import data.ChartData;

import elevation.ElevationDelegate;

import location.MapUtils;

import map.MapController;

import model.DistanceUnit;
import model.ElevationPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import p7.i_2;

import q7.j_2;
import q7.k_2;
import q7.q_2;

import ui.ViewUtils;

import util.Utils;

public final class ElevationChart extends View {
    /**
     * Last touch x in view pixels, written by onTouchEvent and clamped into the plot only inside
     * draw; it starts at 0, so the cursor first sits on the left axis.
     */
    public float touchX;
    public ElevationDelegate delegate;

    public final Paint axisPaint;
    public final Paint gridPaint;
    public final TextPaint textPaint;
    public final Paint fillPaint;
    public final Paint linePaint;

    /**
     * Reused on every draw call; draw resets it after painting so segments do not accumulate
     * across frames.
     */
    public final Path path;
    /**
     * Holds 0 to 4; its size sets the number of elevation grid rows and the divisor for the step
     * between their values.
     */
    public final ArrayList indices;
    public final int tickCount;

    /**
     * Public and replaced from outside; draw reads its elevations, distance and both units on
     * every call.
     */
    public ChartData chartData;

    public final ElevationDelegate getDelegate() {
        return this.delegate;
    }

    public final void setDelegate(ElevationDelegate delegate) {
        this.delegate = delegate;
    }

    public ElevationChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Paint axisPaint = new Paint();
        boolean darkMode = Utils.isDarkMode(getContext());
        // Colors are picked once here from the dark mode check; draw never re-reads it.
        axisPaint.setColor(darkMode ? Color.parseColor("#848484") : -16777216);
        Paint.Style stroke = Paint.Style.STROKE;
        axisPaint.setStyle(stroke);
        axisPaint.setStrokeWidth(ViewUtils.dpToPx(getContext(), 1.0F));
        this.axisPaint = axisPaint;

        Paint gridPaint = new Paint();
        gridPaint.setColor(Utils.isDarkMode(getContext()) ? Color.parseColor("#848484") : -16777216);
        gridPaint.setStyle(stroke);
        gridPaint.setStrokeWidth(ViewUtils.dpToPx(getContext(), 0.5F));
        float dashLength = ViewUtils.dpToPx(getContext(), 4.0F);
        float[] intervals = {dashLength, ViewUtils.dpToPx(getContext(), 2.0F)};
        gridPaint.setPathEffect(new DashPathEffect(intervals, 0.0F));
        this.gridPaint = gridPaint;

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Utils.isDarkMode(getContext()) ? Color.parseColor("#848484") : -16777216);
        textPaint.setTextSize(TypedValue.applyDimension(2, 12.0F, getContext().getResources().getDisplayMetrics()));
        this.textPaint = textPaint;

        Paint fillPaint = new Paint();
        fillPaint.setColor(a.a_2.T(this, 2130968895));
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;

        Paint linePaint = new Paint();
        linePaint.setColor(Utils.isDarkMode(getContext()) ? Color.parseColor("#848484") : -16777216);
        linePaint.setStyle(stroke);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(ViewUtils.dpToPx(getContext(), 1.0F));
        this.linePaint = linePaint;

        this.path = new Path();
        ArrayList indices = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            indices.add(i);
        }
        this.indices = indices;
        this.tickCount = 5;
        DistanceUnit meter = DistanceUnit.Meter;
        this.chartData = new ChartData(q_2.u, 250.0, meter, meter);
        this.setBackgroundColor(0);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        Object elevations = this.chartData.elevations;
        if (((Collection) elevations).isEmpty()) {
            elevations = null;
        }
        // An empty profile is drawn as a single point at zero elevation
        Object data = elevations == null ? Utils.listOf(Double.valueOf(0.0)) : elevations;
        ChartData chartData = this.chartData;
        double totalDistance = chartData.distance;
        DistanceUnit elevationUnit = chartData.elevationUnit;
        DistanceUnit distanceUnit = chartData.distanceUnit;
        Iterable iterable = (Iterable) data;
        Iterator iterator = iterable.iterator();
        i_2 range;
        if (!iterator.hasNext()) {
            range = null;
        } else {
            Comparable min = (Comparable) iterator.next();
            Comparable max = min;
            while (iterator.hasNext()) {
                Comparable next = (Comparable) iterator.next();
                if (next.compareTo(min) < 0) {
                    min = next;
                }
                if (next.compareTo(max) > 0) {
                    max = next;
                }
            }
            range = new i_2(min, max);
        }
        if (range == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // Round the elevation range outwards to multiples of 50
        int maxCeil = (int) Math.ceil(((Number) range.v).doubleValue());
        int maxSteps;
        // Adding 49 before the truncating division rounds a positive maximum up: 1234.2 has ceil
        // 1235, then 1284 / 50 = 25, giving 1250. A negative maximum such as -30.5 gives -30 / 50
        // = 0, since Java truncation already rounds it up.
        if (maxCeil >= 0) {
            maxCeil += 49;
            maxSteps = maxCeil / 50;
        } else {
            maxSteps = maxCeil / 50;
        }
        double maxElevationRound = maxSteps * 50;
        int minFloor = (int) Math.floor(((Number) range.u).doubleValue());
        int minSteps;
        // Positive minimums truncate down: 987.6 floors to 987, and 987 / 50 = 19, giving 950.
        // Negative ones subtract 49 first so truncation still moves down: -30.5 floors to -31,
        // then -80 / 50 = -1, giving -50.
        if (minFloor >= 0) {
            minSteps = minFloor / 50;
        } else {
            minFloor -= 49;
            minSteps = minFloor / 50;
        }
        double minElevationRound = minSteps * 50;

        ArrayList indices = this.indices;
        ArrayList tickElevations = new ArrayList<>(k_2.w0(indices, 10));
        // Index 0 gets the rounded maximum and the last index the minimum, so the values run top
        // to bottom: for 950 to 1250 the step is 300 / 4 = 75, giving 1250, 1175, 1100, 1025, 950.
        for (Number number : (ArrayList<Number>) indices) {
            int index = number.intValue();
            int reversed = indices.size() - index;
            tickElevations.add((int) ((maxElevationRound - minElevationRound) / (indices.size() - 1) * (reversed - 1)
                    + minElevationRound));
        }

        ArrayList elevationLabels = new ArrayList<>(k_2.w0(tickElevations, 10));
        for (Number number : (ArrayList<Number>) tickElevations) {
            elevationLabels.add(elevationUnit.format(number.intValue()));
        }

        // Distance values at each vertical grid line
        int tickCount = this.tickCount;
        ArrayList distanceSteps = new ArrayList<>(tickCount);
        int step = 0;
        // The int cast and integer division drop remainders before scaling: a distance of 1234.7
        // gives 1234 / 5 = 246, so the steps are 246, 492, 738, 984, 1230, and the last can fall
        // short of the full distance.
        while (step < tickCount) {
            step++;
            distanceSteps.add(Double.valueOf((int) totalDistance / tickCount * step));
        }

        Iterator labelIterator = elevationLabels.iterator();
        if (!labelIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        String firstLabel = (String) labelIterator.next();
        TextPaint textPaint = this.textPaint;
        int maxLabelWidth = ViewUtils.textBounds(textPaint, firstLabel).width();
        while (labelIterator.hasNext()) {
            int width = ViewUtils.textBounds(textPaint, (String) labelIterator.next()).width();
            if (maxLabelWidth < width) {
                maxLabelWidth = width;
            }
        }
        float labelWidth = maxLabelWidth;
        float padding = ViewUtils.dpToPx(getContext(), 4.0F);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float labelHeight = fontMetrics.descent - fontMetrics.ascent;
        float doublePadding = 2 * padding;
        // Top and bottom margins each fit one text line plus padding on both sides; the top holds
        // the cursor label and the bottom the distance labels.
        float margin = doublePadding + labelHeight;
        float marginLeft = labelWidth + doublePadding;
        float chartWidth = getWidth() - marginLeft - 5;
        float chartHeight = getHeight() - margin - margin;
        // With five steps xSpan is four fifths of chartWidth, so each of the four slots across it
        // is one fifth of chartWidth wide.
        float xSpan = (distanceSteps.size() - 1) * chartWidth / distanceSteps.size();
        float bottomY = getHeight() - margin;

        Paint gridPaint = this.gridPaint;
        int row = 0;
        for (Object label : elevationLabels) {
            int nextRow = row + 1;
            if (row < 0) {
                j_2.v0();
                throw null;
            }
            String text = (String) label;
            float textHeight = ViewUtils.textBounds(textPaint, text).height();
            // Row 0 lands on the top margin and row 4 on bottomY, matching the descending labels.
            // Each label starts one padding from the left edge and is shifted down by half its
            // height to centre on its line.
            float y = (float) row / (indices.size() - 1) * chartHeight + margin;
            canvas.drawLine(marginLeft, y, getWidth(), y, gridPaint);
            canvas.drawText(text, marginLeft - labelWidth - padding, textHeight / 2.0F + y, textPaint);
            row = nextRow;
        }

        int column = 0;
        for (Object value : distanceSteps) {
            int nextColumn = column + 1;
            if (column < 0) {
                j_2.v0();
                throw null;
            }
            double distance = ((Number) value).doubleValue();
            Double previous = (Double) q7.i_2.E0(column - 1, distanceSteps);
            // Each label shows the midpoint of its step and the one before, with 0 used when no
            // previous value comes back: steps 246 and 492 give labels 123 and 369.
            String label = distanceUnit.format((distance + (previous != null ? previous.doubleValue() : 0.0)) / 2.0);
            float textWidth = ViewUtils.textBounds(textPaint, label).width();
            float left = (float) column / (distanceSteps.size() - 1) * xSpan + marginLeft;
            int size = distanceSteps.size();
            float baseline = getHeight() - margin + labelHeight;
            // Line and label sit mid-slot, at (column + 0.5) fifths of chartWidth right of
            // marginLeft.
            float center = (left + ((float) nextColumn / (size - 1) * xSpan + marginLeft)) / 2.0F;
            canvas.drawText(label, center - textWidth / 2.0F, baseline, textPaint);
            canvas.drawLine(center, bottomY, center, margin, gridPaint);
            column = nextColumn;
        }

        Path path = this.path;
        path.moveTo(marginLeft, margin);
        float lastY = 0.0F;
        int point = 0;
        for (Object value : iterable) {
            int nextPoint = point + 1;
            if (point < 0) {
                j_2.v0();
                throw null;
            }
            double elevation = ((Number) value).doubleValue();
            // The zero guard covers a flat rounded range, such as the single 0 of an empty
            // profile, where both bounds round to 0.
            float fraction = maxElevationRound == minElevationRound
                    ? 0.0F
                    : (float) ((elevation - minElevationRound) / (maxElevationRound - minElevationRound));
            // Dividing by size rather than size - 1 keeps the last sample left of the plot's right
            // side; the segment after the loop carries its height to the view edge.
            float x = (float) point / ((List) data).size() * chartWidth + marginLeft;
            lastY = chartHeight - fraction * chartHeight + margin;
            path.lineTo(x, lastY);
            point = nextPoint;
        }
        // Closing along the bottom turns the line into an area that is filled first and then
        // stroked with the same path.
        path.lineTo(getWidth(), lastY);
        path.lineTo(getWidth(), bottomY);
        path.lineTo(marginLeft, bottomY);
        path.close();
        canvas.drawPath(path, this.fillPaint);
        canvas.drawPath(path, this.linePaint);
        path.reset();

        float right = getWidth();
        Paint axisPaint = this.axisPaint;
        canvas.drawLine(marginLeft, bottomY, right, bottomY, axisPaint);
        canvas.drawLine(marginLeft, margin, marginLeft, bottomY, axisPaint);

        float touchX = this.touchX;
        // touchX is clamped to the range marginLeft through getWidth() - 1; a view narrower than
        // marginLeft + 1 pixels throws instead.
        float touchXClamped = getWidth() - 1.0F;
        if (marginLeft > touchXClamped) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + touchXClamped
                    + " is less than minimum " + marginLeft + ".");
        }
        if (touchX < marginLeft) {
            touchXClamped = marginLeft;
        } else if (!(touchX > touchXClamped)) {
            touchXClamped = touchX;
        }
        canvas.drawLine(touchXClamped, margin, touchXClamped, bottomY, axisPaint);

        double touchFraction = (touchXClamped - marginLeft) / (getWidth() - 1.0F - marginLeft);
        // The cursor maps linearly onto sample indices, truncated: with 101 samples a fraction of
        // 0.505 gives index 50.
        int touchIndex = (int) (((double) ((List) data).size() - 1) * touchFraction);
        String touchLabel = elevationUnit.format(((Number) ((List) data).get(touchIndex)).doubleValue());
        float touchLabelWidth = ViewUtils.textBounds(textPaint, touchLabel).width();
        // The label goes right of the cursor unless it would cross the right edge, in which case
        // it is drawn to the left; both sit just above the top grid line.
        if (touchLabelWidth + touchXClamped + padding > (float) getWidth() - 1) {
            canvas.drawText(touchLabel, touchXClamped - padding - touchLabelWidth, margin - padding, textPaint);
        } else {
            canvas.drawText(touchLabel, touchXClamped + padding, margin - padding, textPaint);
        }

        ElevationDelegate delegate = this.delegate;
        if (delegate != null) {
            // touchIndex is clamped again into the bounds u to v of the range built from data, and
            // a range reporting empty throws.
            e_2 indexRange = j_2.q0((Collection) data);
            if (indexRange.isEmpty()) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: " + indexRange + ".");
            }
            int first = indexRange.u;
            if (touchIndex < first) {
                touchIndex = first;
            } else {
                int last = indexRange.v;
                if (touchIndex > last) {
                    touchIndex = last;
                }
            }
            ElevationFragment fragment = (ElevationFragment) delegate;
            // The index taken from the charted elevations is reused on the view model's point
            // list, so the two lists need the same order and length for the marker to match the
            // cursor. A null result moves nothing.
            ElevationPoint elevationPoint = (ElevationPoint) q7.i_2.E0(touchIndex,
                    (List) fragment.getViewModel().getElevationPoints().getValue());
            if (elevationPoint != null) {
                MapController mapController = fragment.mapController;
                if (mapController.map != null) {
                    c_2 marker = mapController.marker;
                    if (marker != null) {
                        LatLng latLng = MapUtils.toLatLng(elevationPoint);
                        // Moves the map marker to the touched point
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            a_2 proxy = (h_2) marker.a;
                            Parcel parcel = proxy.P0();
                            d_2.b(parcel, latLng);
                            proxy.T0(parcel, 3);
                        } catch (RemoteException e) {
                            throw new A4.e_2(e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        this.touchX = event.getX();
        this.invalidate();
        return true;
    }
}
