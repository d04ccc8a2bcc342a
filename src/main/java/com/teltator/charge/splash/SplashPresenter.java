/*
 * Presenter for the splash screen; the activity calls getData, which does nothing.
 */
package com.teltator.charge.splash;

import com.teltator.charge.mvp.BasePresenterImpl;

public class SplashPresenter extends BasePresenterImpl<SplashContract.View> implements SplashContract.Presenter {

    @Override
    public void getData() {
    }
}
