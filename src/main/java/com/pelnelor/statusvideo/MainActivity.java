/*
 * Starts the app by laying out the main screen and putting a HomeFragment into its frame. After
 * re-creation the fragment manager restores the old fragment, so a new one is added only on a
 * fresh start.
 */
package com.pelnelor.statusvideo;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelnelor.statusvideo.ui.home.HomeFragment;

/**
 * The start: hosts the home screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_layout_main, new HomeFragment())
                    .commit();
        }
    }
}
