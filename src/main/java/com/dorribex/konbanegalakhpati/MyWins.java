/*
 * Shows the player's wins page in a WebView inside a native shell made of a back button, a hidden
 * menu of rows that each swap this screen for another, and a progress bar. onCreate first links
 * every view and hides the menu. It then warns if there is no network and loads URL. After that
 * the WebViewClient routes each tapped link, and the WebChromeClient moves the bar and dims the
 * page until progress reaches 100. A load error blanks the page and offers to restart this
 * activity, and the back key walks the WebView history before it closes the screen.
 */
package com.dorribex.konbanegalakhpati;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.Toast;

public class MyWins extends AppCompatActivity {

    ImageButton btnBack,btnForward,btnRefresh,btnStart;

    /**
     * mWebView must be assigned in onCreate before any key event arrives, because onKeyDown calls
     * canGoBack on it.
     */
    WebView wvWallet,wvCommission,mWebView;
    LinearLayout loaderContainer;
    ProgressBar loadingProgressBar;

    /**
     * Menu rows shown inside menuContainer; each one finishes this activity and starts its
     * matching screen once onCreate has set its listener.
     */
    TableRow trMyProfile,trWallet,trPlayGame,trMyBidding,trWithdrawlAmount,trOldRecords,trMyWins,trStatement,trCommission,trInvite;

    ScrollView menuContainer;
    TableRow trCloseMenu, trTotalWalletAmount,trTotalCommissionAmount;

    /**
     * Loaded once in onCreate; pages reached by tapping links later never change this field.
     */
    String  URL = "https://app.site.example/my_wins/"; // WEBVIEW URL

    /**
     * Tracks whether menuContainer is showing; it starts false to match the container hidden in
     * onCreate, and showHideMenuItem changes both together.
     */
    private boolean isVisible = false;
    ImageButton menu_icon;

    /**
     * Latest address and title reported by the WebView callbacks; both stay null until the first
     * progress or page-finished event.
     */
    String PageURL,PageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, since they look up views in this layout.
        setContentView(R.layout.activity_my_wins);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Finishing removes this screen, so the user returns to the screen that opened it.
                MyWins.this.finish();
            }
        });

        // referense for progressbar
        loaderContainer = findViewById(R.id.loader_container);

        loadingProgressBar = findViewById(R.id.progressBar);

        trMyProfile = findViewById(R.id.tr_my_profile);
        trWallet = findViewById(R.id.tr_wallet);
        trPlayGame = findViewById(R.id.tr_play_game);
        trMyBidding = findViewById(R.id.tr_my_bidding);
        trWithdrawlAmount = findViewById(R.id.tr_withdrawl_amount);
        trOldRecords = findViewById(R.id.tr_old_records);
        trMyWins = findViewById(R.id.tr_my_wins);
        trStatement = findViewById(R.id.tr_statement);
        trCommission = findViewById(R.id.tr_commission);
        trInvite = findViewById(R.id.tr_invite);

        menuContainer = findViewById(R.id.sv_menu_container);
        // Starts hidden to agree with isVisible being false.
        menuContainer.setVisibility(View.GONE);

        menu_icon = findViewById(R.id.menu_icon);
        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHideMenuItem();
            }
        });

        trMyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row below finishes this screen before starting its target, so the screens
                // do not pile up on the back stack.
                MyWins.this.finish();
                startActivity(new Intent(getApplicationContext(), MyProfile.class));
            }
        });
        trWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWins.this.finish();
                startActivity(new Intent(getApplicationContext(), Wallet.class));
            }
        });
        trPlayGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWins.this.finish();
                startActivity(new Intent(getApplicationContext(), PlayGame.class));
            }
        });
        trMyBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWins.this.finish();
                startActivity(new Intent(getApplicationContext(), MyBidding.class));
            }
        });
        trWithdrawlAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWins.this.finish();
                startActivity(new Intent(getApplicationContext(), WithdrawAmount.class));
            }
        });
        trOldRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWins.this.finish();
                startActivity(new Intent(getApplicationContext(), OldRecord.class));
            }
        });
        trMyWins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWins.this.finish();
                // Picking this screen's own row starts a new copy, which reloads URL with an empty
                // WebView history.
                startActivity(new Intent(getApplicationContext(), MyWins.class));
            }
        });
        trStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWins.this.finish();
                startActivity(new Intent(getApplicationContext(), Statement.class));
            }
        });
        trCommission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWins.this.finish();
                startActivity(new Intent(getApplicationContext(), Commission.class));
            }
        });
        trInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWins.this.finish();
                startActivity(new Intent(getApplicationContext(), Invite.class));
            }
        });

        mWebView = findViewById(R.id.myWebView);
        mWebView.getSettings().setJavaScriptEnabled(true); // enable javascript

        // Only shows a toast when offline; the load below still runs, and a failed load then
        // reaches onReceivedError.
        checkConnection();
        mWebView.loadUrl(URL);
        mWebView.setWebViewClient(new MyWebViewClient());

        //To show progress bar
        loadingProgressBar.getProgressDrawable().setColorFilter(Color.parseColor("#f1f1f1"), PorterDuff.Mode.SRC_IN);
        // The bar is tinted light grey by the line above and drawn three times taller here.
        loadingProgressBar.setScaleY(3f);


        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Set on every progress tick, so PageURL can change before the page has finished.
                PageURL = view.getUrl();

                // Progress runs from 0 to 100; a value of 80 fills the bar to 80 percent and still
                // keeps the page dimmed.
                loadingProgressBar.setProgress(progress);


                // Only exactly 100 counts as loaded; every other value shows the loader again.
                if (progress == 100) {
                    loaderContainer.setVisibility(View.GONE);
                    loadingProgressBar.setVisibility(View.GONE);

                    // A 1-to-1 alpha animation with fillAfter replaces the earlier dimming
                    // animation, so the page returns to full opacity at once.
                    AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
                    alpha.setDuration(0); // Make animation instant
                    alpha.setFillAfter(true); // Tell it to persist after the animation ends
                    WebView wv = findViewById(R.id.myWebView);
                    wv.startAnimation(alpha);
                }
                else {
                    loaderContainer.setVisibility(View.VISIBLE);
                    loadingProgressBar.setVisibility(View.VISIBLE);

                    // Dim the page while it is loading
                    AlphaAnimation alpha = new AlphaAnimation(0.6F, 0.6F);
                    // The dimming to 60 percent opacity lasts 30000 ms and persists after that;
                    // each new tick restarts it until the tick at 100 replaces it.
                    alpha.setDuration(30000);
                    alpha.setFillAfter(true); // Tell it to persist after the animation ends
                    WebView wv = findViewById(R.id.myWebView);
                    wv.startAnimation(alpha);
                }
            }
        });
    }

