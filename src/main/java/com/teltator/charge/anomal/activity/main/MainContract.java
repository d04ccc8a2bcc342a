/*
 * Declares the main screen's view and presenter interfaces; the presenter adds only getData.
 */
package com.teltator.charge.anomal.activity.main;

import com.teltator.charge.mvp.BasePresenter;
import com.teltator.charge.mvp.BaseView;

public class MainContract
{
    interface View extends BaseView
    {
    }

    interface Presenter extends BasePresenter<View>
    {
        void getData();
    }
}
