/*
 * Dispatches a tap on a verse menu icon, identified by its drawable resource id, to an action on
 * the currently selected verse, read from shared state: book utils.booknum, chapter chapernum and
 * verse verseIndex, where chapter and verse are zero-based and shown with +1. Share and copy only
 * change shared popup and ad state or the clipboard. Bookmarking toggles on bookmark_button,
 * updating the local store through Bookmark_viewModel and, only when a user id is stored, the
 * remote service. Notes seed homeViewmodel with any saved text, while the editor and compare
 * entries navigate. An id that matches no branch does nothing.
 */
package com.velrovan.serbianbible.view.home

import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.roomEntity.Bookmarks
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.navigation.isNotDestroyed
import com.velrovan.serbianbible.navigation.timerViewModel
import com.velrovan.serbianbible.view.adView_BannerAds_popup
import com.velrovan.serbianbible.view.adView_CollapsibleBannerAds_ShareBottomSheet
import com.velrovan.serbianbible.view.checkForInternet
import com.velrovan.serbianbible.view.verseindex
import com.velrovan.serbianbible.view.loginscreen.LoginApis
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.versecompare.versionPickerOpen
import com.velrovan.serbianbible.view.versecompare.dataList
import com.velrovan.serbianbible.view.versecompare.selectedList
import com.velrovan.serbianbible.view.versecompare.tempList
import com.velrovan.serbianbible.view.verseeditor.apicallonetime
import com.velrovan.serbianbible.view.verseeditor.verseeditorvalue
import com.velrovan.serbianbible.viewModel.Bookmark_viewModel
import com.velrovan.serbianbible.viewModel.Note_viewModel
import java.util.Calendar

