/*
 * Declares the about view and presenter interfaces; the presenter adds only getData.
 */
package com.teltator.charge.anomal.activity.about;

import com.teltator.charge.mvp.BasePresenter;
import com.teltator.charge.mvp.BaseView;

public class AboutContract
{
    interface View extends BaseView
    {
    }

    interface Presenter extends BasePresenter<View>
    {
        void getData();
    }
}
