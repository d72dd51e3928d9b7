/*
 * Builds the app's single NavHost, mapping every Screen route to the code that draws it. For each
 * destination the content lambda either constructs a route object from the activity and controller
 * and hands it the AnimatedContentScope and back-stack entry, or calls a screen function directly.
 * Routes with path segments declare each argument nullable, and the receiving code reads them from
 * the entry's bundle under the same names, so a segment name here and its getString key must
 * change together. Route objects are created inside the lambda, so a fresh instance exists per
 * composition; state that must outlast it lives outside, such as the utils fields the reading-plan
 * routes write.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.velrovan.serbianbible.MainActivity

/** The app's ad timer; MainActivity creates it before the navigation is composed. */
var timerViewModel: TimerViewModel? = null

/** Every destination of the app under its Screen route. */
@Composable
fun SetUpNavigation(navController: NavHostController, mainActivity: MainActivity) {
    // Until another destination is navigated to, the splash destination registered further down is
    // the only content composed.
    NavHost(navController = navController, startDestination = Screen.splash.route) {
        // Constructor order varies by class: AboutUsRoute takes the controller first and
        // CalendarRoute takes the activity first, and each call here must follow its own class.
        composable(Screen.AboutUs.route) { AboutUsRoute(navController, mainActivity)(this, it) }
        // This form passes only the entry to invoke, not the AnimatedContentScope.
        composable(Screen.AppActivity.route) { with(AppActivityRoute(mainActivity, navController)) { invoke(it) } }
        composable(Screen.bibleStoryHome.route) { BibleStoryHomeDestination(navController, mainActivity).invoke(this, it, currentComposer, 0) }
        composable(Screen.bibleStoryLibrary.route) { BibleStoryLibraryDestination(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.bibleStorySearch.route) { BibleStorySearchDestination(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.CalendarScreen.route) { CalendarRoute(mainActivity, navController)(this, it) }
        composable(Screen.daily_verse.route) { DailyVerseContent(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.churchDescription.route) { with(DescriptionPageRoute(mainActivity, navController)) { invoke(it) } }
        // Five nullable segments in fixed order: a navigate string supplies qid, index,
        // is_sub_category_avalilable, subcatindex and question_version in that sequence, and each
        // is read back under the same name.
        composable(Screen.bibleStoryDetail.route + "/{qid}/{index}/{is_sub_category_avalilable}/{subcatindex}/{question_version}", arguments = listOf(navArgument("qid") { nullable = true }, navArgument("index") { nullable = true }, navArgument("is_sub_category_avalilable") { nullable = true }, navArgument("subcatindex") { nullable = true }, navArgument("question_version") { nullable = true })) { DetailsDestination(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.nearbyChurch.route) { with(FHomeScreenRoute(mainActivity, navController)) { invoke(it) } }
        // Two nullable segments, videoimage then id, which reach FavVideoPlayDestination inside
        // the entry.
        composable(Screen.videofav.route + "/{videoimage}/{id}", arguments = listOf(navArgument("videoimage") { nullable = true }, navArgument("id") { nullable = true })) { FavVideoPlayDestination(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        // FavouriteDetailRoute, like the other product routes, is built from the controller alone.
        composable(Screen.bibleProductFavouriteDetail.route) { with(FavouriteDetailRoute(navController)) { invoke(it) } }
        // A single index segment; markasreadList, description and wallapaperfav below use the same
        // one-argument pattern.
        composable(Screen.fav.route + "/{index}", arguments = listOf(navArgument("index") { nullable = true })) { with(FavouriteQuotesRoute(navController, mainActivity)) { invoke(it) } }
        composable(Screen.feedback.route + "/{screenName}", arguments = listOf(navArgument("screenName") { nullable = true })) { FeedbackRoute(navController, mainActivity)(this, it) }
        composable(Screen.fontDecorationScreen.route) { FontDecorationDestination(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.Donation.route) { with(FundDonationRoute(mainActivity, navController)) { invoke(it) } }
        // imagecategoryid and imagecategoryname are the same two names the text-quotes editor
        // route uses for its first segments.
        composable(Screen.imageshow.route + "/{imagecategoryid}/{imagecategoryname}", arguments = listOf(navArgument("imagecategoryid") { nullable = true }, navArgument("imagecategoryname") { nullable = true })) { ImageShowContent(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.login.route) { with(LoginscreenRoute(mainActivity, navController)) { invoke(it) } }
        composable(Screen.markasreadList.route + "/{index}", arguments = listOf(navArgument("index") { nullable = true })) { with(MarkasreadListRoute(mainActivity, navController)) { invoke(it) } }
        composable(Screen.miracelHome.route) { MiracleHomeContent(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.description.route + "/{index}", arguments = listOf(navArgument("index") { nullable = true })) { MiraclePrayerDescriptionRoute(mainActivity, navController)(this, it) }
        composable(Screen.mylib.route) { MyLibraryContent(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.churchFromMyLib.route) { with(NearbychurchDescriptionRoute(mainActivity, navController)) { invoke(it) } }
        composable(Screen.notificationScreen.route) { NotificationDestination(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.privacy.route) { PrivacyRoute(navController, mainActivity)(this, it) }
        composable(Screen.bibleProductFavourite.route) { with(ProductFavouriteRoute(navController)) { invoke(it) } }
        composable(Screen.bibleProductHome.route) { with(ProductHomeRoute(navController)) { invoke(it) } }
        // No route object is made: ProductDetails is called by its full name with only the
        // controller, so it gets neither the entry nor the activity.
        composable(Screen.bibleProductDetailScreen.route) { com.velrovan.serbianbible.view.bibleProduct.ProductDetails(navController) }
        composable(Screen.quotes.route) { QuotesContent(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.rateusscreen.route) { RateUsDestination(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.resetScreen.route) { ResetDestination(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.bibleStorySearchPage.route + "/{qid}/{index}", arguments = listOf(navArgument("qid") { nullable = true }, navArgument("index") { nullable = true })) { SearchPageDestination(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        // These four names must match the getString keys in ImageEditRoute; a mismatch makes that
        // key null there while the others still arrive.
        composable(Screen.Imageedit.route + "/{index}/{indextext}/{booknum}/{chapternum}", arguments = listOf(navArgument("index") { nullable = true }, navArgument("indextext") { nullable = true }, navArgument("booknum") { nullable = true }, navArgument("chapternum") { nullable = true })) { ImageEditRoute(navController, mainActivity)(this, it) }
        // Three segments, whose names TextQuotesEditorRoute reads in this order: imagecategoryid,
        // imagecategoryname, index.
        composable(Screen.textquoteseditor.route + "/{imagecategoryid}/{imagecategoryname}/{index}", arguments = listOf(navArgument("imagecategoryid") { nullable = true }, navArgument("imagecategoryname") { nullable = true }, navArgument("index") { nullable = true })) { TextQuotesEditorRoute(mainActivity, navController)(this, it) }
        // MenuRoute is one of the classes built with the controller before the activity.
        composable(Screen.menu.route) { MenuRoute(navController, mainActivity)(this, it) }
        // Each reading-plan destination from here to completedPlans writes its own route into
        // shared utils fields while composing, so those fields hold the route of whichever of them
        // composed last.
        composable(Screen.readingplanshome.route) { ReadingPlansHomeRoute(mainActivity, navController)(this, it) }
        // Registered with no path segments, so the description screen gets no plan identifier from
        // the route.
        composable(Screen.readingplansdesc.route) { ReadingPlanDescRoute(mainActivity, navController)(this, it) }
        composable(Screen.overAllreadingPlans.route) { OverAllReadingPlansRoute(mainActivity, navController)(this, it) }
        composable(Screen.plansbycategory.route) { PlansByCategoryRoute(mainActivity, navController)(this, it) }
        composable(Screen.readingplansearchScreen.route) { ReadingPlanSearchRoute(mainActivity, navController)(this, it) }
        composable(Screen.activePlanScreen.route) { ActivePlanRoute(mainActivity, navController)(this, it) }
        composable(Screen.completedPlans.route) { CompletedPlansRoute(mainActivity, navController)(this, it) }
        composable(Screen.themesixhomeScreen.route) { ThemeSixHomeRoute(mainActivity, navController)(this, it) }
        // PrivacyAndTermsRoute, like the alarm and bibleList routes, leaves utils as earlier
        // screens set it.
        composable(Screen.settingMenuprivacyandterms.route) { PrivacyAndTermsRoute(mainActivity, navController)(this, it) }
        composable(Screen.talktosupport.route) { TalkToSupportRoute(mainActivity, navController)(this, it) }
        composable(Screen.onboard.route) { OnboardingRoute(navController, mainActivity)(this, it) }
        // The three alarm destinations have no arguments and forward only the activity and
        // controller to their screen functions.
        composable(Screen.alarmHome.route) { AlarmHomeRoute(mainActivity, navController)(this, it) }
        composable(Screen.alarmEdit.route) { AlarmEditRoute(mainActivity, navController)(this, it) }
        composable(Screen.alarmTrigger.route) { AlarmTriggerRoute(mainActivity, navController)(this, it) }
        composable(Screen.versecompare.route) { VerseCompareRoute(mainActivity, navController)(this, it) }
        composable(Screen.bibleList.route) { BibleListRoute(mainActivity, navController)(this, it) }
        composable(Screen.newSettingScreen.route) { SettingsRoute(mainActivity, navController)(this, it) }
        // Three nullable segments, index, value and id, which reach SingleImageContent in the
        // entry.
        composable(Screen.singleimage.route + "/{index}/{value}/{id}", arguments = listOf(navArgument("index") { nullable = true }, navArgument("value") { nullable = true }, navArgument("id") { nullable = true })) { SingleImageContent(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        // The start destination named at the top of NavHost.
        composable(Screen.splash.route) { SplashRoute(navController, mainActivity)(this, it) }
        // SubscriptionContent is the one destination built from the activity alone, without the
        // controller.
        composable(Screen.subscription.route) { SubscriptionContent(mainActivity).invoke(this, it, currentComposer, 0) }
        composable(Screen.termsandCondition.route) { TermsRoute(navController, mainActivity)(this, it) }
        composable(Screen.themeColorSelectScreen.route) { ThemeColorSelectDestination(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.quotesImagecategory.route + " /{index} /{booknum} /{chapternum}", arguments = listOf(navArgument("index") { nullable = true }, navArgument("booknum") { nullable = true }, navArgument("chapternum") { nullable = true })) { VerseImageRoute(mainActivity, navController)(this, it) }
        composable(Screen.quotesImagecategoryText.route + " /{indextext} /{booknum} /{chapternum}", arguments = listOf(navArgument("indextext") { nullable = true }, navArgument("booknum") { nullable = true }, navArgument("chapternum") { nullable = true })) { VerseImageTextRoute(mainActivity, navController)(this, it) }
        // VideoCategoryContent and VideoShowContent take the controller first, unlike the video
        // play destination between them.
        composable(Screen.videocategory.route) { VideoCategoryContent(navController, mainActivity).invoke(this, it, currentComposer, 0) }
        // Video play expects index, video_id and category_name1; videoshow below expects
        // category_id and category_name.
        composable(Screen.videoplay.route + "/{index}/{video_id}/{category_name1}", arguments = listOf(navArgument("index") { nullable = true }, navArgument("video_id") { nullable = true }, navArgument("category_name1") { nullable = true })) { VideoPlayContent(mainActivity, navController).invoke(this, it, currentComposer, 0) }
        composable(Screen.videoshow.route + "/{category_id}/{category_name}", arguments = listOf(navArgument("category_id") { nullable = true }, navArgument("category_name") { nullable = true })) { VideoShowContent(navController, mainActivity).invoke(this, it, currentComposer, 0) }
        composable(Screen.wallapaperfav.route + "/{index}", arguments = listOf(navArgument("index") { nullable = true })) { WallpaperFavouriteRoute(navController, mainActivity)(this, it) }
        // home is called directly and reads its four values with ?., so an entry without a bundle
        // gives four nulls instead of the exception that the !! in ImageEditRoute raises.
        composable(Screen.home.route + "/{booknum} /{chapternum} /{versenum} /{screenName}", arguments = listOf(navArgument("booknum") { nullable = true }, navArgument("chapternum") { nullable = true }, navArgument("versenum") { nullable = true }, navArgument("screenName") { nullable = true })) { com.velrovan.serbianbible.view.home.home(navController, mainActivity, it.arguments?.getString("booknum"), it.arguments?.getString("chapternum"), it.arguments?.getString("versenum"), it.arguments?.getString("screenName")) }
        // The music player gets only the controller and no arguments.
        composable(Screen.musicPlayer.route) { com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View.MusicPlayerHome(navController) }
    }
}
