/*
 * Activity that shows nothing itself: when created, it starts SplashActivity in a new task with
 * any existing task cleared, then finishes itself.
 */
package com.priletia.player;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

public final class HomeActivity extends ComponentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Redirect to SplashActivity in a fresh task
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
