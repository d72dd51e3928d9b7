/*
 * Wraps the popup image DAO. A count tells whether any image is stored, a query lists the images
 * by their loaded flag, and an update sets that flag for one id.
 */
package com.velrovan.serbianbible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.popupimageentity

/** The stored popup images: which exist, which were shown (loaded) and which not yet. */
class popupimageEntity_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getInstance(application).popupimageDao()

    /**
     * True as soon as one row exists.
     */
    fun checkIfTheImageIsHere(): Boolean = dao.count() > 0

    fun getNonLoadedANDLoadedImage(loaded: Boolean): List<popupimageentity>? = dao.getByLoaded(loaded)

    /**
     * Sets the loaded flag of the image with this id.
     */
    fun updateLoadedImage(loaded: Boolean, id: Int) = dao.updateLoaded(loaded, id)
}
