/*
 * Draws a circular fan remote dial and turns taps on it into commands. onSizeChanged derives the
 * center, radii, rectangles and text sizes that onDraw and segmentAt both read, so the geometry is
 * valid only after the first layout. onTouchEvent maps each touch point through segmentAt into
 * pressedSegment, which onDraw uses to highlight the touched wedge or the center circle. On a
 * release over the same area, it sends a BOOST or SPEED command through the listener's activity.
 */
package com.torrivex.activaremote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import unnamed.CommandFormatter;
import unnamed.CoreUtils;
import unnamed.MainSpeedDialListener;
import unnamed.SpeedDialListener;

/**
 * Six-segment fan speed dial with a center BOOST button.
 *
 * The outer ring is split into six 60-degree wedges numbered 1 to 6 clockwise,
 * with segment 1 at the top. The center circle is BOOST (segment 0).
 */
public final class FanSpeedDialView extends View {

    /**
     * These geometry fields stay zero until onSizeChanged runs, and onDraw skips drawing while
     * radius is not positive.
     */
    public float centerX;
    public float centerY;
    public float radius;
    public float innerRadius;

    public final Paint buttonPaint;
    public final Paint pressedPaint;
    public final Paint borderPaint;
    public final Paint labelPaint;
    public final Paint boostPaint;

    public final RectF outerRect = new RectF();
    public final RectF innerRect = new RectF();
    public SpeedDialListener listener;

    /**
     * -1 means nothing is pressed, 0 the center BOOST circle, and 1 to 6 a wedge; touch handling
     * writes it and onDraw reads it.
     */
    public int pressedSegment = -1;

    public FanSpeedDialView(Context context) {
        this(context, null, 0);
    }

    public FanSpeedDialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FanSpeedDialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CoreUtils.checkNotNullParameter(context, "context");
        int bgColor = ContextCompat.getColor(context, R.color.btn_light_bg);
        int pressedColor = ContextCompat.getColor(context, R.color.btn_light_pressed);
        int borderColor = ContextCompat.getColor(context, R.color.dial_border);
        int textColor = ContextCompat.getColor(context, R.color.btn_light_text);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        this.buttonPaint = paint;

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(pressedColor);
        paint2.setStyle(Paint.Style.FILL);
        this.pressedPaint = paint2;

        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setColor(borderColor);
        paint3.setStyle(Paint.Style.STROKE);
        // This width is replaced by a size-relative one in onSizeChanged.
        paint3.setStrokeWidth(3.0f);
        this.borderPaint = paint3;

        Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4.setColor(textColor);
        paint4.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint4.setTextAlign(Paint.Align.CENTER);
        this.labelPaint = paint4;

