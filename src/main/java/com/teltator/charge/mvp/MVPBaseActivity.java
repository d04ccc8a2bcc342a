/*
 * Base activity for the MVP screens. In onCreate it builds its presenter by reflection from its
 * own second type argument and attaches itself as the view. It also sets a transparent status bar
 * with dark text. onDestroy detaches the presenter. setTopView fills a shared title bar and sizes
 * its top spacer to the status bar height.
 */
package com.teltator.charge.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.teltator.charge.R;
import com.teltator.charge.util.WindowUtil;

import java.lang.reflect.ParameterizedType;

public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends AppCompatActivity implements BaseView {

    public T mPresenter;

    public Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index 1 is T among the direct superclass's type arguments. This only works when the
        // concrete activity extends this class directly with concrete types, as SplashActivity
        // does.
        mPresenter = getInstance(this, 1);
        // Depends on getInstance having succeeded; a null presenter makes this call throw.
        mPresenter.attachView((V)this);
        ImmersionBar.with(this)
                .transparentBar()             //透明状态栏
                .fullScreen(false)      //非全屏
                .statusBarDarkFont(true)      //状态栏字体是深色
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips detaching when no presenter was created.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Takes obj's generic superclass, picks the type argument at index and calls its no-argument
     * constructor. The caught errors are printed and give null, including a superclass or argument
     * that fails the cast.
     */
    public <T> T getInstance(Object obj, int index) {

        try {
            return ((Class<T>) ((ParameterizedType) obj.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[index]).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setTopView(View view, String title, boolean flag){
        View top_view = view.findViewById(R.id.top_view);
        TextView title_tv = view.findViewById(R.id.title_tv);
        title_tv.setText(title);
        // When flag is false the back button is hidden; when it is true, the layout is left as it
        // is.
        if(!flag){
            RelativeLayout back_rl = view.findViewById(R.id.back_rl);
            back_rl.setVisibility(View.GONE);
        }

        // top_view must sit in a LinearLayout, or this cast fails.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_view.getLayoutParams();
        // The spacer matches the status bar height, so the title starts below the transparent bar
        // set in onCreate.
        layoutParams.height = WindowUtil.getStatusBarHeight(this);
        top_view.setLayoutParams(layoutParams);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
