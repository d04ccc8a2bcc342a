package com.teltator.charge.mvp;

/**
 * Holds the attached view in mView; it is null before attachView and after detachView.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    /**
     * Anything reaching the view after detachView must check for null first.
     */
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
