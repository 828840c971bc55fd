package dev.pribevia.sshVpnClient

import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

import dev.pribevia.sshVpnClient.databinding.ActivityAddNewBinding

import dev.pribevia.sshVpnClient.util.ConfigModel

import app.main.AddNewClickListener
import app.main.CheckedChangeListener
import app.main.DeleteOrBrowseClickListener

/**
 * Activity class that handles creating and modifying individual server configurations
 * Can be called in two modes:
 * 1. Add new server (no config passed)
 * 2. Edit existing server (config passed via Intent)
 */
class AddNewActivity :AppCompatActivity() {
    // View binding instance to access layout views
    lateinit var binding: ActivityAddNewBinding
    // Optional config passed when editing an existing server
    @JvmField var config: ConfigModel? = null

    @JvmField var pendingText: String? = ""



    // Receives the chosen key file and shows its name
    // Its text becomes the key, and the password field hides
    @JvmField val resultLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument())
          { uri ->

        // Handle the document
       if (uri != null) {
           binding.txtKeyName.text = uri.lastPathSegment
           contentResolver.query(uri, null, null, null, null)?.use {
               val nameColumn = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
               if (it.moveToFirst() && nameColumn >= 0) binding.txtKeyName.text = it.getString(nameColumn)
           }
           pendingText = contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() }
           binding.edtPassword.visibility = View.GONE
       }
    }

    companion object{
        const val DEFAULT_MODE = 0

        // True when the text, trimmed of surrounding whitespace, has at least three characters
        @JvmStatic
        fun String.hasMinLength(): Boolean = trim().length >= 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the view binding for this activity
        binding = ActivityAddNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge is enabled after setContentView so the window's decor view exists for the
        // insets controller fetched below.
        enableEdgeToEdge()
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)

        windowInsetsController?.apply {

            // With false, the status bar icons are drawn light, suited to a dark bar background.
            isAppearanceLightStatusBars = false

        }

        // Set up click listeners for picking and dropping the key file
        binding.imgAddFile.setOnClickListener(AddNewClickListener(this, 0))
        // The integer picks which action the shared listener runs: 0 pick key, 1 drop key, 2 back,
        // 3 save.
        binding.iconTrashKey.setOnClickListener(AddNewClickListener(this, 1))
        // Set up click listener for the back icon
        binding.iconBack.setOnClickListener(AddNewClickListener(this, 2))

        // Hide the delete icon when the extras mark this as not an edit
        binding.iconTrash.visibility =
            if (intent.extras?.getBoolean("isEdit", false) == false) View.GONE else View.VISIBLE
        // If the intent has no extras, the check above gets null rather than false, so the delete
        // icon stays visible.
        binding.btnSave.setOnClickListener(AddNewClickListener(this, 3))

        // Set up UDPGW switch listener
        binding.toggleUDPGW.setOnCheckedChangeListener(CheckedChangeListener(this, 0))

        // Check if an existing config was passed (edit mode)
        intent.extras?.let {
            // In add mode there is no "config" extra, so config stays null and the form keeps its
            // empty defaults.
            config = it.getParcelable("config")
            config?.let {

                binding.edtRemark.setText(config!!.remark)
                binding.edtAddress.setText( config!!.address )
                binding.edtPort.setText(config!!.port)
                binding.edtUsername.setText(config!!.username)
                binding.edtPassword.setText(config!!.password)
                binding.edtUDPGW.setText(config!!.udgpwPort)
                binding.txtKeyName.text=config!!.fileName
                pendingText = config!!.fileText
                // Hide the password field when the config carries file text
                if(!config!!.fileText.isNullOrEmpty()) {
                    // The credential field is hidden only when the config has non-empty file text.
                    // Otherwise it keeps its layout visibility.
                    binding.edtPassword.visibility=View.GONE

                }

                // The delete icon click handler is attached only when a config was passed.
                binding.iconTrash.setOnClickListener(DeleteOrBrowseClickListener(0, this, config!!))
            }
        }
    }
}
