/*
 * Shows a yes/no dialog as soon as the activity is created. Cancelling is turned off, so back or
 * an outside tap leaves it open and the user leaves only through one of its two buttons.
 */
package caldenex.ac_remote.for_york;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by the home screen's back: asks whether to leave. Yes closes the app, no goes back home.
 */
public class Exit extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity ends this activity and those below it in its task, so no
                        // screen is left to return to.
                        finishAffinity();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The home screen finished itself when it opened this one, so a new home
                        // instance is started before this screen finishes.
                        startActivity(new Intent(Exit.this, caldenex_Home_Activity.class));
                        finish();
                    }
                })
                .show();
    }
}
