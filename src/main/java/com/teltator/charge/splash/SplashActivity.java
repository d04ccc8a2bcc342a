/*
 * Splash screen that waits two seconds, then opens MainActivity and finishes so that Back does not
 * return here.
 */
package com.teltator.charge.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.teltator.charge.anomal.activity.main.MainActivity;
import com.teltator.charge.mvp.MVPBaseActivity;

public class SplashActivity extends MVPBaseActivity<SplashContract.View, SplashPresenter> implements SplashContract.View {

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timer();
        mPresenter.getData();
    }

    private void timer(){
        // The interval equals the total time, so onTick does nothing and only onFinish matters.
        timer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps a splash that closes early from launching MainActivity
        // afterwards.
        timer.cancel();
    }
}
