// Stand-in for androidx.appcompat's AppCompatActivity: Google's Maven is not reachable here, so the
// screens extend a plain platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Plain Activity here, unlike AppCompatActivity's app bar and theme support.
 */
public class AppCompatActivity extends Activity {
}
