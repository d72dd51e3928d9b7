/*
 * Seven composables pick and draw a popup image, one for each screen, and all follow the same
 * path. Each first calls workWithImageDownload. It then draws only the bundled popup_backupimage
 * drawable unless the POPUP_IMAGE_APPID preference holds a non-empty string and the view model's
 * checkIfTheImageIsHere returns true. In that case it builds one list of loaded records and one of
 * not-yet-loaded records from getNonLoadedANDLoadedImage, picks one record with remember, and
 * passes its image to Coil's SubcomposeAsyncImage. While Coil reports Loading or Error the backup
 * drawable stands in, and on Success the record is marked through updateLoadedImage. The functions
 * differ mainly in sizing, content scale and which branches are hidden by the shared adchanger
 * flag.
 */
package com.velrovan.serbianbible

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.serbianbible.Entity.roomEntity.popupimageentity
import com.velrovan.serbianbible.view.checkForInternet
import com.velrovan.serbianbible.view.home.adchanger
import com.velrovan.serbianbible.view.home.workWithImageDownload
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.popupimageEntity_viewmodel

/**
 * Draws a popup image sized only by the caller's modifier. The loaded image gets that modifier
 * plus 5 dp of side padding, and the fallback drawable gets the bare modifier with no fixed size.
 */
@Composable
fun imagechangeforAlert(modifier: Modifier, mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel){
    // Called on every composition before any branch is chosen, so it runs even when only the
    // backup drawable ends up on screen.
    workWithImageDownload(mainActivity)
    val emptyPopupimage = listOf(popupimageentity(-1 , "","","","",false))
    // The safe call compared with == true treats a missing key (null) the same as an empty string.
    // Both go to the backup-only branch at the bottom.
    if (utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)?.isNotEmpty() == true){
       if(popupImageViewmodelObj.checkIfTheImageIsHere()){

          val loadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){
                emptyPopupimage
            } else{
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!
            }

          // Falls back to the already loaded images when every image has been loaded once
          val unLoadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)).isNullOrEmpty()){
                if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){emptyPopupimage} else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!}
            } else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!!}

           // Offline only already loaded (cached) images can be shown
           val finalPopupImage =  remember { if (checkForInternet(mainActivity)){unLoadedPopupImageList.random()} else{loadedPopupImageList.shuffled().random()} }

            // While adchanger.value is true this branch draws nothing at all, not even the backup
            // drawable.
            if(!adchanger.value) {
                // The content lambda below is composed with the painter's current state, and the
                // model is the picked record's image field.
                SubcomposeAsyncImage(
                    model = finalPopupImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    content = {
                        if (painter.state is AsyncImagePainter.State.Loading || painter.state is AsyncImagePainter.State.Error) {
                            // The fallback covers both a request still in flight and one that
                            // failed, so a failed download still shows the backup drawable.
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = modifier
                            )
                        } else {
                            // This skips the -1 placeholder and marks the image only once it has
                            // loaded (Success), not while the painter is still Empty.
                            // Because it runs during composition, the update repeats on every
                            // recomposition while the image stays on screen.
                            if (finalPopupImage.id != -1 && painter.state is AsyncImagePainter.State.Success) {
                                popupImageViewmodelObj.updateLoadedImage(true, finalPopupImage.id)
                            }
                            SubcomposeAsyncImageContent()
                        }
                    }, contentScale = ContentScale.Fit
                )
            }
        } else {
            // When checkIfTheImageIsHere returns false, no record is picked and the backup
            // drawable stands in, under the same adchanger check.
            if(!adchanger.value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    } else {if(!checkForInternet(mainActivity)){
            // Without the preference the backup drawable is the only possible output. Offline it
            // is drawn regardless of adchanger. Online it is drawn only while adchanger.value is
            // false, so the two branches differ only while that flag is true.
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )
        } else{
            if(!adchanger.value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
               }
            }
    }
}

/**
 * Same flow as imagechangeforAlert, but the Loading/Error fallback is fixed at 300 by 300 dp on
 * top of the caller's modifier.
 */
