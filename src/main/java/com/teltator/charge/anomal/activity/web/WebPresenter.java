package com.teltator.charge.anomal.activity.web;

import com.teltator.charge.mvp.BasePresenterImpl;

/**
 * Presenter for the web page; holds no state.
 */
public class WebPresenter extends BasePresenterImpl<WebContract.View> implements WebContract.Presenter {

    /**
     * Does nothing; the page content comes only from the WebView.
     */
    @Override
    public void getData() {
    }
}
