/*
 * Hosts a navigation drawer and one content frame, swapping a fragment into the frame for each
 * drawer item picked. The launching intent must carry a Profile under "profile". Its customer's
 * name and email fill the drawer header, and the first screen is a purchase fragment flagged with
 * whether any ticket is still active. Fragments read and change that shared profile through
 * getCustomer, setCustomer and setVehicleList, and set the toolbar title through the TitleListener
 * callback. profile is filled in onCreate, and every accessor dereferences it with !!, so none may
 * run before then.
 */
package au.com.evvilin.parki.unisa.presentation.nav

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.ActivityNavigationBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.Customer
import au.com.evvilin.parki.unisa.domain.model.Profile
import au.com.evvilin.parki.unisa.domain.model.Vehicle
import au.com.evvilin.parki.unisa.presentation.listener.TitleListener
import au.com.evvilin.parki.unisa.presentation.nav.ui.history.ParkingHistoryFragment
import au.com.evvilin.parki.unisa.presentation.nav.ui.purchase.PurchaseFragment
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.SettingsFragment
import com.google.android.material.navigation.NavigationView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class NavigationActivity : Hilt_NavigationActivity(), NavigationView.OnNavigationItemSelectedListener,
    TitleListener {

    /**
     * Hilt injects this during super.onCreate, so it is usable only after that call.
     */
    @Inject
    lateinit var appPrefs: AppPrefs
    private lateinit var binding: ActivityNavigationBinding
    private var drawerLayout: DrawerLayout? = null
    /**
     * Null until onCreate reads the intent extra. The customer inside it is also assumed non-null
     * by the header code and the accessors.
     */
    var profile: Profile? = null
    /**
     * Only the setter and getter at the end read or write this; the activity itself never checks
     * it.
     */
    var isImportantApiRunning: Boolean? = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setSupportActionBar(binding.appBarNavigation.navToolbar)
        // The built-in title stays blank because the visible title is the navToolbarTitle text
        // view, set by changeNavTitle.
        supportActionBar!!.title = ""

        drawerLayout = binding.drawerLayout

        // Links the toolbar's drawer icon to the drawer. syncState after registering the listener
        // makes the icon match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            binding.appBarNavigation.navToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        drawerLayout!!.addDrawerListener(toggle)
        toggle.syncState()

        binding.navView.setNavigationItemSelectedListener(this)

        //Setting the white title color programatically on the toolbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getColor with a theme argument exists only from API 23, so older devices use the
            // one-argument form.
            binding.appBarNavigation.navToolbar.setTitleTextColor(resources.getColor(R.color.white, null))
        } else {
            binding.appBarNavigation.navToolbar.setTitleTextColor(resources.getColor(R.color.white))
        }

        // The cast to a non-null Profile throws if the extra is missing, ending onCreate.
        profile = intent.extras?.get("profile") as Profile

        binding.navView.menu.getItem(0).isChecked = true

        // Both branches build the same PurchaseFragment and differ only in the has_active_tickets
        // value.
        if (hasActiveTickets()) {
            val purchaseFragment = PurchaseFragment()
            val args = Bundle()
            args.putBoolean("has_active_tickets", true)
            purchaseFragment.arguments = args
            changeFragment(purchaseFragment, PurchaseFragment::class.java.simpleName)
        } else {
            val purchaseFragment = PurchaseFragment()
            val args = Bundle()
            args.putBoolean("has_active_tickets", false)
            purchaseFragment.arguments = args
            changeFragment(purchaseFragment, PurchaseFragment::class.java.simpleName)
        }

        val navView: NavigationView = findViewById(R.id.nav_view)
        val headerView = navView.getHeaderView(0)
        val navName: TextView = headerView.findViewById(R.id.nav_name)
        val navEmail: TextView = headerView.findViewById(R.id.nav_email)

        navName.text = "${profile!!.customer!!.givenName} ${profile!!.customer!!.familyName}"
        navEmail.text = profile!!.customer!!.email
    }


    // A ticket counts as active while it has no exit time or its exit time is still ahead
    private fun hasActiveTickets(): Boolean {
        // tickets must be non-null. An empty list gives false, and a ticket whose exited time is
        // one hour ahead gives true.
        for (ticket in profile!!.tickets!!) {
            if (ticket.exited == null || ticket.exited!!.isAfterNow) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the frame's content only if no fragment with this tag is registered. Reselecting
     * the screen already shown keeps the existing fragment. In that case the fresh instance passed
     * in was never added, so its isVisible is false and popBackStack is requested.
     */
    private fun changeFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.detach(fragment)
            fragmentTransaction.replace(R.id.frmContentFrame, fragment, tag)
            fragmentTransaction.attach(fragment)
            fragmentTransaction.commit()
        }
        else{
            Timber.e("FRAGMENT VISIBLE")
            if (!fragment.isVisible) {
                fragmentManager.popBackStack()
            }
        }
    }

    /**
     * Back first closes an open drawer and leaves the activity only when the drawer is already
     * shut.
     */
    override fun onBackPressed() {
        if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayout?.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_parking_history -> {
                val parkingHistoryFragment = ParkingHistoryFragment()
                val args = Bundle()
                parkingHistoryFragment.arguments = args
                changeFragment(parkingHistoryFragment, ParkingHistoryFragment::class.java.simpleName)
            }

            // Unlike the startup path, this always passes false and never rechecks the tickets.
            R.id.nav_pay_g -> {
                val purchaseFragment = PurchaseFragment()
                val args = Bundle()
                args.putBoolean("has_active_tickets", false)
                purchaseFragment.arguments = args
                changeFragment(purchaseFragment, PurchaseFragment::class.java.simpleName)
            }

            R.id.nav_settings -> {
                val settingsFragment = SettingsFragment()
                val args = Bundle()
                settingsFragment.arguments = args
                changeFragment(settingsFragment, SettingsFragment::class.java.simpleName)
            }
        }
        // The drawer closes for any item, including unmatched ids. Returning true shows the item
        // as selected.
        drawerLayout?.closeDrawer(GravityCompat.START)
        return true
    }

    fun getCustomer(): Customer? {
        return profile!!.customer
    }

    /**
     * Replaces the profile's customer and then repeats onCreate's header lookup, so the drawer
     * shows the new name and email.
     */
    fun setCustomer(mCustomer: Customer) {
        profile!!.customer = mCustomer
        val navView: NavigationView = findViewById(R.id.nav_view)
        val headerView = navView.getHeaderView(0)
        val navName: TextView = headerView.findViewById(R.id.nav_name)
        val navEmail: TextView = headerView.findViewById(R.id.nav_email)

        navName.text = "${profile!!.customer!!.givenName} ${profile!!.customer!!.familyName}"
        navEmail.text = profile!!.customer!!.email
    }

    /**
     * Overwrites the customer's vehicle list in the shared profile, so later getCustomer callers
     * see it.
     */
    fun setVehicleList(vehicle: List<Vehicle>) {
        profile!!.customer!!.vehicles = vehicle
    }

    /**
     * Also closes the drawer, so a fragment setting its title leaves the drawer shut.
     */
    override fun changeNavTitle(title: String) {
        binding.appBarNavigation.navToolbarTitle.text = title
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    fun setTmportantApiRunning(state:Boolean) {
        isImportantApiRunning = state
    }
    fun getTmportantApiRunning(): Boolean? {
        return isImportantApiRunning
    }
}