@Composable
fun imagechangeforAlertJesus(modifier: Modifier, mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel){
    workWithImageDownload(mainActivity)
    val emptyPopupimage = listOf(popupimageentity(-1 , "","","","",false))
    if (utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)?.isNotEmpty() == true){
        if(popupImageViewmodelObj.checkIfTheImageIsHere()){

            // These lists are rebuilt on every recomposition. Only the values present when this
            // branch first composes feed the remember below.
            val loadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){
                emptyPopupimage
            } else{
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!
            }

            val unLoadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)).isNullOrEmpty()){
                if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){emptyPopupimage} else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!}
            } else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!!}

            // remember has no keys, so the pick is made once when this branch enters composition
            // and is kept across recompositions. Because remember sits inside the if branches,
            // leaving the branch and coming back discards the pick and draws a new one. Online,
            // not-yet-loaded records are drawn from while any remain. shuffled() before random()
            // leaves the odds at 1/n for each record.
            val finalPopupImage =  remember { if (checkForInternet(mainActivity)){unLoadedPopupImageList.random()} else{loadedPopupImageList.shuffled().random()} }

            if(!adchanger.value) {
                SubcomposeAsyncImage(
                    model = finalPopupImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    content = {
                        if (painter.state is AsyncImagePainter.State.Loading || painter.state is AsyncImagePainter.State.Error) {
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = modifier.height(300.dp).width(300.dp)
                            )
                        } else {
                            // This skips the placeholder id. It is reached for every state but
                            // Loading and Error, marks only a loaded (Success) image, and repeats
                            // on each recomposition.
                            if (finalPopupImage.id != -1 && painter.state is AsyncImagePainter.State.Success) {
                                popupImageViewmodelObj.updateLoadedImage(true, finalPopupImage.id)
                            }
                            SubcomposeAsyncImageContent()
                        }
                    }, contentScale = ContentScale.Fit
                )
            }
        } else {
            // The no-image branch draws the backup with the bare caller modifier, without the 300
            // dp size used during Loading.
            if(!adchanger.value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    } else {if(!checkForInternet(mainActivity)){
        Image(
            painter = painterResource(id = R.drawable.popup_backupimage),
            contentDescription = "",
            modifier = modifier
        )
    } else{
        if(!adchanger.value) {
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )
        }
    }
    }
}


/**
 * The view model comes before the activity in this parameter list, unlike most of the others.
 * Otherwise the flow matches imagechangeforAlertJesus, with ContentScale.Fit also set on the 300
 * dp fallback.
 */
@Composable
fun imagechangeforAlertBookmark(modifier: Modifier, popupImageViewmodelObj: popupimageEntity_viewmodel, mainActivity: MainActivity){
    workWithImageDownload(mainActivity)
    val emptyPopupimage = listOf(popupimageentity(-1 , "","","","",false))
    // As in the other functions, a null or empty POPUP_IMAGE_APPID skips the view model entirely.
    if (utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)?.isNotEmpty() == true){
        if(popupImageViewmodelObj.checkIfTheImageIsHere()){

            val loadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){
                emptyPopupimage
            } else{
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!
            }

            val unLoadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)).isNullOrEmpty()){
                if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){emptyPopupimage} else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!}
            } else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!!}

            // Example: with unloaded ids 5 and 8 and loaded id 3, an online pick is 5 or 8 with
            // equal odds, and an offline pick is always 3.
            val finalPopupImage =  remember { if (checkForInternet(mainActivity)){unLoadedPopupImageList.random()} else{loadedPopupImageList.shuffled().random()} }

            if(!adchanger.value) {
                SubcomposeAsyncImage(
                    model = finalPopupImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    content = {
                        if (painter.state is AsyncImagePainter.State.Loading || painter.state is AsyncImagePainter.State.Error) {
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = modifier
                                    .height(300.dp)
                                    .width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            // The placeholder id is never written back. Only the Success state
                            // marks the image loaded.
                            if (finalPopupImage.id != -1 && painter.state is AsyncImagePainter.State.Success) {
                                popupImageViewmodelObj.updateLoadedImage(true, finalPopupImage.id)
                            }
                            SubcomposeAsyncImageContent()
                        }
                    }, contentScale = ContentScale.Fit
                )
            }
        } else {
            if(!adchanger.value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    } else {if(!checkForInternet(mainActivity)){
        // The offline backup ignores adchanger, unlike the online backup below.
        Image(
            painter = painterResource(id = R.drawable.popup_backupimage),
            contentDescription = "",
            modifier = modifier
        )
    } else{
        if(!adchanger.value) {
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )
        }
    }
    }
}


/**
 * Same flow again. The 300 dp fallback sets no content scale of its own, while the loaded image
 * uses Fit.
 */
