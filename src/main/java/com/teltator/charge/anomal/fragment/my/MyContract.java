/*
 * Pairs a view with no extra methods and a presenter that adds only getData.
 */
package com.teltator.charge.anomal.fragment.my;

import com.teltator.charge.mvp.BasePresenter;
import com.teltator.charge.mvp.BaseView;

public class MyContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void getData();

    }
}
