package com.teltator.charge.anomal.activity.web;

import com.teltator.charge.mvp.BasePresenter;
import com.teltator.charge.mvp.BaseView;

/**
 * Contract pairing the web page view with its presenter.
 */
public class WebContract
{
    /**
     * Adds no methods; the activity needs nothing from its presenter.
     */
    interface View extends BaseView
    {
    }

    interface Presenter extends BasePresenter<View>
    {
        void getData();
    }
}
