/*
 * Shows the about screen with the app version, a back control and two rows that open WebActivity
 * on the user agreement or the privacy policy page. onCreate inflates the layout, sets the title
 * bar, binds the click targets to this activity's onClick and then calls the presenter's getData.
 * The view ids are resolved in onCreate, so onClick relies on onCreate having run first.
 */
package com.teltator.charge.anomal.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltator.charge.R;
import com.teltator.charge.anomal.activity.web.WebActivity;
import com.teltator.charge.mvp.MVPBaseActivity;
import com.teltator.charge.util.WindowUtil;

public class AboutActivity extends MVPBaseActivity<AboutContract.View, AboutPresenter>
        implements AboutContract.View, View.OnClickListener {
    private RelativeLayout back_rl;
    private TextView v_code;
    private LinearLayout xieyi_ll;
    private LinearLayout yinsi_ll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View content = LayoutInflater.from(this).inflate(R.layout.about_activity, null);
        setContentView(content);
        setTopView(content, "关于我们", true);

        back_rl = findViewById(R.id.back_rl);
        back_rl.setOnClickListener(this);

        v_code = findViewById(R.id.v_code);
        // The version string is prefixed with a fixed label and shown as-is.
        v_code.setText("版本号: "+WindowUtil.getVersion());

        xieyi_ll = findViewById(R.id.xieyi_ll);
        yinsi_ll = findViewById(R.id.yinsi_ll);
        xieyi_ll.setOnClickListener(this);
        yinsi_ll.setOnClickListener(this);

        mPresenter.getData();
    }

    @Override
    public void onClick(View v) {
        // Each link row starts WebActivity with a "name" extra holding the page title and a "url"
        // extra holding the address. These are the same keys and URLs that MainActivity's onClick
        // uses.
        switch (v.getId()){
            case R.id.back_rl:
                finish();
                break;
            case R.id.xieyi_ll:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("name","用户协议");
                intent.putExtra("url","https://www.site.example/uprivacy_cncd.html");
                startActivity(intent);
                break;
            case R.id.yinsi_ll:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("name","隐私政策");
                intent1.putExtra("url","https://www.site.example/privacy_cncd.html");
                startActivity(intent1);
                break;
        }
    }
}
