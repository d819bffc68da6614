package app.navigation;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

/**
 * Click listener that hands the clicked view to {@link NavigationUI}
 * together with the {@link NavController} and {@link AppBarConfiguration}.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Stored once and reused on every click; not checked for null here.
     */
    public final NavController navController;
    public final AppBarConfiguration configuration;
    // Selects which NavigationUI call is made.
    public final int kind;

    public NavigationClickListener(
            NavController navController, AppBarConfiguration configuration, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.configuration = configuration;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 0 calls d. Any other value, out-of-range ones included, calls f, so a new mode
        // needs its own case above the default.
        switch (kind) {
            case 0:
                NavigationUI.d(navController, configuration, v);
                break;
            default:
                NavigationUI.f(navController, configuration, v);
        }
    }
}
