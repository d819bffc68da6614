/*
 * Shows this user's phone entries in a list and turns each entry's two click actions into
 * navigation. One action reports a verification event to the view model and then opens the confirm
 * screen with the entry's id and number. The other opens the edit screen with the id alone. The
 * view model supplies both the screen state and the item list.
 */
package com.valvonix.app.phoneverification

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.ui.adapters.base.BaseAdapterDelegate
import com.valvonix.ui.delegates.phoneVerificationDelegate
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhoneVerificationView : BaseFragment(R.layout.view_phone_verification) {
	override val vm by viewModel<PhoneVerificationVM>()

	private lateinit var mAdapter: BaseAdapterDelegate

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The adapter must be assigned before the list observer below runs, since that observer
		// writes into this lateinit field.
		mAdapter = BaseAdapterDelegate.create {
			delegate {
				phoneVerificationDelegate(
					{ model ->
						vm.onVerifyPhoneEvent()
						// A null number throws here, before navigation happens.
						navController.navigate(PhoneVerificationViewDirections.actionPhoneVerificationViewToPhoneConfirmView(model.id, model.number!!))
					},
					{ model ->
						navController.navigate(PhoneVerificationViewDirections.actionPhoneVerificationViewToPhoneEditView(model.id))
					},
				)
			}
		}

		observe(vm.state) { handleState(it) }
		// A null list is shown as an empty one, which clears the adapter.
		observe(vm.getDataList()) { mAdapter.setCollection(it ?: listOf()) }

		with(view.findViewById<RecyclerView>(R.id.rv)) {
			layoutManager = LinearLayoutManager(requireContext())
			adapter = mAdapter
		}

		view.findViewById<View>(R.id.toolbarLayout).findViewById<ImageView>(R.id.ivBack).setOnClickListener {
			back()
		}

		view.findViewById<View>(R.id.toolbarLayout).findViewById<AppCompatTextView>(R.id.tvTitle).setText(R.string.verification_phone_title)
	}
}
