package com.teltator.charge.anomal.fragment.collection;

import com.teltator.charge.mvp.BasePresenter;
import com.teltator.charge.mvp.BaseView;

/**
 * Pairs the view and presenter interfaces for the collection screen.
 */
public class CollectionContract {

    interface View extends BaseView {
    }

    /**
     * getData has nothing to load; the list lives in MainActivity.
     */
    interface Presenter extends BasePresenter<View> {
        void getData();

    }
}
