/*
 * Shows a full-screen launch screen, starts OneSignal, and asks for storage and camera permissions
 * when any is missing. It opens with the top-apps tab's fragment in child_fragment. The two tab
 * labels share that container: each click replaces the fragment and switches the red highlight,
 * icon rotation and label blink over to the chosen tab, and clears the other tab's animations.
 * Start opens MGS_Main and closes this screen. The privacy row opens the policy address in another
 * app. Back opens Ads_Close_Activity on top of this screen.
 */
package dorrezo.stickman.archer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.onesignal.OneSignal;

import project.ads.library.Ads_AppsFragment;
import project.ads.library.Ads_CreativeFragment;
import project.ads.library.Ads_Gamify_Data;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Launch screen that hosts one fragment container with two tabs (top apps and creative), a start
 * button leading to the game (MGS_Main), and a privacy policy link.
 */
public class Ads_Launch_Activity extends AppCompatActivity {
    TextView tvtopapp, tvcreative, tvstart,tvprivacyandpolicy;
    ImageView imgtopapp, imgcreative;
    LinearLayout llprivacy;
    /**
     * animation holds the blink on the top-apps label and animationcreative the blink on the
     * creative label; each is reloaded whenever its tab is chosen.
     */
    Animation fadeIn, fadeOut, animation, animationcreative;
    Boolean fadeflag = true;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so the two
     * must stay equal.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Assigned in onCreate before checkPermission runs, because checkPermission and the result
     * toasts read it.
     */
    private Context mContext;
    /**
     * Returns true only when all three permissions are granted, so onCreate asks for them while
     * any one is missing.
     */
    private boolean checkPermission() {

        int result = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);

        int result1 = ContextCompat.checkSelfPermission(mContext, CAMERA);

        int result2 = ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // The results come back in this array's order, which the index checks in
        // onRequestPermissionsResult rely on: 0 is write storage, 1 is camera and 2 is read
        // storage.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA,
                READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }
    Toolbar toolbar;
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Results for any other request code are ignored.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The outcome only picks which toast is shown; nothing else on this screen depends
                // on it.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext,"Permission Granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext,"Permission Denied.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_launch);
        mContext = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        OneSignal.startInit(this).init();
        // On API 21 and below the check and the request are skipped entirely.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        // The first tab shown is top apps, which matches the red highlight applied to tvtopapp and
        // imgtopapp below.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.child_fragment, new Ads_AppsFragment());
        transaction.commit();

        tvtopapp = findViewById(R.id.tvtopapp);
        tvcreative = findViewById(R.id.tvcreative);
        tvstart = findViewById(R.id.tvstart);
        tvprivacyandpolicy = findViewById(R.id.tvprivacyandpolicy);
        llprivacy = findViewById(R.id.llprivacy);


        imgtopapp = findViewById(R.id.imgtopapp);
        imgcreative = findViewById(R.id.imgcreative);


        tvtopapp.setTextColor(ContextCompat.getColor(this, R.color.red));
        imgtopapp.setColorFilter(ContextCompat.getColor(this, R.color.red));
        // With setFillAfter(true) the icon keeps the transform of the animation's last frame after
        // it ends.
        Animation rotation =
                AnimationUtils.loadAnimation(this, R.anim.linear_interpolator);
        rotation.setFillAfter(true);
        imgtopapp.startAnimation(rotation);
        // createFromAsset needs the font file to be present in the APK's assets folder.
        Typeface type = Typeface.createFromAsset(getAssets(), "teen.ttf");
        tvtopapp.setTypeface(type);
        tvcreative.setTypeface(type);


        Typeface type1 = Typeface.createFromAsset(getAssets(), "BreeSerif-Regular.ttf");
        tvstart.setTypeface(type1);
        tvprivacyandpolicy.setTypeface(type1);
        animation = AnimationUtils.loadAnimation(this, R.anim.blink);
        animation.setFillAfter(true);
        tvtopapp.startAnimation(animation);
        tvtopapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // replace leaves only one fragment in child_fragment, and every click builds a new
                // instance, even when that tab is already showing.
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.child_fragment, new Ads_AppsFragment());
                transaction.commit();

                tvtopapp.setTextColor(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.red));
                tvcreative.setTextColor(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.grey));

                imgtopapp.setColorFilter(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.red));
                // SRC_IN paints every opaque pixel of the icon grey, which marks the creative tab
                // as unselected.
                imgcreative.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);

                Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
                tvtopapp.startAnimation(animFadeIn);

                Animation rotation =
                        AnimationUtils.loadAnimation(Ads_Launch_Activity.this, R.anim.linear_interpolator);
                rotation.setFillAfter(true);
                imgtopapp.startAnimation(rotation);

                animation = AnimationUtils.loadAnimation(Ads_Launch_Activity.this, R.anim.blink);
                animation.setFillAfter(true);
                tvtopapp.startAnimation(animation);

                // Clearing the other tab's animations leaves only the selected tab rotating and
                // blinking.
                tvcreative.clearAnimation();
                imgcreative.clearAnimation();

            }
        });


        tvcreative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Does the same as the top-apps handler with the roles swapped.
                transaction.replace(R.id.child_fragment, new Ads_CreativeFragment());
                transaction.commit();

                tvcreative.setTextColor(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.red));
                tvtopapp.setTextColor(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.grey));

                imgcreative.setColorFilter(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.red));
                imgtopapp.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);

                tvtopapp.clearAnimation();
                imgtopapp.clearAnimation();


                Animation rotation =
                        AnimationUtils.loadAnimation(Ads_Launch_Activity.this, R.anim.linear_interpolator);
                rotation.setFillAfter(true);
                imgcreative.startAnimation(rotation);

                animationcreative = AnimationUtils.loadAnimation(Ads_Launch_Activity.this, R.anim.blink);
                animationcreative.setFillAfter(true);
                tvcreative.startAnimation(animationcreative);

            }
        });


        tvstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             Intent intent = new Intent(Ads_Launch_Activity.this, MGS_Main.class);
             startActivity(intent);
             // Finishing here keeps Back from the game from returning to this screen.
             finish();
            }
        });

        llprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with the parsed policy address lets the system choose the app that
                // opens it. startActivity throws ActivityNotFoundException if no installed app
                // handles it.
                Intent myIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Ads_Gamify_Data.PRIVACY_POLICY));
                startActivity(myIntent);
            }
        });



    }


    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this activity; the close screen is stacked
        // on top of it instead.
        Intent intent = new Intent(this, Ads_Close_Activity.class);
        startActivity(intent);
    }
}
