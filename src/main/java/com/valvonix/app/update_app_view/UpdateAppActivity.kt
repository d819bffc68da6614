/*
 * Hosts the update-app flow by inflating its layout and then attaching the update_app navigation
 * graph to the nav host in that layout.
 */
package com.valvonix.app.update_app_view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.valvonix.R

class UpdateAppActivity : AppCompatActivity() {

    private fun getNavController(): NavController =
        Navigation.findNavController(this, R.id.nav_update_app_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.update_app_activity)
        // This must come after setContentView, because findNavController looks up the host view in
        // the inflated layout.
        getNavController().setGraph(R.navigation.update_app)
    }

}