class MenuItemClickHandler(
    private val bookNameFromBookNum: String,
    private val mainActivity: MainActivity,
    private val bookmarkObj: Bookmark_viewModel,
    private val loginApisObj: LoginApis,
    private val noteViewmodelObject: Note_viewModel,

    private val homeViewmodelObj : homeViewmodel,
    private val navController: NavHostController
) : (Int) -> Unit {
    /**
     * Branches are tested in order by plain equality on the resource id, so an unrecognised id
     * falls through with no effect.
     */
    override fun invoke(drawableId: Int) {
        when {
            drawableId == R.drawable.share ->{
                // Resets popup and text-click state and raises sharebottomimages so the share
                // sheet is shown; the sheet's cached collapsible banner reference is dropped and
                // verseindex takes a snapshot of the current verse before the timer is told an
                // ad-related popup is open.
                popUp_state.value = 0
                textClickChecker.value = -1
                sharebottomimages.value = true
                adView_CollapsibleBannerAds_ShareBottomSheet = null
                verseindex = verseIndex.value
                timerViewModel?.holdAdsPopupisOpen()
            }

            drawableId == R.drawable.n_copy -> {
                adchanger.value = false
                commonpopupvariable.value = utils.verseCopyPopup
                adView_BannerAds_popup = null
                // The chapter number is left empty for app type 2
                val chapterNumber: Any = if (utils.APPTYPE != 2) chapernum.value + 1 else ""
                // Example: book name "Genesis", chapernum 0 and verseIndex 2 give "Genesis 1 : 3";
                // with APPTYPE 2 the empty chapter leaves a double space, giving "Genesis  : 3".
                val chapterVerse = "${bookNameFromBookNum} ${chapterNumber} : ${(verseIndex.value + 1)}"
                // A blank line separates the reference from the verse text in the copied string.
                val outputText = chapterVerse + "\n\n" + verseContent.value
                // Copy text to clipboard
                utils.CopyText(mainActivity, outputText)
            }

            // bookmark_button tracks whether the current verse is bookmarked, so this branch
            // toggles: true removes the bookmark, false adds it, and each side flips the flag.
            drawableId == R.drawable.n_bookmark -> {
                if (bookmark_button.value) {
                    adchanger.value = false
                    textClickChecker.value = -1
                    utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_remove_from_bookmark)
                    bookmark_button.value = false
                    commonpopupvariable.value = utils.bookmarkpopup

                    adView_BannerAds_popup = null

                    // The remote delete is sent only for a signed-in user, meaning a non-empty
                    // stored USER_ID; it carries the same "2" type argument and book, chapter and
                    // verse values as the remote add below.
                    val userId = utils.sharedHelper.getString(mainActivity, utils.USER_ID)
                    if (!userId.isNullOrEmpty()){
                        DeleteDatasApi(mainActivity,
                            "2",
                            utils.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(),
                            utils.booknum.value.toString(),
                            chapernum.value.toString(),
                            verseIndex.value.toString(),
                            utils.sharedHelper.getString(
                                mainActivity,
                                utils.USER_ID
                            )!!,
                            BookmarkDeleteCallback(homeViewmodelObj,mainActivity))
                    }

                    // The local bookmark is removed whether or not the user is signed in, keyed by
                    // book, chapter and verse.
                    bookmarkObj.deleteBookmark(utils.booknum.value,chapernum.value,verseIndex.value)
                } else {
                    // Get today's date
                    adchanger.value = false
                    // Calendar.getInstance() holds the current time; its epoch milliseconds become
                    // the new bookmark's timestamp.
                    val calendar_timer = Calendar.getInstance()

                    commonpopupvariable.value = utils.bookmarkpopup

                    timerViewModel?.holdAdsPopupisOpen()

                    adView_BannerAds_popup = null
                    utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_bookmark_successfully)

                    alerttoastValue.value = false
                    bookmark_button.value = true
                    // Create Bookmarks object
                    val verseEntity = Bookmarks(
                        0,
                        utils.booknum.value,
                        chapernum.value,
                        verseIndex.value,
                        calendar_timer.timeInMillis,
                        checkForInternet(mainActivity),
                    )
                    // As with removal, the remote add runs only when a user id is stored, sending
                    // the device UDID, platform "android", the app name and the global app version
                    // id alongside book, chapter and verse.
                    val userId = utils.sharedHelper.getString(mainActivity, utils.USER_ID)
                    if (!userId.isNullOrEmpty()){
                        loginApisObj.socialServiceAddDatatoApi(mainActivity,
                            "2",
                            utils.GetDevice_UDID(mainActivity),
                            "android",
                            mainActivity.resources.getString(R.string.app_name),
                            "",
                            "",
                            utils.sharedHelper.getLong(mainActivity,"GLOBAL_APP_VERSION_ID").toString(),
                            utils.booknum.value.toString(),
                            chapernum.value.toString(),
                            verseIndex.value.toString(),
                            utils.sharedHelper.getString(
                                mainActivity,
                                utils.USER_ID
                            ) ?: "",
                            BookmarkInsertCallback(homeViewmodelObj,mainActivity))

                    }


                    // The local insert happens whether or not the remote call was made, so a
                    // signed-out user still keeps the bookmark on the device.
                    bookmarkObj.InsertBook(verseEntity)
                }

            }

            // Opens the add-notes popup and seeds it with the saved note for this verse, or with
            // an empty string when NoteChecker finds none.
            drawableId == R.drawable.n_notes -> {
                commonpopupvariable.value = utils.addNotesPopup
                if (noteViewmodelObject.NoteChecker(utils.booknum.value,chapernum.value,verseIndex.value)){
                    homeViewmodelObj.NoteEventHandler(noteViewmodelObject.getNote(
                        utils.booknum.value,chapernum.value,verseIndex.value
                    ))
                }
                else{
                    homeViewmodelObj.NoteEventHandler("")
                }

            }

            drawableId == R.drawable.n_verseeditor -> {
                // apicallonetime becomes 1 when verseeditorvalue already holds content and 0
                // otherwise, and is set before the editor screen is opened.
                apicallonetime = if (verseeditorvalue.isNotEmpty()) 1 else 0
                // The route appends verse, book and chapter, each after a space and slash; e.g.
                // verseIndex 2, booknum 1, chapernum 0 gives the base route followed by " /2 /1
                // /0".
                navController.navigate(Screen.quotesImagecategory.route + " /" + verseIndex.value + " /" + utils.booknum.value + " /" + chapernum.value)
            }

            // Closes the version picker and empties all three compare lists, so the compare screen
            // starts with no data.
            drawableId == R.drawable.n_versecompare -> {
                versionPickerOpen.value = false
                dataList.clear()
                selectedList.clear()
                tempList.clear()
                // Navigation happens only while the controller isNotDestroyed, and
                // VersecompareNavigation is passed as the navigation options builder.
                if (navController.isNotDestroyed){
                    navController.navigate(Screen.versecompare.route,VersecompareNavigation)
                }

            }
        }
    }

}
