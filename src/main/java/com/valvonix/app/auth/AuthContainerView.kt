/*
 * Hosts the auth screens: it inflates a layout with a navigation host, sets the auth graph on it,
 * sends the up action to that graph, and passes each onActivityResult to an injected
 * ActivityResultListener keyed by request code.
 */
package com.valvonix.app.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.valvonix.R
import com.valvonix.unclassifiedcommonmodels.ActivityResult
import com.valvonix.unclassifiedcommonmodels.ActivityResultListener
import org.koin.android.ext.android.inject

class AuthContainerView : AppCompatActivity() {

    private val activityResultListener: ActivityResultListener by inject()

    /**
     * Resolved on every access, so it works only after setContentView in onCreate has inflated
     * nav_host_fragment.
     */
    private val navController: NavController
        get() = Navigation.findNavController(this, R.id.nav_host_fragment)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_auth_container)
        navController.setGraph(R.navigation.auth_nav_graph)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultListener.sendResult(requestCode, ActivityResult(resultCode, data))
    }


    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

}
