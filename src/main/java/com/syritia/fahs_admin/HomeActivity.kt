/*
 * Hosts the main screen: inflates its layout through view binding and connects the bottom
 * navigation bar to the nav host fragment's controller, so selecting a tab navigates to its
 * destination.
 */
package com.syritia.fahs_admin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.syritia.fahs_admin.databinding.ActivityHomeBinding
import com.google.android.material.bottomnavigation.BottomNavigationView

class HomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navView: BottomNavigationView = binding.navView

        // The !! throws if the inflated layout has no fragment with this id.
        val navController =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
                .findNavController()

        navView.setupWithNavController(navController)
    }
}
