package com.teltator.charge.anomal.fragment.home;

import com.teltator.charge.mvp.BasePresenterImpl;
import com.teltator.charge.okhttp.HttpUtils;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {

    @Override
    public void getData(String address) {

        // The region text goes into the query string as given. Results reach the view only while
        // mView is non-null. The system property place.search.host, read on each request, points
        // the search at another server.
        address = System.getProperty("place.search.host", "https://api.map.baidu.com") + "/place/v2/search?query=充电桩&tag=充电&region=" + address + "&output=json&ak=YOUR_BAIDU_AK";
        HttpUtils.obtain().get(address, new HttpUtils.ICallBack() {
            @Override
            public void onSuccess(String json) {
                if (mView != null) {
                    mView.getDataSuccess(json);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });

    }

    @Override
    public void getData() {
    }
}
