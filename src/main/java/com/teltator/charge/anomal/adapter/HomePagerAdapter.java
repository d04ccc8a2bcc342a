/*
 * Feeds a fixed list of fragments to a ViewPager and supplies each page's title and a custom tab
 * view. The fragments, titles and icons come from three setters. All three must be set, with
 * matching lengths, before the pager asks for pages or tabs. The page count follows the fragment
 * list alone.
 */
package com.teltator.charge.anomal.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltator.charge.R;

import java.util.List;

/**
 * Pages of the main tabs; getTabView(i) builds tab i's view from its icon and title.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Drawable> imagesOn;
    private String[] titles;
    private List<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void setImagesOn(List<Drawable> imagesOn) {
        this.imagesOn = imagesOn;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Inflates a new tab_item on each call, with no parent, so the caller must attach it; position
     * indexes both imagesOn and titles.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageDrawable(imagesOn.get(position));
        ((TextView) view.findViewById(R.id.tab_name)).setText(titles[position]);
        return view;
    }
}
