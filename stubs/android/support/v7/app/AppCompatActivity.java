// Stand-in for the support library's AppCompatActivity, which can't be had here:
// a plain Activity; the screens call only Activity's own members.
package android.support.v7.app;

import android.app.Activity;

/**
 * No Theme.AppCompat requirement, unlike the library class, which throws without one.
 */
public class AppCompatActivity extends Activity {
}