@Composable
fun imagechangeforAlertDailyverse(modifier: Modifier, mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel){
    workWithImageDownload(mainActivity)
    val emptyPopupimage = listOf(popupimageentity(-1 , "","","","",false))
    if (utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)?.isNotEmpty() == true){
        // The view model lists are read and a record picked only when this returns true.
        if(popupImageViewmodelObj.checkIfTheImageIsHere()){

            val loadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){
                emptyPopupimage
            } else{
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!
            }

            val unLoadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)).isNullOrEmpty()){
                if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){emptyPopupimage} else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!}
            } else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!!}

            // Connectivity is checked inside remember, so it is read once per entry into this
            // branch, not on each recomposition.
            val finalPopupImage =  remember { if (checkForInternet(mainActivity)){unLoadedPopupImageList.random()} else{loadedPopupImageList.shuffled().random()} }

            if(!adchanger.value) {
                SubcomposeAsyncImage(
                    model = finalPopupImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    content = {
                        if (painter.state is AsyncImagePainter.State.Loading || painter.state is AsyncImagePainter.State.Error) {
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = modifier
                                    .height(300.dp)
                                    .width(300.dp)
                            )
                        } else {
                            // This runs inside composition, so the loaded flag is written again on
                            // each recomposition in the Success state.
                            if (finalPopupImage.id != -1 && painter.state is AsyncImagePainter.State.Success) {
                                popupImageViewmodelObj.updateLoadedImage(true, finalPopupImage.id)
                            }
                            SubcomposeAsyncImageContent()
                        }
                    }, contentScale = ContentScale.Fit
                )
            }
        } else {
            if(!adchanger.value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    } else {if(!checkForInternet(mainActivity)){
        Image(
            painter = painterResource(id = R.drawable.popup_backupimage),
            contentDescription = "",
            modifier = modifier
        )
    } else{
        if(!adchanger.value) {
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )
        }
    }
    }
}

/**
 * Takes no modifier, and gets the view model itself from ViewModelProvider(mainActivity). That
 * call returns the instance the activity already holds for this class or creates one, so repeated
 * compositions share it. All sizing starts from a fresh Modifier.
 */
@Composable
fun menuScreenHomePopupVerse(mainActivity: MainActivity ){
    // Not wrapped in remember, so the provider lookup runs on each composition, yet it yields the
    // same instance each time.
    val popupImageViewmodelObj: popupimageEntity_viewmodel =  ViewModelProvider(mainActivity).get(popupimageEntity_viewmodel::class.java)
    workWithImageDownload(mainActivity)
    val emptyPopupimage = listOf(popupimageentity(-1 , "","","","",false))
    if (utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)?.isNotEmpty() == true){
        if(popupImageViewmodelObj.checkIfTheImageIsHere()){

            val loadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){
                emptyPopupimage
            } else{
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!
            }

            val unLoadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)).isNullOrEmpty()){
                if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){emptyPopupimage} else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!}
            } else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!!}

            val finalPopupImage =  remember { if (checkForInternet(mainActivity)){unLoadedPopupImageList.random()} else{loadedPopupImageList.shuffled().random()} }

            if(!adchanger.value) {
                SubcomposeAsyncImage(
                    model = finalPopupImage.image,
                    contentDescription = "",
                    modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                    content = {
                        if (painter.state is AsyncImagePainter.State.Loading || painter.state is AsyncImagePainter.State.Error) {
                            // The fallback box is 300 by 300 dp with Fit, while the loaded image
                            // gets only side padding.
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(300.dp)
                                    .width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            // The placeholder id is skipped. Only the Success state marks the
                            // image loaded.
                            if (finalPopupImage.id != -1 && painter.state is AsyncImagePainter.State.Success) {
                                popupImageViewmodelObj.updateLoadedImage(true, finalPopupImage.id)
                            }
                            SubcomposeAsyncImageContent()
                        }
                    }, contentScale = ContentScale.Fit
                )
            }
        }
        else {
            // Unlike the first four functions, this no-image branch draws the backup even while
            // adchanger.value is true. FillBounds stretches it to whatever space the parent gives.
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier,
                contentScale = ContentScale.FillBounds
            )
        }
    } else {if(!checkForInternet(mainActivity)){
        // Same missing-preference handling as the other functions: offline it always shows the
        // backup, online only while adchanger is false.
        Image(
            painter = painterResource(id = R.drawable.popup_backupimage),
            contentDescription = "",
            modifier = Modifier
        )
    } else{
        if(!adchanger.value) {
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier
            )
        }
    }
    }
}


/**
 * Reading-plan variant with fixed sizes: the loaded image sits in a 360 by 360 dp box, and the
 * fallback in 300 by 300 dp.
 */
