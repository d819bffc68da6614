/*
 * Hosts the blocked-user Compose screen in an edge-to-edge activity.
 */
package com.valvonix.feature.blocked_user.presentation.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.valvonix.feature.common.presentation.ui.app_composition_local.setContentViewWithLocal

class BlockUserActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    // The splash screen is installed before super.onCreate, as the splash screen library requires.
    installSplashScreen()
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContentViewWithLocal {
      BlockerUserScreen()
    }
  }
}
