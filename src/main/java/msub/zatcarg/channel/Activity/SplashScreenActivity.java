/*
 * Starts LoginActivity and then calls finish(), taking itself off the back stack so Back on the
 * login screen does not return to this screen, which has no layout.
 */
package msub.zatcarg.channel.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: leads straight into the login screen.
 */
public class SplashScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
