package b.b.a.b.c;

import android.app.Activity;

/**
 * Plain stand-in for a shrunk library class that MainActivity calls at start. Nothing in the
 * project tells what the original did, so this does nothing.
 */
public class e_2 {

    public void e(Activity activity) {
    }
}
