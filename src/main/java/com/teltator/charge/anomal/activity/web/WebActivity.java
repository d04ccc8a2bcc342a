package com.teltator.charge.anomal.activity.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltator.charge.R;
import com.teltator.charge.mvp.MVPBaseActivity;

/**
 * Shows the "name" extra as its title and loads the "url" extra in a WebView.
 */
public class WebActivity extends MVPBaseActivity<WebContract.View, WebPresenter>
        implements WebContract.View, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View content = LayoutInflater.from(this).inflate(R.layout.web_activity, null);
        setContentView(content);
        setTopView(content, getIntent().getStringExtra("name"), true);

        // The back control is the only click this activity listens to, so onClick finishes
        // unconditionally.
        findViewById(R.id.back_rl).setOnClickListener(this);

        WebView web_view = findViewById(R.id.web_view);
        // Keeps pages the url leads to inside this WebView.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));

        // The presenter's getData does nothing; the page loads only from the url extra above.
        mPresenter.getData();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
