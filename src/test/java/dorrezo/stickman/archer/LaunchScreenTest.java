/*
 * Robolectric tests drive Ads_Launch_Activity through its launch, permission request, tab
 * switching, Start, privacy and back paths. Each test builds a fresh activity with launch(), which
 * runs the lifecycle and then drains the main looper, so work posted during creation has run
 * before anything is asserted. assertSelected gathers every visible sign of which tab is selected,
 * so the tab tests can check either state with one call. The permission tests change the shadow
 * application's granted set before launching, so granting must come first.
 */
package dorrezo.stickman.archer;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import project.ads.library.Ads_AppsFragment;
import project.ads.library.Ads_CreativeFragment;
import project.ads.library.Ads_Gamify_Data;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {
    /**
     * The order matters: assertArrayEquals compares element by element, so this has to match the
     * order in which the activity asks.
     */
    static final String[] PERMISSIONS = { WRITE_EXTERNAL_STORAGE, CAMERA, READ_EXTERNAL_STORAGE };

    /**
     * setup() takes the activity through create, start and resume; idling the main looper
     * afterwards runs what those steps posted, such as the first fragment commit.
     */
    Ads_Launch_Activity launch() {
        Ads_Launch_Activity activity = Robolectric.buildActivity(Ads_Launch_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Resolving the colour through the same resource lookup makes it compare equal to the value
     * the views were given.
     */
    int red(Ads_Launch_Activity activity) {
        return ContextCompat.getColor(activity, R.color.red);
    }

    /**
     * instanceof binds tighter than ==, so the first check reads "the child fragment is the apps
     * tab exactly when topApps is true". Only the selected side's icon and label are checked here,
     * so callers check the other side's cleared animations themselves.
     */
    void assertSelected(Ads_Launch_Activity activity, boolean topApps) {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.child_fragment)
                instanceof Ads_AppsFragment == topApps);
        assertEquals(topApps ? red(activity) : ContextCompat.getColor(activity, R.color.grey),
                activity.tvtopapp.getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(red(activity), PorterDuff.Mode.SRC_ATOP),
                (topApps ? activity.imgtopapp : activity.imgcreative).getColorFilter());
        assertTrue((topApps ? activity.imgtopapp : activity.imgcreative).getAnimation() instanceof RotateAnimation);
        assertTrue((topApps ? activity.tvtopapp : activity.tvcreative).getAnimation() instanceof AlphaAnimation);
    }

    @Test
    public void opensFullScreenOnTheTopAppsTabWithItsFonts() {
        Ads_Launch_Activity activity = launch();
        // A non-zero result of the mask means the window was made full screen before setup()
        // returned.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertSelected(activity, true);
        assertNull(activity.tvcreative.getAnimation());
        // The tab labels share one typeface object and the Start and privacy labels another;
        // assertSame needs the same instance, not just an equal font.
        assertNotNull(activity.tvtopapp.getTypeface());
        assertSame(activity.tvtopapp.getTypeface(), activity.tvcreative.getTypeface());
        assertSame(activity.tvstart.getTypeface(), activity.tvprivacyandpolicy.getTypeface());
        assertNotSame(activity.tvtopapp.getTypeface(), activity.tvstart.getTypeface());
    }

    @Test
    public void asksForAllThreePermissionsUnlessAllAreGranted() {
        // With only CAMERA granted, one missing permission is enough for all three to be requested
        // together with request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        ShadowActivity.PermissionsRequest request = shadowOf(launch()).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        // Once all three are granted a second activity asks for nothing; the null belongs to the
        // new activity's shadow, not the first one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void grantsOnlyWhenAllThreeAreGranted() {
        Ads_Launch_Activity activity = launch();
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED, so one denial among three turns the
        // toast to "Permission Denied.".
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[] { 0, 0, 0 });
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[] { 0, -1, 0 });
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyResultIsDenied() {
        // With no results at all the activity still reports a denial rather than treating "no
        // denials" as granted.
        launch().onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsMoveTheHighlightAndAnimations() {
        Ads_Launch_Activity activity = launch();
        // The click commits the fragment change through posted work, so the looper must be idled
        // before the fragment can be read.
        activity.tvcreative.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.child_fragment) instanceof Ads_CreativeFragment);
        assertSelected(activity, false);
        // assertSelected only checks the top-apps label colour, so the creative label's red is
        // checked here.
        assertEquals(red(activity), activity.tvcreative.getCurrentTextColor());
        // Leaving a tab must clear both of its animations, not just stop them.
        assertNull(activity.tvtopapp.getAnimation());
        assertNull(activity.imgtopapp.getAnimation());

        activity.tvtopapp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(activity, true);
        assertNull(activity.tvcreative.getAnimation());
    }

    @Test
    public void startOpensTheGameAndFinishes() {
        Ads_Launch_Activity activity = launch();
        activity.tvstart.performClick();
        // The shadow only records the intent; nothing is started, and this call removes it from
        // the queue.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MGS_Main.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyRowOpensThePolicyAddress() {
        Ads_Launch_Activity activity = launch();
        activity.llprivacy.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(Ads_Gamify_Data.PRIVACY_POLICY), started.getData());
    }

    @Test
    public void backOpensTheCloseScreenWhichLeavesOrReturns() {
        Ads_Launch_Activity activity = launch();
        activity.onBackPressed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ads_Close_Activity.class.getName(), started.getComponent().getClassName());
        // Back is intercepted: the launch screen stays alive and opens the close screen instead.
        assertFalse(activity.isFinishing());

        // The close screen is built from the recorded intent, so it receives whatever the launch
        // screen put in it.
        Ads_Close_Activity close = Robolectric.buildActivity(Ads_Close_Activity.class, started).setup().get();
        close.findViewById(R.id.btnno).performClick();
        assertTrue(close.isFinishing());
        // "No" finishes only the close screen, which leaves the still-running launch screen
        // showing again.
        assertFalse(activity.isFinishing());

        close = Robolectric.buildActivity(Ads_Close_Activity.class, started).setup().get();
        close.findViewById(R.id.btnyes).performClick();
        assertTrue(close.isFinishing());
    }
}
