/*
 * Binds TipsBean rows into tips_item views and passes taps on a row's play icon and its use label
 * to a single listener. Each bind reads the list it was given, so a caller that changes a bean's
 * use flag or edits the list must notify the adapter before the new text and color appear. The
 * listener must be set before the first tap, because both click handlers call it directly.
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
import com.teltator.charge.anomal.bean.TipsBean;

import java.util.List;

/**
 * Tip sounds with their picture, name and time; the play icon turns to playing and reports the tap,
 * and the use control shows whether the sound is in use and reports a tap through onCancel.
 */
public class ATipsAdapter extends RecyclerView.Adapter<ATipsAdapter.ViewHolder> {

    private Context context;
    private List<TipsBean> beans;
    private onItemClickListener onItemClickListener;

    public ATipsAdapter(Context context, List<TipsBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tips_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The click handlers below capture this bind-time position, not the holder's current
        // adapter position.
        TipsBean bean = beans.get(position);
        holder.image.setImageDrawable(bean.getDrawable());
        holder.name.setText(bean.getName());
        holder.time.setText(bean.getTime());
        // A bean in use reads 使用中 in color_red; any other bean reads 使用 in color_333, so only the
        // row in use is highlighted.
        holder.use.setText(bean.isUse() ? "使用中" : "使用");
        holder.use.setTextColor(context.getResources().getColor(bean.isUse() ? R.color.color_red : R.color.color_333));
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is set to playing before the listener runs, and that same ImageView is
                // passed along with the position.
                holder.play.setImageResource(R.mipmap.playing);
                onItemClickListener.onItemClick(position, holder.play);
            }
        });
        holder.use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes to onCancel with the row's position; the adapter does not change
                // the bean's use flag itself.
                onItemClickListener.onCancel(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Finds the five row views once per inflated row, so each bind only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image, play;
        TextView name, time, use;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            play = itemView.findViewById(R.id.play);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            use = itemView.findViewById(R.id.use);
        }
    }

    /**
     * Callbacks for the two tappable parts of a row; both receive the position captured at bind
     * time.
     */
    public interface onItemClickListener {
        void onItemClick(int position, ImageView img);

        void onCancel(int position);
    }
}
