/*
 * Shares the activity's own list object with a HomeRecycleAdapter, so changes MainActivity makes
 * to that list appear here once refreshData is called. A star tap removes the station from the
 * shared list and writes the remaining list as JSON under the preferences key collection. It then
 * redraws the rows and asks MainActivity to clear the matching star by uid.
 */
package com.teltator.charge.anomal.fragment.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.charge.R;
import com.teltator.charge.anomal.activity.main.MainActivity;
import com.teltator.charge.anomal.adapter.HomeRecycleAdapter;
import com.teltator.charge.anomal.bean.PowerSiteBean;
import com.teltator.charge.mvp.MVPBaseFragment;
import com.teltator.charge.util.SharedPreferencesUtil;

/**
 * Lists the saved stations of MainActivity.powerSiteBeans; un-starring one removes it.
 */
public class CollectionFragment extends MVPBaseFragment<CollectionContract.View, CollectionPresenter> implements CollectionContract.View{

    private MainActivity mainActivity;
    private HomeRecycleAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_fragment, null);
        View empty_view = view.findViewById(R.id.empty_view);
        emptyTop(getContext(), empty_view);

        // The cast ties this fragment to MainActivity; any other host activity makes it throw
        // ClassCastException.
        mainActivity = ((MainActivity) getActivity());

        RecyclerView recycle = view.findViewById(R.id.recycle);
        // The adapter holds the activity's list itself, so the removals below show up after a
        // notify.
        adapter = new HomeRecycleAdapter(getContext(), mainActivity.powerSiteBeans);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new HomeRecycleAdapter.onItemClickListener() {
            @Override
            public void onCollectionClick(int position) {
                PowerSiteBean bean = mainActivity.powerSiteBeans.remove(position);
                // The whole remaining list is rewritten on each removal: removing one of two saved
                // stations stores a one-element JSON array, and removing the last one stores [].
                SharedPreferencesUtil.putData("collection", gson.toJson(mainActivity.powerSiteBeans));
                adapter.notifyDataSetChanged();
                // The home list shows the same station by uid; it loses its star there too.
                mainActivity.clear(bean.getUid());
            }
        });
        mPresenter.getData();
        return view;
    }

    /**
     * Redraws every row from the shared list; needed after the list has been changed outside this
     * fragment.
     */
    public void refreshData() {
        adapter.notifyDataSetChanged();
    }
}