//    ---------------------------  inner class of WebViewClient ---------------------
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Blanking the view keeps the WebView's error page hidden behind the dialog.
            view.loadUrl("about:blank");

            AlertDialog alertDialog = new AlertDialog.Builder(MyWins.this).create();

            loaderContainer.setVisibility(View.VISIBLE);
            // Back presses and outside taps can't dismiss it, so TRY AGAIN is the only exit.
            alertDialog.setCancelable(false);


            alertDialog.setMessage("Something went wrong!\n" +
                    "Please try again.");

            //alertDialogue to TRY_AGAIN Game page Again
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Starting the same intent and finishing this instance runs onCreate
                            // again, which checks the connection and loads URL once more.
                            startActivity(getIntent());
                            finish();
                        }
                    });

            alertDialog.show();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Returning true on every path means the WebView never navigates by itself: web links are
         * loaded into this view here, tel, mailto and sms links leave the app through intents, and
         * other schemes are passed back to the view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                // ACTION_DIAL fills in the number in the dialer without placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
                startActivity(intent);
            }

            else if (url.startsWith("mailto:")) {
                url = url.substring(7);
                String subject = "Subject";
                String body = "Body of message.";

                Intent email = new Intent(android.content.Intent.ACTION_SEND);
                // This generic MIME type lets any app that handles ACTION_SEND receive the
                // message.
                email.setType("application/octet-stream");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{url});
                email.putExtra(Intent.EXTRA_SUBJECT, subject);
                email.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(email);
            }

            else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }

            else if (url.startsWith("sms:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }

            else {
                // A referral link opens a fixed web address outside the app and returns straight
                // away, so nothing loads here.
                if (url.startsWith("referral:")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                    startActivity(browserIntent);
                    return true;
                }

                // Any other scheme is loaded by the WebView itself, and PageURL records what the
                // view reports right after that call.
                view.loadUrl(url);
                PageURL = view.getUrl();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // These overwrite the values set during loading with the finished page's final address
            // and title.
            PageURL = view.getUrl();
            PageTitle = view.getTitle();

        }
    }

//  Hide and show Menu list on menu icon click

    private void showHideMenuItem() {
        // Toggles the menu; the first tap shows it because the container starts hidden.
        if(!isVisible){
            menuContainer.setVisibility(View.VISIBLE);
            isVisible = true;
        }else{
            menuContainer.setVisibility(View.GONE);
            isVisible = false;
        }
    }
//--------------- checks Internet Connection----------------

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null and so false; a connection still being set up counts as
        // online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public void checkConnection() {
        if (!isOnline()) {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

//-------- for back press ---------------//

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through pages visited inside the WebView and consumes the key
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        // Once the WebView has no history left, back closes the screen; super still runs after
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();

        return super.onKeyDown(keyCode, event);
    }
}
