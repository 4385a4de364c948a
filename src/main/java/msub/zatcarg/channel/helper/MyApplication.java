package msub.zatcarg.channel.helper;

import android.app.Application;

// The application class; Hash is the API secret that LoginActivity turns into the list tokens.
public class MyApplication extends Application {
    public static final String Hash = "fT4nQ8zLr2Xw6JcP0vKs";
}
