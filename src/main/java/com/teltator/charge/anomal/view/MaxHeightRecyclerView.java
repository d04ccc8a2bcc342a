/*
 * A RecyclerView whose height can be capped. Once setMaxHeight gets a positive pixel value,
 * onMeasure replaces the parent's height spec with an AT_MOST spec of that size.
 */
package com.teltator.charge.anomal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public void setMaxHeight(int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        // Requests a new layout so the cap takes effect on the next measure pass.
        requestLayout();
    }

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mheightSpec;
        // A value of zero or less, including the default, keeps the parent's spec. With a cap of
        // 600, the list may be shorter but never taller, even if the parent offered EXACTLY 900.
        // It may also reach 600 when the parent allowed only 300.
        if (mMaxHeight > 0) {
            mheightSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        } else {
            mheightSpec = heightSpec;
        }
        super.onMeasure(widthSpec, mheightSpec);
    }
}
