/*
 * Hosts the app's four-tab pager (home, collection, tips, my) and a first-run agreement overlay.
 * onCreate restores the saved collection list from preferences as JSON, builds the tabs and then
 * shows or hides the overlay based on a stored acceptance flag. Tab selection events repaint each
 * tab's custom icon and label through tabState. Other code can reach the home and collection
 * fragments through clear and refresh, and can trigger the storage permission request.
 */
package com.teltator.charge.anomal.activity.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.teltator.charge.MyApplication;
import com.teltator.charge.R;
import com.teltator.charge.anomal.activity.web.WebActivity;
import com.teltator.charge.anomal.adapter.HomePagerAdapter;
import com.teltator.charge.anomal.bean.PowerSiteBean;
import com.teltator.charge.anomal.fragment.collection.CollectionFragment;
import com.teltator.charge.anomal.fragment.home.HomeFragment;
import com.teltator.charge.anomal.fragment.my.MyFragment;
import com.teltator.charge.anomal.fragment.tips.TipsFragment;
import com.teltator.charge.anomal.view.MyViewPager;
import com.teltator.charge.mvp.MVPBaseActivity;
import com.teltator.charge.util.Constant;
import com.teltator.charge.util.SharedPreferencesUtil;
import com.teltator.charge.util.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MVPBaseActivity<MainContract.View, MainPresenter>
        implements MainContract.View  , TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Index i in unChoseImages, choseImages, titles and the fragments list must refer to the same
     * tab; tabState indexes the icon arrays by tab position.
     */
    private int unChoseImages[] = {
            R.mipmap.ahome_unchose,
            R.mipmap.acollection_unchose,
            R.mipmap.atip_unchose,
            R.mipmap.amy_unchose
    };
    /**
     * Selected-state icons, indexed by tab position in tabState, parallel to unChoseImages.
     */
    private int choseImages[] = {
            R.mipmap.ahome_chose,
            R.mipmap.acollection_chose,
            R.mipmap.atip_chose,
            R.mipmap.amy_chose
    };
    /**
     * Resolved when the field is initialised, so MyApplication.application must already be set
     * when MainActivity is constructed, or this throws NullPointerException.
     */
    private String titles[] = {MyApplication.application.getString(R.string.home),
            MyApplication.application.getString(R.string.collection),
            MyApplication.application.getString(R.string.tips),
            MyApplication.application.getString(R.string.my)};
    private TabLayout tab_layout;
    private MyViewPager view_pager;
    private HomePagerAdapter adapter;
    private List<Fragment> fragments;


    private HomeFragment homeFragment;
    private CollectionFragment collectionFragment;

    /**
     * Filled once per onCreate by initCollection with the entries saved under the "collection"
     * key.
     */
    public List<PowerSiteBean> powerSiteBeans = new ArrayList<PowerSiteBean>();
    /**
     * Captures the generic List<PowerSiteBean> type so Gson builds PowerSiteBean elements rather
     * than untyped maps.
     */
    private Type type = new TypeToken<List<PowerSiteBean>>(){}.getType();


    private TextView xieyi,yinsi,jujue,tongyi;
    private RelativeLayout power_rl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTab and the findViewById calls below, which all look
        // up views in it.
        setContentView(R.layout.activity_main);
        initCollection();
        initTab();

        mPresenter.getData();

        xieyi = findViewById(R.id.xieyi);
        yinsi = findViewById(R.id.yinsi);
        jujue = findViewById(R.id.jujue);
        tongyi = findViewById(R.id.tongyi);
        power_rl = findViewById(R.id.power_rl);
        xieyi.setOnClickListener(this);
        yinsi.setOnClickListener(this);
        jujue.setOnClickListener(this);
        tongyi.setOnClickListener(this);
        power_rl.setOnClickListener(this);

        String has = (String)SharedPreferencesUtil.getData(Constant.hasPower,"");

        Log.d("ChargeLog","has=="+has);

        // show the agreement overlay until the user has accepted it
        if(StringUtil.isNotEmpty(has)){
            // Trace: a missing or empty flag shows the overlay, as does "0" or any other value;
            // only "1", written when the user taps the agree button, hides it.
            if(!has.equals("1")){
                showPower(1);
            }else {
                showPower(0);
            }
        }else {
            showPower(1);
        }

    }

    /**
     * A value of 0 hides the overlay; any other value shows it.
     */
    private void showPower(int visible){
        if(visible == 0){
            power_rl.setVisibility(View.GONE);
        }else {
            power_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The fragments are added in the same order as the icon and title arrays, so position i in the
     * pager, the tabs and the arrays always refers to the same screen.
     */
    private void initTab() {

        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);

        collectionFragment = new CollectionFragment();
        fragments.add(collectionFragment);
        fragments.add(new TipsFragment());
        fragments.add(new MyFragment());

        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);

        adapter = new HomePagerAdapter(getSupportFragmentManager(), this);
        List<Drawable> list = new ArrayList<>();
        for (int i = 0; i < unChoseImages.length; i++) {
            list.add(getResources().getDrawable(unChoseImages[i]));
        }
        adapter.setImagesOn(list);
        adapter.setTitles(titles);
        adapter.setFragments(fragments);
        view_pager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every other page alive, so homeFragment and
        // collectionFragment are not torn down when the user switches tabs.
        view_pager.setOffscreenPageLimit(3);
        tab_layout.setupWithViewPager(view_pager);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // Custom views are set after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter and would drop views set earlier.
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }

        tab_layout.addOnTabSelectedListener(this);
        // The listener is attached before this select. Whether tab 0 is reported as newly selected
        // or reselected, both paths call tabState with state 1, so the first tab starts
        // highlighted.
        tab_layout.getTabAt(0).select();


    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        tabState(tab, 1);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        tabState(tab, 2);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        tabState(tab, 1);
    }

    /**
     * State 1 paints the chosen icon and red text; any other state paints the unchosen icon and
     * the 333 colour. The custom view comes from initTab, and the position must stay below the
     * four array entries.
     */
    private void tabState(TabLayout.Tab tab, int state) {
        View view = tab.getCustomView();
        TextView tab_name = view.findViewById(R.id.tab_name);
        ImageView tab_icon = view.findViewById(R.id.tab_icon);

        if (state == 1) {
            tab_icon.setImageDrawable(getResources().getDrawable(choseImages[tab.getPosition()]));
            tab_name.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            tab_icon.setImageDrawable(getResources().getDrawable(unChoseImages[tab.getPosition()]));
            tab_name.setTextColor(getResources().getColor(R.color.color_333));
        }
    }

    /**
     * An empty or missing preference leaves powerSiteBeans empty. Otherwise the JSON is parsed
     * with the inherited gson and appended, and malformed JSON makes Gson throw out of onCreate.
     */
    private void initCollection(){

        String data = (String) SharedPreferencesUtil.getData("collection","");

        if(StringUtil.isNotEmpty(data)){

            List<PowerSiteBean> beans = gson.fromJson(data,type);

            powerSiteBeans.addAll(beans);
        }

    }

    /**
     * Delegates to the home fragment created in initTab, so it is only valid after onCreate.
     */
    public void clear(String siteID){
        homeFragment.clearCollection(siteID);
    }

    /**
     * Delegates to the collection fragment kept alive by the offscreen page limit.
     */
    public void refresh(){
        collectionFragment.refreshData();
    }

    private static final String[] PERMISSIONSWR = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onClick(View v) {
        // Accepting stores "1" under hasPower so later launches skip the overlay. Refusing ends
        // the whole process with System.exit(0). The two link texts open WebActivity with the same
        // name and url extras as AboutActivity.
        switch (v.getId()){
            case R.id.tongyi:
                SharedPreferencesUtil.putData(Constant.hasPower,"1");
                power_rl.setVisibility(View.GONE);
                break;
            case R.id.jujue:
                System.exit(0);
                break;
            case R.id.xieyi:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("name","用户协议");
                intent.putExtra("url","https://www.site.example/uprivacy_cncd.html");
                startActivity(intent);
                break;
            case R.id.yinsi:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("name","隐私政策");
                intent1.putExtra("url","https://www.site.example/privacy_cncd.html");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Requests both storage permissions in PERMISSIONSWR under request code 1, so a result handler
     * sees code 1.
     */
    public void requestPermission(String permission){
        ActivityCompat.requestPermissions(this, PERMISSIONSWR, 1);
    }
}
