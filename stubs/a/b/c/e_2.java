package a.b.c;

import android.app.Activity;

/**
 * Stand-in for the shrunk AppCompat activity that MainActivity extends. It hands on to
 * android.app.Activity; {@code f.a()} is the default back.
 */
public class e_2 extends Activity {

    public final Back f = new Back();

    public final class Back {

        /** Runs Activity's own onBackPressed, not a subclass override. */
        public void a() {
            e_2.super.onBackPressed();
        }
    }
}