@Composable
fun readingplanOneDayCompleted(mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel){
    workWithImageDownload(mainActivity)
    val emptyPopupimage = listOf(popupimageentity(-1 , "","","","",false))
    if (utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)?.isNotEmpty() == true){
        if(popupImageViewmodelObj.checkIfTheImageIsHere()){

            val loadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){
                emptyPopupimage
            } else{
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!
            }

            val unLoadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)).isNullOrEmpty()){
                if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){emptyPopupimage} else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!}
            } else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!!}

            val finalPopupImage =  remember { if (checkForInternet(mainActivity)){unLoadedPopupImageList.random()} else{loadedPopupImageList.shuffled().random()} }

            if(!adchanger.value) {
                // The size is applied before the padding, so the 10 dp of side padding comes out
                // of the 360 dp width, leaving 350 dp for the image.
                SubcomposeAsyncImage(
                    model = finalPopupImage.image,
                    contentDescription = "",
                    modifier = Modifier.height(360.dp).width(360.dp).padding(start = 5.dp, end = 5.dp),
                    content = {
                        if (painter.state is AsyncImagePainter.State.Loading || painter.state is AsyncImagePainter.State.Error) {
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(300.dp)
                                    .width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            if (finalPopupImage.id != -1 && painter.state is AsyncImagePainter.State.Success) {
                                popupImageViewmodelObj.updateLoadedImage(true, finalPopupImage.id)
                            }
                            // The outer call sets ContentScale.FillBounds, so the loaded image is
                            // stretched to fill the box and its aspect ratio is not kept.
                            SubcomposeAsyncImageContent()
                        }
                    }, contentScale = ContentScale.FillBounds
                )
            }
        }
        else {
            // This no-image branch also ignores adchanger, and uses an unsized Modifier with Fit.
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier,
                contentScale = ContentScale.Fit
            )
        }
    } else {if(!checkForInternet(mainActivity)){
        Image(
            painter = painterResource(id = R.drawable.popup_backupimage),
            contentDescription = "",
            modifier = Modifier
        )
    } else{
        if(!adchanger.value) {
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier
            )
        }
    }
    }
}


/**
 * Caller-sized variant: the caller's modifier takes the side padding for the loaded image and the
 * 300 dp size for the fallback. The no-image branch shows the backup without checking adchanger.
 */
@Composable
fun dailyversePopupImage(mainActivity: MainActivity, modifier: Modifier, popupImageViewmodelObj: popupimageEntity_viewmodel){
    workWithImageDownload(mainActivity)
    val emptyPopupimage = listOf(popupimageentity(-1 , "","","","",false))
    if (utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)?.isNotEmpty() == true){
        if(popupImageViewmodelObj.checkIfTheImageIsHere()){

            val loadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){
                emptyPopupimage
            } else{
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!
            }

            val unLoadedPopupImageList =  if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)).isNullOrEmpty()){
                if((popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)).isNullOrEmpty()){emptyPopupimage} else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!}
            } else {popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!!}

            val finalPopupImage =  remember { if (checkForInternet(mainActivity)){unLoadedPopupImageList.random()} else{loadedPopupImageList.shuffled().random()} }

            if(!adchanger.value) {
                SubcomposeAsyncImage(
                    model = finalPopupImage.image,
                    contentDescription = "",
                    modifier =  modifier.padding(start = 5.dp, end = 5.dp),
                    content = {
                        if (painter.state is AsyncImagePainter.State.Loading || painter.state is AsyncImagePainter.State.Error) {
                            // The caller's modifier is used again inside the outer image, whose
                            // own chain already starts from it. Any size or padding it carries
                            // therefore applies at both levels.
                            Image(
                                painter = painterResource(id = R.drawable.popup_backupimage),
                                contentDescription = "",
                                modifier = modifier
                                    .height(300.dp)
                                    .width(300.dp),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            // The placeholder id is skipped. Only the Success state marks the
                            // image loaded, and this repeats on recomposition.
                            if (finalPopupImage.id != -1 && painter.state is AsyncImagePainter.State.Success) {
                                popupImageViewmodelObj.updateLoadedImage(true, finalPopupImage.id)
                            }
                            SubcomposeAsyncImageContent()
                        }
                    }, contentScale = ContentScale.Fit
                )
            }
        }
        else {
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier,
                contentScale = ContentScale.Fit
            )
        }
    }
    else {
        // Offline with no preference, the backup is shown regardless of adchanger.
        if(!checkForInternet(mainActivity)){
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )
        } else{
            // Online with no preference, the backup is hidden while adchanger.value is true.
            if(!adchanger.value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    }
}
