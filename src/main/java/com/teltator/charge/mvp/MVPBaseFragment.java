package com.teltator.charge.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.teltator.charge.util.WindowUtil;

import java.lang.reflect.ParameterizedType;

/**
 * Fragment counterpart of MVPBaseActivity: the second type argument is the presenter class, created
 * by reflection with its no-argument constructor.
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {

    public T mPresenter;

    public Gson gson = new Gson();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reads the direct superclass's type arguments, so a subclass must extend this class
            // directly with concrete types; index 1 is T.
            mPresenter = ((Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[1]).newInstance();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        // Attached here and detached in onDestroy, so the presenter is ready in onCreateView.
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Gives the top spacer the status bar height, as setTopView does, since the bar is transparent.
     */
    public void emptyTop(Context context, View view) {
        // The spacer must already have layout params, as one inflated inside a parent has.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = WindowUtil.getStatusBarHeight(context);
        view.setLayoutParams(layoutParams);
    }
}
