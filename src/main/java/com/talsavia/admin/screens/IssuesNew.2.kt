/*
 * Takes photos for an issue from two activity-result launchers, camera and library, and saves each
 * accepted one as a PhotoGal record in "insert" mode. Both launchers key the record with issueId
 * and the size of issuePhotos, and reload issuePhotoGal from viewModel when action is "edit".
 */
package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.model.PhotoGal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class IssuesNew : AppCompatActivity(),DatePickerDialog.OnDateSetListener, CoroutineScope by MainScope() {

    /**
     * Links every saved photo to its issue and prefixes each photoId.
     */
    private var issueId: String = ""

    /**
     * The camera photo is taken from picUri after modifyExifOrientation, not from the returned
     * intent; outer errors show as a long Toast.
     */
    private var resultLauncherPhotoFromCamera =   registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) {result ->
        try {

            // This runs for every result, cancelled ones included.
            if (action =="edit"){
                issuePhotoGal= viewModel.getIssuePhotos(issueId)
            }

            if(result.resultCode == RESULT_OK && result.data != null){
                var dataGal : PhotoGal = PhotoGal()
                try {
                    val isModitified= picUri?.let { modifyExifOrientation(it) }
                    dataGal.photo = isModitified.toString()
                    // For example, issueId "7" with three entries in issuePhotos gives "7-3".
                    dataGal.photoId = issueId +"-"+ issuePhotos.size
                    dataGal.issueId= issueId
                    save(dataGal,"insert")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }catch (ex: Exception){
            Toast.makeText(this@IssuesNew, ex.toString(), Toast.LENGTH_LONG).show()
        }
    }


    private var resultLauncherPhotoFromLibrary =    registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) {result ->
        try {
            if(result.resultCode == RESULT_OK && result.data != null){
                if (action =="edit"){
                    issuePhotoGal= viewModel.getIssuePhotos(issueId)
                }
                var dataGal : PhotoGal = PhotoGal()
                // The picked content URI from the returned intent is stored as a string.
                dataGal.photo = result.data!!.data.toString()
                dataGal.photoId = issueId +"-"+ issuePhotos.size
                dataGal.issueId= issueId
                save(dataGal,"insert")
            }

        }catch (ex: Exception){
            Toast.makeText(this@IssuesNew, ex.toString(), Toast.LENGTH_LONG).show()
        }
    }


}
