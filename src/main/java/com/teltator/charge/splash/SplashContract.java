/*
 * Contract for the splash screen: a plain view, and a presenter that adds only getData.
 */
package com.teltator.charge.splash;

import com.teltator.charge.mvp.BasePresenter;
import com.teltator.charge.mvp.BaseView;

public class SplashContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void getData();

    }
}
