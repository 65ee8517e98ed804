/*
 * Runs the screen in Robolectric and checks its behaviour from outside. Each test builds a fresh
 * activity with open() and acts on it through a view click, the WebView's chrome or view client,
 * or the key handler. It then reads what Robolectric's shadows recorded: the last URL loaded into
 * the WebView, a queue of started intents, the latest dialog and the latest toast. Tests share no
 * activity. Only the pair of screen class and expected URL stays fixed for a run.
 */
package com.dorribex.konbanegalakhpati;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** MyProfile and MyWins are the same screen for two pages: every test runs against both. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenTest {

    /**
     * The name pattern labels each run with the screen class, so a failure shows which of the two
     * screens broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Each row is passed by position to the constructor as (screen, url); one more row runs
        // every test against one more screen and page.
        return Arrays.asList(new Object[][] {
                {MyProfile.class, "https://app.site.example/my_profile/"},
                {MyWins.class, "https://app.site.example/my_wins/"},
        });
    }

    /**
     * Activity class under test, built anew by each call to open().
     */
    private final Class<? extends Activity> screen;
    /**
     * Page the screen must load first, compared as an exact string with the trailing slash
     * included.
     */
    private final String url;

    public ScreenTest(Class<? extends Activity> screen, String url) {
        this.screen = screen;
        this.url = url;
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so views, WebView
     * clients and the first page load are in place before any assertion.
     */
    private Activity open() {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Looks up the page WebView by its layout id; every test reaches the WebView and its shadow
     * through this.
     */
    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.myWebView);
    }

    /**
     * Samples the view's current animation at the present animation clock and returns its alpha.
     * It throws NullPointerException if no animation is set on the view, so call it only after the
     * screen has started one, as a progress change does.
     */
    private static float alpha(View view) {
        Transformation transformation = new Transformation();
        view.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
        return transformation.getAlpha();
    }

    /**
     * Checks the state straight after open: the expected page as the last loaded URL, JavaScript
     * on, and the menu container GONE rather than INVISIBLE.
     */
    @Test
    public void opensWithItsPageJavaScriptOnAndMenuHidden() {
        Activity activity = open();
        assertEquals(url, shadowOf(webView(activity)).getLastLoadedUrl());
        assertTrue(webView(activity).getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.sv_menu_container).getVisibility());
    }

    /**
     * The icon toggles, so a second click must return the menu to GONE.
     */
    @Test
    public void menuIconShowsThenHidesTheMenu() {
        Activity activity = open();
        View menu = activity.findViewById(R.id.sv_menu_container);
        activity.findViewById(R.id.menu_icon).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.findViewById(R.id.menu_icon).performClick();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void eachMenuRowClosesTheScreenAndOpensItsOwn() {
        Object[][] rows = {
                {R.id.tr_my_profile, MyProfile.class}, {R.id.tr_wallet, Wallet.class},
                {R.id.tr_play_game, PlayGame.class}, {R.id.tr_my_bidding, MyBidding.class},
                {R.id.tr_withdrawl_amount, WithdrawAmount.class}, {R.id.tr_old_records, OldRecord.class},
                {R.id.tr_my_wins, MyWins.class}, {R.id.tr_statement, Statement.class},
                {R.id.tr_commission, Commission.class}, {R.id.tr_invite, Invite.class},
        };
        // Each row needs its own activity because the click finishes the one it was made on. The
        // row for the running screen is included, so MyProfile's own row still finishes MyProfile
        // and starts a new one.
        for (Object[] row : rows) {
            Activity activity = open();
            activity.findViewById((Integer) row[0]).performClick();
            assertTrue(activity.isFinishing());
            // Only the component class name is compared, so extras or flags on the started intent
            // go unchecked.
            assertEquals(((Class<?>) row[1]).getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backButtonClosesTheScreen() {
        Activity activity = open();
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyGoesBackInTheWebViewElseClosesTheScreen() {
        Activity activity = open();
        ShadowWebView webView = shadowOf(webView(activity));
        // With history available, the back key must go back one page and leave the activity open.
        webView.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        webView.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The count staying at 1 shows the second press, with no history, did not call goBack and
        // closed the screen instead.
        assertEquals(1, webView.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressShowsTheLoaderAndDimsThePageUntilDone() {
        Activity activity = open();
        WebView page = webView(activity);
        View loader = activity.findViewById(R.id.loader_container);
        ProgressBar bar = activity.findViewById(R.id.progressBar);

        // Progress 100 is the finished state: loader and bar hidden, page at full alpha.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(1f, alpha(page), 0.001f);

        // A later value below 100 brings the loader and bar back. Here 40 puts 40 on the bar and
        // dims the page to alpha 0.6, showing the screen can go from finished back to loading.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        assertEquals(0.6f, alpha(page), 0.001f);
    }

    @Test
    public void eachKindOfLinkTakesItsOwnBranch() {
        Activity activity = open();
        WebView page = webView(activity);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // from the call just before it, and null means that call started nothing.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:12345"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());

        // A mailto link becomes ACTION_SEND carrying the address as a one-element array, plus a
        // fixed subject and body, not the mailto URI itself.
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:someone@site.example"));
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"someone@site.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Subject", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body of message.", email.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(client.shouldOverrideUrlLoading(page, "sms:12345"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:12345", sms.getDataString());

        // A link on the app's own site stays inside the WebView and starts no intent.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://app.site.example/rules/"));
        assertEquals("https://app.site.example/rules/", shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A referral link opens one fixed address in an external ACTION_VIEW intent, whatever
        // follows the scheme. The WebView stays on the previous page.
        assertTrue(client.shouldOverrideUrlLoading(page, "referral:abc"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.google.com", browser.getDataString());
        assertEquals("https://app.site.example/rules/", shadowOf(page).getLastLoadedUrl());

        // A scheme matching none of the branches above is loaded into the WebView unchanged.
        assertTrue(client.shouldOverrideUrlLoading(page, "about:help"));
        assertEquals("about:help", shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loadErrorBlanksThePageAndTryAgainReopensTheScreenOnce() {
        Activity activity = open();
        WebView page = webView(activity);
        // Finishing the load first hides the loader, so seeing it VISIBLE after the error proves
        // the error handler shows it.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);

        // A load error swaps the WebView to about:blank and raises a dialog that back or an
        // outside touch cannot dismiss.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "no host", url);
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loader_container).getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Something went wrong!\nPlease try again.", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // Runs pending main-looper work before the button is read and again after the click, so
        // any posted start or finish has happened by the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TRY AGAIN", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // filterEquals compares action, data, type, class and categories, so the restart must
        // reuse the screen's own intent. The null after it shows the click started exactly one
        // activity.
        assertTrue(activity.getIntent().filterEquals(shadowOf(activity).getNextStartedActivity()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void warnsOnlyWhenNotConnected() {
        // Robolectric's default ConnectivityManager reports an active network, so this first open
        // must show no toast.
        open();
        assertNull(ShadowToast.getTextOfLatestToast());

        Context context = RuntimeEnvironment.getApplication();
        // A null active network is the not-connected case. The warning is checked on a fresh open
        // because the toast comes as the screen starts.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        assertEquals("You are not connected to Internet", ShadowToast.getTextOfLatestToast());
    }
}
