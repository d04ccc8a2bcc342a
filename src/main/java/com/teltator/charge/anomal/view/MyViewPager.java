/*
 * Adds nothing to ViewPager; the two-argument constructor lets layouts inflate it.
 */
package com.teltator.charge.anomal.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager that holds MainActivity's tabs.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
