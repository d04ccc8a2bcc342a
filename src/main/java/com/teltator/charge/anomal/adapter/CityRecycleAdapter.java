/*
 * Shows a list of strings as city_item rows and reports the tapped row's position to a listener.
 * The inflated row is itself the TextView, so the holder keeps no child views and each bind casts
 * itemView directly. The listener must be set before the first tap.
 */
package com.teltator.charge.anomal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.charge.R;

import java.util.List;

/**
 * A row a name; tapping a row reports its position.
 */
public class CityRecycleAdapter extends RecyclerView.Adapter<CityRecycleAdapter.ViewHolder> {

    private Context context;
    private List<String> names;
    private onItemClickListener onItemClickListener;

    public CityRecycleAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.city_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(names.get(position));
        // Each bind replaces the click handler with one for this position, so a recycled row
        // reports its new index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the index into names of the tapped row.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
