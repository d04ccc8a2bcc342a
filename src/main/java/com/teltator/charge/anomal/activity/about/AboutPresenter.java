/*
 * Implements the about presenter on BasePresenterImpl; getData, called from
 * AboutActivity.onCreate, has an empty body.
 */
package com.teltator.charge.anomal.activity.about;

import com.teltator.charge.mvp.BasePresenterImpl;

public class AboutPresenter extends BasePresenterImpl<AboutContract.View> implements AboutContract.Presenter {

    public AboutPresenter(){

    }
    @Override
    public void getData() {
    }
}
