/*
 * Pairs the presenter and view interfaces: the presenter is asked for data, optionally by region
 * text, and the view gets the raw response string back through getDataSuccess.
 */
package com.teltator.charge.anomal.fragment.home;

import com.teltator.charge.mvp.BasePresenter;
import com.teltator.charge.mvp.BaseView;

public class HomeContract {

    interface Presenter extends BasePresenter<View> {
       void getData(String region);
       void getData();
    }

    interface View extends BaseView {
        void getDataSuccess(String data);
    }
}
