/*
 * Contract for the tips screen: a plain view, and a presenter that adds only getData.
 */
package com.teltator.charge.anomal.fragment.tips;

import com.teltator.charge.mvp.BasePresenter;
import com.teltator.charge.mvp.BaseView;

public class TipsContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void getData();

    }
}
