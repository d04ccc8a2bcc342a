/*
 * Builds the screen from the my_fragment layout and pads its empty_view through emptyTop. A tap on
 * the about row opens AboutActivity, and the presenter is then asked for data.
 */
package com.teltator.charge.anomal.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltator.charge.R;
import com.teltator.charge.anomal.activity.about.AboutActivity;
import com.teltator.charge.mvp.MVPBaseFragment;

public class MyFragment extends MVPBaseFragment<MyContract.View, MyPresenter> implements MyContract.View{

    private LinearLayout about_ll;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes have no parent to be applied
        // against.
        View view = inflater.inflate(R.layout.my_fragment, null);
        View empty_view = view.findViewById(R.id.empty_view);
        emptyTop(getContext(), empty_view);

        about_ll = view.findViewById(R.id.about_ll);
        about_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), AboutActivity.class));
            }
        });
        // Runs after the click listener is set, so the view is fully wired before the presenter is
        // called.
        mPresenter.getData();
        return view;
    }
}
