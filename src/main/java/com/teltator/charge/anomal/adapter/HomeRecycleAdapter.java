/*
 * Binds PowerSiteBean rows into home_item views and sends taps on a row's star to a listener by
 * position. The star drawable is chosen from each bean's collection flag at bind time. A listener
 * that flips the flag or edits the list must therefore call a notify method before the stars
 * redraw. CollectionFragment uses this adapter for saved stations, where a star tap removes the
 * station.
 */
package com.teltator.charge.anomal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.charge.R;
import com.teltator.charge.anomal.bean.PowerSiteBean;

import java.util.List;

/**
 * Charging stations with their name, address and a star showing whether each is saved; tapping the
 * star reports the row's position.
 */
public class HomeRecycleAdapter extends RecyclerView.Adapter<HomeRecycleAdapter.ViewHolder> {

    private Context context;
    private List<PowerSiteBean> beans;
    private onItemClickListener onItemClickListener;

    public HomeRecycleAdapter(Context context, List<PowerSiteBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The list is read at every bind, so rows show whatever the list holds when they are next
        // rebound.
        PowerSiteBean bean = beans.get(position);
        holder.name.setText(bean.getName());
        holder.address.setText(bean.getAddress());
        // A bean with collection true shows star_on; any other bean shows star_off.
        holder.collection.setImageResource(bean.isCollection() ? R.mipmap.star_on : R.mipmap.star_off);
        // Only the star takes taps; tapping elsewhere in the row does nothing here.
        holder.collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onCollectionClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, address;
        ImageView collection;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            collection = itemView.findViewById(R.id.collection);
        }
    }

    /**
     * Receives the bind-time position of the row whose star was tapped.
     */
    public interface onItemClickListener {
        void onCollectionClick(int position);
    }
}
