/*
 * Hosts the PIN navigation graph. The intent action chooses whether the first screen asks for an
 * existing PIN or creates a new one. The result codes and the extra key are constants for callers
 * to match against returned results.
 */
package com.valvonix.app.pincontainer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.valvonix.R
import com.valvonix.app.pincontainer.pin.PinView
import com.valvonix.app.pincontainer.pin.PinViewArgs

class PinContainerView : AppCompatActivity() {

    companion object {
        const val EXTRA_RESULT_DATA = "EXTRA_RESULT_DATA"
        const val RESULT_LOGGED_OUT = 2
        const val RESULT_PIN_VERIFIED = 3
        const val RESULT_PIN_CREATED = 4

        const val ACTION_INPUT_PIN = "com.valvonix.app.INPUT_PIN"
        const val ACTION_CREATE_PIN = "com.valvonix.app.CREATE_PIN"
    }

    private fun getNavController(): NavController {
        return Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.view_pin_container)

        // Any other action, or none at all, throws. Launchers must set one of the two action
        // strings.
        val screenType = when (intent?.action) {
            ACTION_INPUT_PIN -> {
                PinView.TypePinScreen.INPUT_PIN
            }
            ACTION_CREATE_PIN -> {
                PinView.TypePinScreen.CREATE_PIN
            }
            else -> {
                throw RuntimeException("Wrong action code")
            }
        }

        // Setting the graph with start arguments passes the chosen screen type and an empty
        // pincode to the start destination.
        getNavController().setGraph(R.navigation.pin_nav_graph, PinViewArgs(screenType, "").toBundle())
    }

    /**
     * Up navigation goes back through the PIN graph's back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        return getNavController().navigateUp()
    }
}
