/*
 * A two-button confirmation screen whose whole behaviour lies in the click listeners set up in
 * onCreate.
 */
package dorrezo.stickman.archer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Shown over the launch screen on Back: Yes leaves the app, No returns to the launch screen.
 */
public class Ads_Close_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_close);

        // The yes button ends every activity of the app's task, not just this one.
        findViewById(R.id.btnyes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also finishes the launch screen underneath.
                finishAffinity();
            }
        });

        findViewById(R.id.btnno).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends only this activity, uncovering whatever started it.
                finish();
            }
        });
    }
}
