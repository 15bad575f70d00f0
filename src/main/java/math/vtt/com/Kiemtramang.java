/*
 * Reports whether the device has a connected active network. Each call asks the
 * ConnectivityManager from the stored Context again, so the answer follows the current state.
 */
package math.vtt.com;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check: asks Android's ConnectivityManager whether the active network is connected.
 */
public class Kiemtramang {
    private Context context;

    public Kiemtramang(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // No active network gives null, so the result is false; a network that exists but is not
        // connected is also false.
        return info != null && info.isConnected();
    }
}
