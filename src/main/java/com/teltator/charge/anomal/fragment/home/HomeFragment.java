/*
 * Shows a list of places searched by region, with province, city and area picked from drop-down
 * lists, and lets the user mark each place as collected. onCreateView reads regions.json from
 * assets on a worker thread, and the handler parses it into a province, city and area tree,
 * selects the first entry at each level and starts a search. Each pick in a drop-down updates the
 * selection and calls getData, which clears the list and asks the presenter; getDataSuccess then
 * fills it. Collected places live in MainActivity.powerSiteBeans, which this fragment changes,
 * saves to SharedPreferences and matches by uid against each new result.
 */
package com.teltator.charge.anomal.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.teltator.charge.R;
import com.teltator.charge.TipsPopWindow;
import com.teltator.charge.anomal.activity.main.MainActivity;
import com.teltator.charge.anomal.adapter.HomeRecycleAdapter;
import com.teltator.charge.anomal.bean.AreaBean;
import com.teltator.charge.anomal.bean.CityBean;
import com.teltator.charge.anomal.bean.PowerSiteBean;
import com.teltator.charge.anomal.bean.PowerSiteResponseBean;
import com.teltator.charge.anomal.bean.ProvinceBean;
import com.teltator.charge.mvp.MVPBaseFragment;
import com.teltator.charge.util.JsonUtil;
import com.teltator.charge.util.SharedPreferencesUtil;
import com.teltator.charge.util.StringUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MVPBaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View, View.OnClickListener {

    private MainActivity mainActivity;

    private RecyclerView recycle;
    private HomeRecycleAdapter adapter;

    private String dataString = "";
    /**
     * Province tree parsed from regions.json; it stays null until the handler has run.
     */
    private List<ProvinceBean> data;

    private TipsPopWindow tipsPopWindow;
    private LinearLayout province_li, city_li, area_li;
    private TextView province, city, area;
    /**
     * Indexes of the selected province in data and of the selected city within it; no area index
     * is kept because the area's TextView text holds that choice.
     */
    private int nowIndex, nowCityIndex;
    /**
     * Province names in the same order as data, so a drop-down position is also an index into
     * data.
     */
    private List<String> pData = new ArrayList<>();

    /**
     * The same list instance the adapter displays, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<PowerSiteBean> beans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a_home_fragment, null);
        View empty_view = view.findViewById(R.id.empty_view);
        emptyTop(getContext(), empty_view);

        mainActivity = ((MainActivity) getActivity());

        recycle = view.findViewById(R.id.recycle);
        adapter = new HomeRecycleAdapter(getContext(), beans);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new HomeRecycleAdapter.onItemClickListener() {
            @Override
            public void onCollectionClick(int position) {
                // Collected: clear the flag and remove entries with this uid from the shared list.
                // Not collected: append this same bean object and set its flag.
                if (beans.get(position).isCollection()) {
                    beans.get(position).setCollection(false);
                    for (int i = 0; i < mainActivity.powerSiteBeans.size(); i++) {
                        if (mainActivity.powerSiteBeans.get(i).getUid().equals(beans.get(position).getUid())) {
                            mainActivity.powerSiteBeans.remove(i);
                        }
                    }
                } else {
                    mainActivity.powerSiteBeans.add(beans.get(position));
                    beans.get(position).setCollection(true);
                }
                // After either branch the list is redrawn, the activity refreshes and the whole
                // shared list is saved as JSON under "collection", so the stored copy follows
                // every toggle.
                adapter.notifyDataSetChanged();
                mainActivity.refresh();
                SharedPreferencesUtil.putData("collection", gson.toJson(mainActivity.powerSiteBeans));
            }
        });

        province_li = view.findViewById(R.id.province_li);
        city_li = view.findViewById(R.id.city_li);
        area_li = view.findViewById(R.id.area_li);
        province_li.setOnClickListener(this);
        city_li.setOnClickListener(this);
        area_li.setOnClickListener(this);
        province = view.findViewById(R.id.province);
        city = view.findViewById(R.id.city);
        area = view.findViewById(R.id.area);

        // Reading the asset runs off the UI thread; the result goes to the handler, which parses
        // it and updates the views.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // An empty string arrives here when the asset could not be read.
                String content = readStringFromAssets();
                Message message = Message.obtain();
                message.obj = content;
                handler.sendMessage(message);
            }
        }.start();

        mPresenter.getData();

        return view;
    }

    // Receives the regions JSON read on a background thread, fills the pickers and loads the first region
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            dataString = (String) message.obj;
            data = new ArrayList<>();
            // The anonymous TypeToken keeps the element type ProvinceBean, so Gson builds
            // ProvinceBean objects and not plain maps.
            Type listType = new TypeToken<List<ProvinceBean>>() {
            }.getType();
            data.addAll(gson.fromJson(dataString, listType));

            for (int i = 0; i < data.size(); i++) {
                pData.add(data.get(i).getName());
            }
            // Start at the first province. City and area text are set only when children exist;
            // otherwise they keep their layout text.
            nowIndex = 0;
            nowCityIndex = 0;
            province.setText(data.get(0).getName());
            if (data.get(0).getChilds().size() > 0) {
                city.setText(data.get(0).getChilds().get(0).getName());
                if (data.get(0).getChilds().get(0).getChilds().size() > 0) {
                    area.setText(data.get(0).getChilds().get(0).getChilds().get(0).getName());
                }
            }
            // The region is the three names joined with no separator, e.g. "Hebei" +
            // "Shijiazhuang" + "Changan" gives "HebeiShijiazhuangChangan"; a blank area adds
            // nothing.
            getData(province.getText().toString() + city.getText().toString() + area.getText().toString());
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.province_li:
                // Choosing a province resets the city index to 0 and shows its first city and that
                // city's first area, or a blank area. If the province has no cities, the city and
                // area text keep their previous values.
                tipsPopWindow = new TipsPopWindow(getContext(), pData, new TipsPopWindow.PopCallBack() {
                    @Override
                    public void itemClick(int position) {
                        nowIndex = position;
                        nowCityIndex = 0;
                        province.setText(pData.get(position));
                        if (data.get(position).getChilds().size() > 0) {
                            city.setText(data.get(position).getChilds().get(0).getName());
                            if (data.get(position).getChilds().get(0).getChilds().size() > 0) {
                                area.setText(data.get(position).getChilds().get(0).getChilds().get(0).getName());
                            } else {
                                area.setText("");
                            }
                        }
                        // Every pick, at any level, starts a new search for the combined region
                        // text.
                        getData(province.getText().toString() + city.getText().toString() + area.getText().toString());
                        tipsPopWindow.dismiss();
                    }
                });
                tipsPopWindow.showAsDropDown(province_li);
                break;
            case R.id.city_li:
                // City names come from the province at nowIndex, so the popup position equals the
                // child index stored in nowCityIndex.
                List<String> cData = new ArrayList<>();
                for (int i = 0; i < data.get(nowIndex).getChilds().size(); i++) {
                    cData.add(data.get(nowIndex).getChilds().get(i).getName());
                }
                tipsPopWindow = new TipsPopWindow(getContext(), cData, new TipsPopWindow.PopCallBack() {
                    @Override
                    public void itemClick(int position) {
                        // Choosing a city keeps the province and moves the area to that city's
                        // first area, or blank if it has none.
                        nowCityIndex = position;
                        city.setText(data.get(nowIndex).getChilds().get(nowCityIndex).getName());
                        if (data.get(nowIndex).getChilds().get(nowCityIndex).getChilds().size() > 0) {
                            area.setText(data.get(nowIndex).getChilds().get(nowCityIndex).getChilds().get(0).getName());
                        } else {
                            area.setText("");
                        }
                        getData(province.getText().toString() + city.getText().toString() + area.getText().toString());
                        tipsPopWindow.dismiss();
                    }
                });
                tipsPopWindow.showAsDropDown(city_li);
                break;
            case R.id.area_li:
                // Area names come from the current province and city indexes; the choice is kept
                // only as the area text.
                List<String> aData = new ArrayList<>();
                for (int i = 0; i < data.get(nowIndex).getChilds().get(nowCityIndex).getChilds().size(); i++) {
                    aData.add(data.get(nowIndex).getChilds().get(nowCityIndex).getChilds().get(i).getName());
                }
                tipsPopWindow = new TipsPopWindow(getContext(), aData, new TipsPopWindow.PopCallBack() {
                    @Override
                    public void itemClick(int position) {
                        area.setText(data.get(nowIndex).getChilds().get(nowCityIndex).getChilds().get(position).getName());
                        getData(province.getText().toString() + city.getText().toString() + area.getText().toString());
                        tipsPopWindow.dismiss();
                    }
                });
                tipsPopWindow.showAsDropDown(area_li);
                break;
        }
    }

    /**
     * Old results are cleared and redrawn before the request, so nothing stale shows while it
     * runs; getDataSuccess appends the new ones.
     */
    private void getData(String address) {
        beans.clear();
        adapter.notifyDataSetChanged();
        mPresenter.getData(address);
    }

    /**
     * Lines are joined without their line breaks, which leaves JSON parseable. Any exception, such
     * as a missing asset, is printed and gives an empty string.
     */
    private String readStringFromAssets() {
        try (InputStreamReader isr = new InputStreamReader(getResources().getAssets().open("regions.json"));
             BufferedReader reader = new BufferedReader(isr)) {
            String line;
            String result = "";
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public void getDataSuccess(String data) {

        // An empty response, or one with null or no results, leaves the list empty, as getData
        // already cleared it.
        if (StringUtil.isNotEmpty(data)) {
            PowerSiteResponseBean responseBean = JsonUtil.getObject(data, PowerSiteResponseBean.class);
            if (responseBean != null && responseBean.getResults() != null && responseBean.getResults().size() > 0) {
                // Each result is checked against every collected place by uid, so places saved
                // earlier appear collected in new searches.
                for (int i = 0; i < responseBean.getResults().size(); i++) {
                    for (int j = 0; j < mainActivity.powerSiteBeans.size(); j++) {
                        if (responseBean.getResults().get(i).getUid().equals(mainActivity.powerSiteBeans.get(j).getUid())) {
                            responseBean.getResults().get(i).setCollection(true);
                        }
                    }
                    beans.add(responseBean.getResults().get(i));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the collected flag on every listed place with this uid and redraws. It does not
     * change MainActivity.powerSiteBeans or the saved preference.
     */
    public void clearCollection(String uid) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getUid().equals(uid)) {
                beans.get(i).setCollection(false);
                adapter.notifyDataSetChanged();
            }
        }

    }


}
