/*
 * Implements the main presenter on BasePresenterImpl; getData, called from MainActivity.onCreate,
 * has an empty body.
 */
package com.teltator.charge.anomal.activity.main;

import com.teltator.charge.mvp.BasePresenterImpl;

public class MainPresenter extends BasePresenterImpl<MainContract.View>
        implements MainContract.Presenter {

    public MainPresenter(){

    }
    @Override
    public void getData() {
    }
}
