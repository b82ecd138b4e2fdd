/*
 * Shows the stored notification history and lets the user mark items read, select and delete them,
 * and use the side drawer's links and dialogs. The list follows NotificationRepository's shared
 * flow: each repository change, from any screen, is resubmitted to the adapter and switches the
 * empty state. Selection drives a contextual action mode: the adapter reports the selected count,
 * updateActionMode starts, retitles or finishes the mode, and finishing the mode clears the
 * selection. Read marks and deletes go through the repository, and the list redraws from the flow.
 */
package com.galmeto.app.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galmeto.app.R
import com.galmeto.app.data.repository.NotificationRepository
import com.galmeto.app.databinding.ActivityNotificationBinding
import com.galmeto.app.ui.adapter.NotificationAdapter
import kotlinx.coroutines.launch

class NotificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNotificationBinding
    private lateinit var repository: NotificationRepository
    private lateinit var adapter: NotificationAdapter
    private var actionMode: ActionMode? = null

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_notification_action_mode, menu)
            return true
        }

        // Returning false tells the framework the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId != R.id.action_delete) return false
            // The ids are read before finish because finishing clears the adapter's selection
            // through onDestroyActionMode.
            repository.deleteNotifications(adapter.selectedItemIds.toSet())
            mode.finish()
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Cleared first, so the clearSelection callback below does not finish it again.
            actionMode = null
            adapter.clearSelection()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every repository instance shares one flow per process, so this screen sees changes made
        // elsewhere.
        repository = NotificationRepository(this)
        adapter = NotificationAdapter(
            onNotificationClick = { repository.markAsRead(it.id) },
            onSelectionChange = { count -> updateActionMode(count) }
        )
        binding.rvNotifications.layoutManager = LinearLayoutManager(this)
        binding.rvNotifications.adapter = adapter

        binding.btnMarkAllRead.setOnClickListener { repository.markAllAsRead() }
        binding.btnMenu.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        setupNavigationDrawer()

        // lifecycleScope cancels the collection when the activity is destroyed, and the state flow
        // gives its current list first, so the screen fills as soon as it opens.
        lifecycleScope.launch {
            repository.notifications.collect { list ->
                adapter.submitList(list)
                binding.emptyState.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                binding.rvNotifications.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        // Back closes an open drawer first and otherwise finishes only this activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * A count of 0 finishes any open mode, and its onDestroyActionMode resets actionMode. A
     * nonzero count starts the mode once and later only retitles it, e.g. 3 gives 3 selected.
     */
    private fun updateActionMode(count: Int) {
        if (count == 0) {
            actionMode?.finish()
            return
        }
        if (actionMode == null) actionMode = startSupportActionMode(actionModeCallback)
        actionMode?.title = "$count selected"
    }

    private fun setupNavigationDrawer() {
        mapOf(
            binding.btnNavWebsite to "https://website.example",
            binding.btnNavFacebook to "https://www.facebook.com/examplepage",
            binding.btnNavWhatsapp to "https://whatsapp.com/channel/EXAMPLE_CHANNEL_ID",
            binding.btnNavTelegram to "https://t.me/examplechannel",
            binding.btnNavMail to "mailto:contact@mail.example"
        ).forEach { (button, url) ->
            button.setOnClickListener {
                // Each link button opens its URL in another app and then closes the drawer.
                openUrl(url)
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
        binding.btnNavCopyright.setOnClickListener {
            // The dialog layout must contain btnOkCopyright; if the view is missing, the next line
            // throws.
            val dialog = openDialog(R.layout.dialog_copyright)
            dialog.findViewById<View>(R.id.btnOkCopyright).setOnClickListener { dialog.dismiss() }
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnNavExit.setOnClickListener {
            val dialog = openDialog(R.layout.dialog_exit)
            dialog.findViewById<View>(R.id.btnCancelExit).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<View>(R.id.btnConfirmExit).setOnClickListener {
                dialog.dismiss()
                // finishAffinity closes this activity and those below it in the same task.
                finishAffinity()
            }
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Shown at once with no title bar and a transparent window background, so the layout's own
     * shape shows, at 90% of the screen width, e.g. 972 px on a 1080 px wide display.
     */
    private fun openDialog(layoutId: Int): Dialog = Dialog(this).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutId)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout((resources.displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        show()
    }

    /**
     * A failure to start a viewer, such as no app for the link, ends in a short toast instead of a
     * crash.
     */
    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(this, "Could not open link", Toast.LENGTH_SHORT).show()
        }
    }
}
