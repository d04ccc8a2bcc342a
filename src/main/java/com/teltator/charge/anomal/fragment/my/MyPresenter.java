/*
 * Presenter for the my screen; the fragment calls getData, which does nothing.
 */
package com.teltator.charge.anomal.fragment.my;

import com.teltator.charge.mvp.BasePresenterImpl;

public class MyPresenter extends BasePresenterImpl<MyContract.View> implements MyContract.Presenter{

    @Override
    public void getData() {
    }
}