        Paint paint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint5.setColor(textColor);
        paint5.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint5.setTextAlign(Paint.Align.CENTER);
        this.boostPaint = paint5;
    }

    public final void setOnSpeedDialListener(SpeedDialListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Keeps the view square at the smaller side; if one side is zero, as it can be for an
        // unspecified spec, the other side is used, so a 600 by 0 request measures 600 by 600.
        int minSize = (width <= 0 || height <= 0) ? Math.max(width, height) : Math.min(width, height);
        setMeasuredDimension(minSize, minSize);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w, h);
        this.centerX = w / 2.0f;
        this.centerY = h / 2.0f;
        // The 12 pixel margin keeps the outer border stroke inside the view; a 400 pixel view
        // gives radius 188 and inner radius 75.2.
        this.radius = (size / 2.0f) - 12.0f;
        this.innerRadius = this.radius * 0.4f;
        this.outerRect.set(
                this.centerX - this.radius,
                this.centerY - this.radius,
                this.centerX + this.radius,
                this.centerY + this.radius);
        this.innerRect.set(
                this.centerX - this.innerRadius,
                this.centerY - this.innerRadius,
                this.centerX + this.innerRadius,
                this.centerY + this.innerRadius);
        // Stroke and text sizes scale with the radius, so with radius 188 the stroke is 2.256, the
        // labels 35.72 and the BOOST text 30.08 pixels.
        this.borderPaint.setStrokeWidth(this.radius * 0.012f);
        this.labelPaint.setTextSize(this.radius * 0.19f);
        this.boostPaint.setTextSize(this.radius * 0.16f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        CoreUtils.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Radius is not positive before layout or when the view is 24 pixels or smaller, so
        // nothing is drawn then.
        if (this.radius <= 0.0f) {
            return;
        }

        // Draw background circle
        Paint bg = this.buttonPaint;
        canvas.drawCircle(this.centerX, this.centerY, this.radius, bg);

        // Draw pressed segment highlight
        int pressed = this.pressedSegment;
        Paint pp = this.pressedPaint;
        int segmentToSweep;
        if (pressed >= 1 && pressed < 7) {
            // Canvas angles run clockwise from the 3 o'clock direction because y grows downward,
            // so each wedge starts at its lower bound in segmentAt; segment 6 starts at 180 and
            // ends at 240, which is -120.
            switch (pressed) {
                case 1:
                    segmentToSweep = -120;
                    break;
                case 2:
                    segmentToSweep = -60;
                    break;
                case 4:
                    segmentToSweep = 60;
                    break;
                case 5:
                    segmentToSweep = 120;
                    break;
                case 6:
                    segmentToSweep = 180;
                    break;
                default:
                    segmentToSweep = 0;
                    break;
            }
            Path path = new Path();
            // The path traces the outer arc, then a straight edge in to the inner circle, then the
            // inner arc back by -60 degrees, then closes, giving a ring-shaped wedge that leaves
            // the center circle untouched.
            path.arcTo(this.outerRect, segmentToSweep, 60, true);
            double endAngleRad = Math.toRadians((segmentToSweep + 60));
            path.lineTo((float) (this.innerRadius * Math.cos(endAngleRad) + this.centerX),
                        (float) (this.innerRadius * Math.sin(endAngleRad) + this.centerY));
            path.arcTo(this.innerRect,
                       segmentToSweep + 60,
                       -60, false);
            path.close();
            canvas.drawPath(path, pp);
        }

        // Draw border lines for 6 segments
        Paint border = this.borderPaint;
        for (int i = 0; i < 6; i++) {
            // Lines sit at -120, -60, 0, 60, 120 and 180 degrees, the six wedge boundaries, and
            // run from the inner circle out to the rim.
            float startAngle = (i * 60.0f) - 120.0f;
            double startAngleRad = Math.toRadians(startAngle);
            float startX = (float) (this.innerRadius * Math.cos(startAngleRad) + this.centerX);
            float startY = (float) (this.innerRadius * Math.sin(startAngleRad) + this.centerY);
            float endX = (float) (this.radius * Math.cos(startAngleRad) + this.centerX);
            float endY = (float) (this.radius * Math.sin(startAngleRad) + this.centerY);
            canvas.drawLine(startX, startY, endX, endY, border);
        }

        // Draw outer circle border
        canvas.drawCircle(this.centerX, this.centerY, this.radius, border);

        // Draw center BOOST button
        if (this.pressedSegment == 0) {
            // The center fill is drawn after the background circle and covers it, showing the
            // pressed color only while pressedSegment is 0.
            canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, pp);
        } else {
            canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, bg);
        }
        canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, border);

        // Draw speed labels
        float labelRadius = (this.innerRadius + this.radius) / 2.0f;
        // Labels sit halfway between the inner and outer radii, so with radius 188 and inner
        // radius 75.2 they are 131.6 pixels from the center; the Rect is reused for every text
        // measurement.
        Rect bounds = new Rect();
        for (int i2 = 1; i2 < 7; i2++) {
            float angle;
            switch (i2) {
                // Each label angle is the middle of its wedge, for example -90 for segment 1,
                // which lies between -120 and -60.
                case 1: angle = -90; break;
                case 2: angle = -30; break;
                case 3: angle = 30; break;
                case 4: angle = 90; break;
                case 5: angle = 150; break;
                case 6: angle = -150; break;
                default: angle = 0; break;
            }
            double angleRad = Math.toRadians(angle);
            float textX = (float) (labelRadius * Math.cos(angleRad) + this.centerX);
            float textY = (float) (labelRadius * Math.sin(angleRad) + this.centerY);
            String label = String.valueOf(i2);
            Paint lp = this.labelPaint;
            lp.getTextBounds(label, 0, label.length(), bounds);
            // drawText places the baseline at y, so adding half the measured text height centers
            // the digit on its point.
            canvas.drawText(label, textX, textY + (bounds.height() / 2.0f), lp);
        }

        // Draw BOOST text
        String boost = "BOOST";
        Paint bp = this.boostPaint;
        bp.getTextBounds(boost, 0, boost.length(), bounds);
        // The same baseline offset centers BOOST vertically on the dial center.
        float boostY = this.centerY + (bounds.height() / 2.0f);
        canvas.drawText(boost, this.centerX, boostY, bp);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        CoreUtils.checkNotNullParameter(event, "event");
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A press outside the outer circle is not claimed and goes to the View default
                // handling; a press inside is consumed so that later move and up events arrive
                // here.
                int seg = segmentAt(event.getX(), event.getY());
                if (seg == -1) {
                    break;
                }
                this.pressedSegment = seg;
                invalidate();
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                int seg2 = segmentAt(event.getX(), event.getY());
                // Tracks the area under the finger, including -1 when it leaves the dial, which
                // clears the highlight; the event then goes on to the View default handling.
                if (seg2 != this.pressedSegment) {
                    this.pressedSegment = seg2;
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                int seg3 = segmentAt(event.getX(), event.getY());
                // A command fires only if the release point is in a dial area and matches
                // pressedSegment; because move events keep that value in step with the finger,
                // releasing outside the dial sends nothing.
                if (seg3 != -1 && seg3 == this.pressedSegment) {
                    if (seg3 == 0) {
                        MainSpeedDialListener l = (MainSpeedDialListener) this.listener;
                        // Without a listener, a tap only redraws the view.
                        if (l != null) {
                            l.activity.sendCommand("BOOST");
                        }
                    } else {
                        MainSpeedDialListener l2 = (MainSpeedDialListener) this.listener;
                        if (l2 != null) {
                            String command = CommandFormatter.format("SPEED", seg3);
                            l2.activity.sendCommand(command);
                        }
                    }
                }
                // Every release or cancel clears the highlight, whether or not a command was sent.
                this.pressedSegment = -1;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                this.pressedSegment = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Maps a point to -1 outside the dial, 0 inside the inner circle, or a wedge number chosen
     * from its angle.
     */
    public final int segmentAt(float x, float y) {
        float dx = x - this.centerX;
        float dy = y - this.centerY;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);

        if (distance > this.radius) return -1;
        if (distance <= this.innerRadius) return 0;

        // atan2 with downward y gives degrees clockwise from 3 o'clock, from -180 to 180; a point
        // 50 pixels straight above the center gives -90, which is segment 1, and a point straight
        // left gives 180, which is segment 5.
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        // On an exact boundary such as -60, the earlier check wins, so that point belongs to
        // segment 1.
        if (angle >= -120 && angle <= -60) return 1;   // top
        if (angle >= -60 && angle <= 0) return 2;     // top-right
        if (angle >= 0 && angle <= 60) return 3;     // bottom-right
        if (angle >= 60 && angle <= 120) return 4;     // bottom
        if (angle >= 120 && angle <= 180) return 5;     // bottom-left
        // Angles below -120 cover the top-left wedge, from -180 to -120.
        if (angle < -120 || angle > 180) return 6;     // top-left

        return -1;
    }
}
