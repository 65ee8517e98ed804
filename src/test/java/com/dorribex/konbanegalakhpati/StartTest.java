/*
 * Resolves the launcher activity through the package manager, as the system does, and starts it
 * with that same intent. It then checks that the launcher is MyProfile and that it loads its page.
 * Each remaining menu screen is then built directly and its first loaded URL checked.
 */
package com.dorribex.konbanegalakhpati;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does, from the manifest's launcher activity, and each screen that the menu opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMyProfileAndLoadsItsPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Restricting the intent to this package makes resolveActivity return the manifest's
        // MAIN/LAUNCHER entry. A null here means no launcher is declared, and the next line
        // throws.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(context, launcher.activityInfo.name);

        // The class is loaded by name from the manifest, not written in, so a change to the
        // launcher entry shows up in the assertion below.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        assertEquals(MyProfile.class, activity.getClass());
        WebView webView = activity.findViewById(R.id.myWebView);
        assertEquals("https://app.site.example/my_profile/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void eachOtherScreenLoadsItsOwnPage() {
        // MyProfile and MyWins are covered by ScreenTest. The second column is the path segment,
        // so Wallet's page must end in /wallet/.
        Object[][] screens = {
                {Wallet.class, "wallet"}, {PlayGame.class, "play_game"}, {MyBidding.class, "my_bidding"},
                {WithdrawAmount.class, "withdraw_amount"}, {OldRecord.class, "old_record"},
                {Statement.class, "statement"}, {Commission.class, "commission"}, {Invite.class, "invite"},
        };
        for (Object[] screen : screens) {
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().get();
            WebView webView = activity.findViewById(R.id.myWebView);
            assertEquals("https://app.site.example/" + screen[1] + "/", shadowOf(webView).getLastLoadedUrl());
        }
    }
}
