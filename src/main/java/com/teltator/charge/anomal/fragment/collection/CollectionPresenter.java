package com.teltator.charge.anomal.fragment.collection;

import com.teltator.charge.mvp.BasePresenterImpl;

/**
 * getData does nothing; the saved stations live in MainActivity.powerSiteBeans.
 */
public class CollectionPresenter extends BasePresenterImpl<CollectionContract.View> implements CollectionContract.Presenter{

    @Override
    public void getData() {
    }
}
