/*
 * Shows a transparent popup, one third of the screen wide, listing city names in a height-capped
 * vertical list, and reports the tapped row's position to the caller through PopCallBack. The
 * constructor builds the whole window. The inflated view, adapter and listeners are wired once,
 * and the caller only has to show it. Dismissing it, by an outside touch or otherwise, runs the
 * dismiss listener, which resets the host window's alpha to 1.0.
 */
package com.teltator.charge;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltator.charge.anomal.adapter.CityRecycleAdapter;
import com.teltator.charge.anomal.view.MaxHeightRecyclerView;
import com.teltator.charge.util.WindowUtil;

import java.util.List;

public class TipsPopWindow extends PopupWindow implements View.OnClickListener {


    private Context mContext;
    private PopCallBack popCallBack;

    private MaxHeightRecyclerView recycle_view;
    private CityRecycleAdapter cityRecycleAdapter;
    /**
     * The context must be an Activity, because the dismiss listener casts it and would throw
     * ClassCastException otherwise.
     */
    public TipsPopWindow(final Context mContext, final List<String> cities,final PopCallBack popCallBack) {

        this.mContext = mContext;
        this.popCallBack = popCallBack;
        // System display metrics give the full screen width, so a 1080-pixel-wide screen yields a
        // 360-pixel popup.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(width/3);
        // With a non-null background, together with outside-touchable and focusable, an outside
        // tap or back press dismisses the popup.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View customView = LayoutInflater.from(mContext).inflate(R.layout.ahome_province_pop, null,
                false);

        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setContentView(customView);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

                // restore the window background dimmed while the popup was shown
                WindowUtil.bgAlpha((Activity) mContext, 1.0f);
            }
        });

        recycle_view = customView.findViewById(R.id.recycle_view);

        cityRecycleAdapter = new CityRecycleAdapter(mContext, cities);

        // The list grows with its items until it reaches the 600 passed here, and then it scrolls.
        recycle_view.setMaxHeight(600);
        recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        recycle_view.setAdapter(cityRecycleAdapter);
        // Clicks are forwarded by position only. This class never calls dismiss, so closing after
        // a choice is left to the callback.
        cityRecycleAdapter.setOnItemClickListener(new CityRecycleAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                popCallBack.itemClick(position);
            }
        });

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Receives the adapter position of the tapped city row.
     */
    public interface PopCallBack{
        void itemClick(int position);
    }

}
