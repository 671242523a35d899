/*
 * Shows its content at a fixed 380 by 760 dp design size and scales it as a whole to fit the space
 * the container gets. onMeasure measures each visible child at exactly that size in pixels, while
 * the layout itself takes the full size offered. onLayout then centers each child and applies one
 * scale factor to both axes around the child's center, so the design keeps its proportions.
 * Clipping is turned off so a child drawn beyond its layout bounds is not cut.
 */
package com.torrivex.activaremote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class RigidRemoteLayout extends FrameLayout {
    public final float baseHeight;
    public final float baseWidth;

    public RigidRemoteLayout(Context context) {
        this(context, null, 0);
    }

    public RigidRemoteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RigidRemoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Design size in dp; onMeasure multiplies it by the screen density to get pixels.
        baseWidth = 380.0f;
        baseHeight = 760.0f;
        setClipChildren(false);
        setClipToPadding(false);
    }

    // Centers each child and scales it uniformly to fit the container.
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int containerWidth = right - left;
        int containerHeight = bottom - top;

        // An empty container would give a scale of zero, so layout is skipped until it has a real
        // size.
        if (containerWidth <= 0 || containerHeight <= 0) {
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                int childWidth = view.getMeasuredWidth();
                int childHeight = view.getMeasuredHeight();
                
                // Offsets go negative when the container is smaller than the design size; the
                // scale below shrinks the child back inside.
                int l = (containerWidth - childWidth) / 2;
                int t = (containerHeight - childHeight) / 2;
                view.layout(l, t, childWidth + l, childHeight + t);

                // At density 2 the child is 760 by 1520 px; in a 1080 by 1920 container it sits at
                // 160, 200 and scales by min(1.42, 1.26) = 1.26, so the height fills and the width
                // has side margins.
                float scale = Math.min((float) containerWidth / childWidth, (float) containerHeight / childHeight);
                view.setPivotX((float) childWidth / 2.0f);
                view.setPivotY((float) childHeight / 2.0f);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

    // Children are measured at the fixed design size; the layout itself takes the full given size.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken whatever the spec mode; an UNSPECIFIED spec can give 0 here, which
        // onLayout then treats as empty.
        int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        int containerHeight = MeasureSpec.getSize(heightMeasureSpec);
        float density = getResources().getDisplayMetrics().density;
        int designWidthPx = (int) (baseWidth * density);
        int designHeightPx = (int) (baseHeight * density);
        int measureSpecW = MeasureSpec.makeMeasureSpec(designWidthPx, MeasureSpec.EXACTLY);
        int measureSpecH = MeasureSpec.makeMeasureSpec(designHeightPx, MeasureSpec.EXACTLY);
        
        int childCount = getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View view = getChildAt(i2);
            if (view.getVisibility() != View.GONE) {
                view.measure(measureSpecW, measureSpecH);
            }
        }
        setMeasuredDimension(containerWidth, containerHeight);
    }
}
