/*
 * Presenter lifecycle: attachView binds a view and detachView releases it.
 */
package com.teltator.charge.mvp;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();


}
