/*
 * Presenter for the tips screen; the fragment calls getData, which does nothing.
 */
package com.teltator.charge.anomal.fragment.tips;

import com.teltator.charge.mvp.BasePresenterImpl;

public class TipsPresenter extends BasePresenterImpl<TipsContract.View> implements TipsContract.Presenter{

    @Override
    public void getData() {
    }
}
