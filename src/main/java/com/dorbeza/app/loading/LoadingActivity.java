/*
 * Launch entry that forwards straight to HomeActivity. Finishing right after startActivity takes
 * it off the back stack, so Back from home does not return here.
 */
package com.dorbeza.app.loading;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbeza.app.home.HomeActivity;

/**
 * Launcher: opens the home screen and finishes.
 */
public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
