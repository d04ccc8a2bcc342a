/*
 * Shows a fixed list of charging sounds, played from the app's assets, in a RecyclerView. Each
 * row's callbacks report a position that indexes the same beans list the adapter was built from. A
 * play tap passes that row's image and file name to play(), which streams the asset through a
 * fresh MediaPlayer. A cancel tap marks that row as the one in use and refreshes the list. Once
 * the list is set up, the presenter is asked for data.
 */
package com.teltator.charge.anomal.fragment.tips;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.charge.R;
import com.teltator.charge.anomal.adapter.ATipsAdapter;
import com.teltator.charge.anomal.bean.TipsBean;
import com.teltator.charge.mvp.MVPBaseFragment;
import com.teltator.charge.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TipsFragment extends MVPBaseFragment<TipsContract.View, TipsPresenter> implements TipsContract.View{

    private RecyclerView recycle;
    private List<TipsBean> beans;
    private ATipsAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tips_fragment, null);
        View empty_view = view.findViewById(R.id.empty_view);
        emptyTop(getContext(), empty_view);
        recycle = view.findViewById(R.id.recycle);
        // There are twelve entries. Each one holds a title, an mp3 file name under assets, a use
        // flag that starts false, a time string and a background drawable.
        beans = new ArrayList<>();
        beans.add(new TipsBean("停止充电","badianyuan.mp3", false,"00:00:01", getActivity().getDrawable(R.mipmap.bg1)));
        beans.add(new TipsBean("终于开始充电了","chongdiantishi.mp3", false,"00:00:03", getActivity().getDrawable(R.mipmap.bg2)));
        beans.add(new TipsBean("女生充满了","chongmanle.mp3", false,"00:00:02", getActivity().getDrawable(R.mipmap.bg3)));
        beans.add(new TipsBean("充能音效","chongneng.mp3", false,"00:00:08", getActivity().getDrawable(R.mipmap.bg4)));
        beans.add(new TipsBean("嗒啦搭音效","dalada.mp3", false,"00:00:03", getActivity().getDrawable(R.mipmap.bg5)));
        beans.add(new TipsBean("磁性男音","diandaowole.mp3", false,"00:00:03", getActivity().getDrawable(R.mipmap.bg6)));
        beans.add(new TipsBean("电流掠过","dianliu.mp3", false,"00:00:04", getActivity().getDrawable(R.mipmap.bg7)));
        beans.add(new TipsBean("开始充电提示音","kaishichongdian.mp3", false,"00:00:02", getActivity().getDrawable(R.mipmap.bg8)));
        beans.add(new TipsBean("安妮来次熊抱","laicixiongbao.mp3", false,"00:00:02", getActivity().getDrawable(R.mipmap.bg9)));
        beans.add(new TipsBean("LOL贾克斯还有谁","loljiakesi.mp3", false,"00:00:01", getActivity().getDrawable(R.mipmap.bg10)));
        beans.add(new TipsBean("正在充电提示音","shanjinlieren.mp3", false,"00:00:03", getActivity().getDrawable(R.mipmap.bg11)));
        beans.add(new TipsBean("提莫队长正在充电","timoduizhang.mp3", false,"00:00:03", getActivity().getDrawable(R.mipmap.bg12)));

        adapter = new ATipsAdapter(getContext(), beans);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(adapter);


        // The adapter reports the tapped row's position and image. Both callbacks index beans
        // directly, so the list order must match the adapter's rows.
        adapter.setOnItemClickListener(new ATipsAdapter.onItemClickListener() {

            @Override
            public void onItemClick(int position, ImageView img) {
                // The row's ImageView is handed on so the completion listener can put the play
                // icon back.
                play(img, beans.get(position).getPath());
            }

            @Override
            public void onCancel(int position) {
                // Clears every flag except the chosen one, so at most one entry is in use. For
                // example, position 3 sets only beans.get(3) to true and sets the other eleven to
                // false.
                for(int i=0; i<beans.size(); i++){
                    if(i==position){
                        beans.get(i).setUse(true);
                    }else {
                        beans.get(i).setUse(false);
                    }
                }
                // A full refresh is used because any row's flag may have changed, not only the
                // tapped one.
                adapter.notifyDataSetChanged();
                ToastUtils.showToast(getContext(), "设置成功");
            }
        });
        mPresenter.getData();
        return view;
    }

    /**
     * Opens the named asset, then prepares and starts playback on a new player. When the sound
     * ends, that player is released and the row's image is reset.
     */
    private void play(ImageView img, String name){
        try {
            Log.d("ChargeTips", "name="+name);
            // openFd needs the asset stored uncompressed; otherwise it throws an IOException,
            // which is caught below, and nothing plays.
            AssetFileDescriptor fileDescriptor = getContext().getAssets().openFd(name);
            MediaPlayer mediaPlayer = new MediaPlayer();
            // An asset can sit inside the app package, so the descriptor may cover the whole file;
            // the offset and length pick out just this sound.
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // Closing is allowed once setDataSource returns, because the player keeps its own
            // reference to the data.
            fileDescriptor.close();
            // prepare is synchronous and blocks the calling thread until the sound is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Release frees the player's resources after each play; this player is not
                    // used again.
                    mp.release();
                    img.setImageDrawable(img.getContext().getDrawable(R.mipmap.play));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
