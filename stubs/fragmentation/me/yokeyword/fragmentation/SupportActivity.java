/* Stand-in for Fragmentation (me.yokeyword:fragmentationx, not served): SupportActivity, the AppCompatActivity
   base of the app's MVP BaseActivity (which uses nothing of its own). */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty here; the library's SupportActivity also manages the fragment stack and back presses.
 */
public class SupportActivity extends AppCompatActivity {
}
