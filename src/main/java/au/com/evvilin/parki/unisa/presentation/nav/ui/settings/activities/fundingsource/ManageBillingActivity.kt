/*
 * Shows the user's funding sources in a list, loading them through SettingsViewModel and reporting
 * failures in dialogs. getFundingSources checks connectivity and then posts
 * GetFundingSourceEvents; the viewModel's dataFundingSourceState LiveData carries the outcome back
 * to the observer set in subscribeObservers. The list is requested on every resume and on each
 * swipe-to-refresh, so returning from ReplaceCreditCardActivity also reloads it. A successful
 * response fills the adapter, a non-2xx response shows the server's error text, and an Error state
 * offers a retry.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.fundingsource

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.ActivityManageBillingBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.FundingSource
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.FundingSourceEvent
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.SettingsViewModel
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Hilt injects appPrefs and utils during super.onCreate, so they can only be used after that call.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ManageBillingActivity : Hilt_ManageBillingActivity() {

	@Inject
	lateinit var appPrefs: AppPrefs

	@Inject
	lateinit var utils: Utils

	private val viewModel: SettingsViewModel by viewModels()
	private var fundingSourceListAdapter: FundingSourceListAdapter? = null

	private var _binding: ActivityManageBillingBinding? = null
	/**
	 * Throws if read before onCreate assigns _binding.
	 */
	private val binding: ActivityManageBillingBinding get() = _binding!!

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		_binding = ActivityManageBillingBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// The observer only delivers once the activity is started, so the adapter created in
		// initRecyclerview already exists when the Success branch uses it.
		subscribeObservers()



		initRecyclerview()
		initSwipeRefresh()

		setSupportActionBar(binding.manageBillingToolbar)
		supportActionBar!!.title = ""

		supportActionBar!!.setDisplayHomeAsUpEnabled(true)
		supportActionBar!!.setHomeButtonEnabled(true)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			binding.manageBillingToolbar.setTitleTextColor(
				resources.getColor(
					R.color.white,
					null
				)
			)
		} else {
			binding.manageBillingToolbar.setTitleTextColor(
				resources.getColor(
					R.color.white
				)
			)
		}

		binding.manageBillingToolbarTitle.text = "Manage Billing"


		// A view holds one refresh listener, so this one replaces the identical listener set in
		// initSwipeRefresh.
		binding.manageBillingSwipeContainer.setOnRefreshListener {
			binding.manageBillingSwipeContainer.setRefreshing(true)
			getFundingSources()
		}

		// Runs after the view is laid out and clears any spinner that is still showing.
		binding.manageBillingSwipeContainer.post{
			binding.manageBillingSwipeContainer.setRefreshing(false)
		}

		binding.addBillingAction.setOnClickListener{

			startActivityForResult(Intent(this, ReplaceCreditCardActivity::class.java), 100)

		}
	}

	override fun onResume() {
		super.onResume()
		// Runs on first launch too, so the initial load happens here rather than in onCreate.
		getFundingSources()
	}

	private fun initSwipeRefresh() {
		binding.manageBillingSwipeContainer.setColorSchemeColors(
			resources.getColor(R.color.button_orange),
			resources.getColor(R.color.button_orange),
			resources.getColor(R.color.button_orange)
		)
		binding.manageBillingSwipeContainer.setOnRefreshListener {
			binding.manageBillingSwipeContainer.setRefreshing(true)
			getFundingSources()
		}
	}

	private fun initRecyclerview() {
		binding.manageBillingList.layoutManager = LinearLayoutManager(binding.manageBillingList.context)
		fundingSourceListAdapter = FundingSourceListAdapter()
		binding.manageBillingList.adapter = fundingSourceListAdapter
	}

	fun getFundingSources() {

		// When offline, only a dialog appears and no event reaches the viewModel.
		if (!utils.isNetworkAvailable()) {
			errorMessagePrompt(
				this.getString(R.string.no_connectivity_title),
				this.getString(R.string.no_connectivity_text)
			)
		} else {
			viewModel.setFundingSourceEvent(FundingSourceEvent.GetFundingSourceEvents)
		}
	}

	private fun errorMessagePrompt(title: String, message: String) {
		val dialog = MaterialDialog(this)
		dialog.title(null, title)
		dialog.message(null, message) {}

		dialog.positiveButton(R.string.msg_btn_ok) {
			dialog.dismiss()
		}
		// Only the OK button can close this dialog.
		dialog.cancelable(false)
		dialog.show()
	}

	private fun subscribeObservers() {
		viewModel.dataFundingSourceState.observe(this, {

			when (it) {

				is DataState.Success<Response<List<FundingSource>>> -> {
					// The spinner stops for both HTTP success and HTTP error responses.
					Timber.e("dataFundingSourceState SUCCESS")
					binding.manageBillingSwipeContainer.setRefreshing(false)

					when {
						// isSuccessful means a 2xx code; the body is then assumed to be non-null.
						it.data.isSuccessful -> {
							Timber.e("dataFundingSourceState Size" + it.data.body()!!.size)
							// An empty list is not submitted, so any items shown before stay on
							// screen.
							if(it.data.body()!!.isNotEmpty()) {
								fundingSourceListAdapter!!.submitList(it.data.body()!!)
							}
						}
						else -> {
							try {
								// Expects an error body such as {"message":"Card declined"}; a
								// non-JSON body or a missing key throws and is handled by the
								// catch.
								val jObjError = JSONObject(it.data.errorBody()!!.string())
								val message = jObjError.getString("message")
								errorMessagePrompt("Error", message)
							} catch (e: Exception) {
								// Strip the JSONException wording so only the raw error text is shown
								errorMessagePrompt(
									"Error",
									e.toString()
										.replace(" of type java.lang.String cannot be converted to JSONObject",
											"."
										)
										.replace("org.json.JSONException: Value ", "")
								)
							}

						}
					}
				}

				is DataState.Error -> {
					// A failure that stops the request from producing a response lands here; Yes
					// calls getFundingSources again, including its connectivity check.
					binding.manageBillingSwipeContainer.setRefreshing(false)
					val error = it.exception
					Timber.e("ERROR %s", error.message)
					MaterialDialog(this).show {
						title(text = "Failure on loading funding resource")
						message(text = "Retry?") {}
						positiveButton(res = R.string.action_yes) {
							getFundingSources()
						}
						negativeButton(res = R.string.action_no) {
							dismiss()
						}
						cancelable(false)
					}
				}

				is DataState.Loading -> {
					// Loading only logs and leaves the spinner as it is.
					Timber.e("LOADING")
				}
			}
		})
	}






	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// The Up arrow enabled in onCreate acts like the back button.
			android.R.id.home -> {
				onBackPressed()
				return true
			}
		}
		return super.onOptionsItemSelected(item)
	}
}
