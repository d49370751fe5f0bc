// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat, not served here).
// The app's screens only use members that android.app.Activity already has.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
