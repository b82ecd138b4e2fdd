/*
 * Asks the update endpoint and, when the reported versionCode is higher than the running build's,
 * shows a dialog that back and outside taps do not close. Update downloads the APK into the cache
 * dir on the IO dispatcher and shows the percentage in the dialog. It then hands the file to the
 * package installer through a FileProvider URI. The check and the download both run in the
 * activity's lifecycleScope.
 */
package com.galmeto.app.util

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.galmeto.app.BuildConfig
import com.galmeto.app.R
import com.galmeto.app.data.model.UpdateInfo
import com.galmeto.app.data.network.RetrofitClient
import com.galmeto.app.databinding.DialogAppUpdateBinding
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class AppUpdateManager(private val activity: AppCompatActivity) {

    fun checkForUpdate() {
        activity.lifecycleScope.launch {
            // No answer means no dialog.
            val info = try {
                // Any exception, whether network or parsing, ends the check quietly with no
                // dialog.
                RetrofitClient.apiService.getUpdateInfo()
            } catch (e: Exception) {
                return@launch
            }
            // An equal or lower versionCode shows nothing.
            if (info.versionCode > BuildConfig.VERSION_CODE) showUpdateDialog(info)
        }
    }

    private fun showUpdateDialog(info: UpdateInfo) {
        val binding = DialogAppUpdateBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity, R.style.Theme_CricSports_Dialog)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 90% of the screen width: 1080 px gives 972 px.
        dialog.window?.setLayout((activity.resources.displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)

        binding.tvUpdateMessage.text = info.message
        binding.btnUpdate.setOnClickListener { download(info.url, binding) }
        // Closes every activity of the task affinity; besides Update, this is the dialog's only
        // way out.
        binding.btnExit.setOnClickListener { activity.finishAffinity() }
        dialog.show()
    }

    private fun download(url: String, binding: DialogAppUpdateBinding) {
        // Both buttons stay disabled for the download and are re-enabled in finally, whatever the
        // outcome.
        binding.btnUpdate.isEnabled = false
        binding.btnExit.isEnabled = false
        binding.llDownloadProgress.visibility = View.VISIBLE
        showProgress(binding, 0)
        activity.lifecycleScope.launch {
            try {
                // A fixed name, so each download overwrites the file left by the one before.
                val file = File(activity.cacheDir, "updates/update.apk")
                withContext(Dispatchers.IO) {
                    file.parentFile?.mkdirs()
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        val body = response.body!!
                        // contentLength is -1 when the size is unknown, so the bar then stays at 0
                        // until the forced 100 after the loop.
                        val total = body.contentLength()
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                var done = 0L
                                var shown = 0
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read == -1) break
                                    output.write(buffer, 0, read)
                                    done += read
                                    // Integer percent: 1,000,000 of 2,000,000 bytes gives 50. It
                                    // is posted only when it changes, so there are at most about a
                                    // hundred UI updates.
                                    val percent = if (total > 0) (done * 100 / total).toInt() else 0
                                    if (percent != shown) {
                                        shown = percent
                                        // The loop runs on an IO thread, so the views are updated
                                        // on the UI thread.
                                        activity.runOnUiThread { showProgress(binding, percent) }
                                    }
                                }
                            }
                        }
                    }
                }
                // withContext has returned, so this runs back on the main thread.
                showProgress(binding, 100)
                install(file)
            } catch (e: Exception) {
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show()
                binding.llDownloadProgress.visibility = View.GONE
            } finally {
                binding.btnUpdate.isEnabled = true
                binding.btnExit.isEnabled = true
            }
        }
    }

    private fun showProgress(binding: DialogAppUpdateBinding, percent: Int) {
        binding.pbDownload.progress = percent
        binding.tvProgressStatus.text = "Downloading… $percent%"
    }

    private fun install(file: File) {
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // cache updates folder, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(activity, "com.galmeto.app.provider", file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content URI, and NEW_TASK starts it in
            // its own task.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }
}
