/*
 * Runs the music screen: server songs filtered by artist or by search text, an artist grid, the
 * user's saved playlist from Room, and a mini or full player. All playback goes through the
 * musicPlayerState singleton. It owns one MediaPlayer at a time and exposes the current song and
 * its play state as Compose state, so every button and bar that reads them recomposes when they
 * change. A page number picks what the body shows, while artist and query narrow the songs page.
 * Leaving the screen stops and releases the player.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.serbianbible.Entity.ApiEntity.media.mediaApi
import com.velrovan.serbianbible.Entity.ApiEntity.media.songData
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.mediaThemeColor
import com.velrovan.serbianbible.view.serverList
import kotlin.jvm.internal.Ref

/** The cover of the song the player holds (the floating player shows it). */
var audioPlayerImage by mutableStateOf("")

/** The music player's one MediaPlayer, the song it holds and whether it plays. */
object musicPlayerState {
    // Null when nothing is loaded; stop releases and clears it, so there is at most one player at
    // a time.
    var player: MediaPlayer? = null
    var song by mutableStateOf<userdefineplaylistEntity?>(null)
    var isPlaying by mutableStateOf(false)
    // Set only by the prepared listener and cleared by stop. It keeps playPause from calling start
    // or pause on a player that is still preparing.
    private var prepared = false

    /** Starts the song from its address once it is prepared. */
    fun play(song: userdefineplaylistEntity) {
        // Releasing the previous player first means that starting a new song always cuts off the
        // old one.
        stop()
        this.song = song
        audioPlayerImage = song.song_image
        player = MediaPlayer().apply {
            // The listeners are set before prepareAsync so the prepared event cannot be missed.
            // Inside apply, a bare isPlaying would refer to MediaPlayer's own read-only property,
            // so the receiver is qualified to reach the object's state.
            setOnPreparedListener { prepared = true; it.start(); this@musicPlayerState.isPlaying = true }
            // Completion only clears isPlaying and the player stays prepared. A later start on a
            // completed MediaPlayer plays from the beginning.
            setOnCompletionListener { this@musicPlayerState.isPlaying = false }
            setDataSource(song.song_url)
            prepareAsync()
        }
    }

    /** Pauses a playing song, resumes a paused one; nothing before it is prepared. */
    fun playPause() {
        val p = player ?: return
        if (!prepared) return
        if (isPlaying) p.pause() else p.start()
        isPlaying = !isPlaying
    }

    fun stop() {
        player?.release()
        player = null
        // prepared must reset together with the player, or playPause could act on the next song
        // before it is prepared. Clearing song hides the mini player.
        prepared = false
        isPlaying = false
        song = null
    }
}

/** The playlist's cover: the first four songs' images once it holds four, else none. */
fun playlistCoverSongs(songs: List<userdefineplaylistEntity>): List<userdefineplaylistEntity>? = if (songs.size >= 4) songs.take(4) else null

/**
 * Converting server songs to the playlist entity lets server songs and saved songs share SongRow,
 * the player and the DAO insert.
 */
private fun songData.entity() = userdefineplaylistEntity(id, title, artist, song_url, song_image)

@Composable
private fun PlayPauseButton(size: Int = 48) {
    // Reading musicPlayerState.isPlaying here makes the icon and its description follow the play
    // state. The default 48 dp is the mini bar's size; the full player passes 72.
    IconButton(onClick = { musicPlayerState.playPause() }, Modifier.size(size.dp)) {
        Icon(if (musicPlayerState.isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
            stringResource(if (musicPlayerState.isPlaying) R.string.media_pause else R.string.media_play), tint = Color.White)
    }
}

@Composable
private fun SongRow(song: userdefineplaylistEntity, onAdd: (() -> Unit)?) {
    Row(Modifier.fillMaxWidth().clickable { musicPlayerState.play(song) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(song.song_image, null, Modifier.size(48.dp), contentScale = ContentScale.Crop)
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(song.song_name)
            Text(song.artist, color = Color.Gray)
        }
        // Read here because stringResource is composable and the semantics block is not; the
        // labels read at the top of MusicPlayerHome are fetched up front for the same reason. The
        // add button appears only when onAdd is given, so playlist rows get none.
        val add = stringResource(R.string.media_add_to_playlist)
        if (onAdd != null) IconButton(onClick = onAdd, Modifier.background(Color.Gray, androidx.compose.foundation.shape.CircleShape).size(32.dp)
            .semantics { contentDescription = add }) { ComposableSingletons.AudioPlayerScreenKt.addIcon() }
    }
}

/** Songs from the server, by artist or searched by title or artist, the user's playlist, and the player (floating or full). */
@Composable
fun MusicPlayerHome(navController: NavHostController) {
    val context = LocalContext.current
    val dao = remember { AppDatabase.getInstance(context).userdefineplaylistDao() }
    // The playlist is read from the DAO once and kept in state. The DAO is not observed, so every
    // change must re-read it, as add does.
    var playlist by remember { mutableStateOf(dao.allSongs()) }
    // 0 songs, 1 artists, 2 playlist, 3 the full player
    var page by remember { mutableStateOf(0) }
    var artist by remember { mutableStateOf<String?>(null) }
    // the songs' search field's text; null while it is closed
    var query by remember { mutableStateOf<String?>(null) }
    // Leaving the songs page always closes the search field. The artist page's search button sets
    // page to 0 in the same click, so its empty query survives.
    LaunchedEffect(page) { if (page != 0) query = null }
    // No keys, so songs load once while this screen stays composed. The value is null until then,
    // which the songs and artist pages show as a spinner.
    val songs = serverList { mediaApi(Development().getMusicUrl()).songs() }?.map { it.entity() }
    val add: (userdefineplaylistEntity) -> Unit = { dao.insertSong(it); playlist = dao.allSongs() }
    // The player lives in a global object, so stopping it on dispose keeps playback from outliving
    // this screen.
    DisposableEffect(Unit) { onDispose { musicPlayerState.stop() } }
    val back = stringResource(R.string.media_back)
    val library = stringResource(R.string.media_playlist)
    val search = stringResource(R.string.media_search)
    val coverLabel = stringResource(R.string.media_playlist_cover)
    Column(Modifier.fillMaxSize()) {
        // An open search replaces the title with the text field. Back closes the search first and
        // leaves the screen only from the unfiltered songs page. Anywhere else it returns to page
        // 0 and clears the artist, so one tap from the full player lands on the songs page.
        TopAppBar(
            title = { query?.let { q -> TextField(q, { query = it }, leadingIcon = { SongsSearchFieldIcon() }, singleLine = true) }
                ?: Text(artist ?: stringResource(if (page == 2) R.string.media_playlist else R.string.media_music), color = Color.White) },
            navigationIcon = {
                IconButton(onClick = { if (query != null) query = null else if (page == 0 && artist == null) navController.popBackStack() else { page = 0; artist = null } },
                    Modifier.semantics { contentDescription = back }) { BackArrowIcon() }
            },
            actions = {
                when {
                    // A transparent placeholder keeps the search slot's width wherever no search
                    // button applies: on page 0 with the field open, on the playlist and on the
                    // full player. On page 2 the playlist button likewise gives way to a
                    // placeholder.
                    page == 1 -> IconButton(onClick = { page = 0; query = "" }, Modifier.semantics { contentDescription = search }) { ComposableSingletons.ArtistScreenKt.searchIcon() }
                    page == 0 && query == null -> IconButton(onClick = { query = "" }, Modifier.semantics { contentDescription = search }) { SongsSearchIcon() }
                    else -> SearchIconPlaceholder()
                }
                if (page == 2) PlaylistIconPlaceholder() else IconButton(onClick = { page = 2 }, Modifier.semantics { contentDescription = library }) { OpenPlaylistIcon() }
            },
            backgroundColor = mediaThemeColor()
        )
        // Tabs appear only on pages 0 and 1, where page also serves as the selected tab index.
        if (page < 2) TabRow(page, backgroundColor = mediaThemeColor(), contentColor = Color.White) {
            Tab(page == 0, { page = 0 }, text = { Text(stringResource(R.string.media_songs)) }, icon = { SongsTabIcon() })
            // Choosing the artist tab clears the artist filter, so it always opens on the full
            // artist grid.
            Tab(page == 1, { page = 1; artist = null },
                text = if (page == 1) ComposableSingletons.ArtistScreenKt.selectedArtistText else { { Text(stringResource(R.string.artist)) } },
                icon = if (page == 1) ComposableSingletons.ArtistScreenKt.selectedLibraryIcon else ComposableSingletons.ArtistScreenKt.libraryIcon)
        }
        Box(Modifier.weight(1f)) {
            // Page 3, the else branch, shows the full player only while a song is held; with no
            // song it draws nothing.
            when (page) {
                // A null query becomes an empty string, which every name contains, so no text
                // filter applies. The match ignores case, so "ave" finds "Ave Maria" and also an
                // artist "Dave".
                0 -> ListContent(songs?.filter { (artist == null || it.artist == artist) && (query ?: "").let { q -> it.song_name.contains(q, true) || it.artist.contains(q, true) } }) { list ->
                    LazyColumn {
                        item { SongsListTopSpacer() }
                        items(list) { song -> SongRow(song) { add(song) } }
                        item(content = ComposableSingletons.ListOfSongsviewKt.bottomSpacer)
                    }
                }
                // distinct keeps each artist once, in order of first appearance. A tap sets the
                // filter and returns to page 0, whose title then shows the artist's name.
                1 -> ListContent(songs?.map { it.artist }?.distinct()) { artists ->
                    LazyVerticalGrid(GridCells.Fixed(2)) {
                        items(artists) { name ->
                            Text(name, Modifier.clickable { artist = name; page = 0 }.padding(24.dp))
                        }
                        item { ComposableSingletons.ArtistScreenKt.gridSpacer(this, 0) }
                    }
                }
                // There is no ListContent here because the playlist is already loaded from the
                // local database and has no loading state. An empty playlist shows only the
                // four-songs message.
                2 -> LazyColumn {
                    item {
                        // With 3 saved songs there is no cover and the message shows; with 5, the
                        // first four fill the grid.
                        val cover = playlistCoverSongs(playlist)
                        if (cover != null) {
                            // All four slots get the same holder, whose element is the four cover
                            // songs.
                            val getsongs = Ref.ObjectRef<List<userdefineplaylistEntity>>().apply { element = cover }
                            // The rows and boxes split by weight, so the 200 dp square becomes
                            // four 100 dp quarters.
                            Column(Modifier.size(200.dp).semantics { contentDescription = coverLabel }) {
                                Row(Modifier.weight(1f)) {
                                    Box(Modifier.weight(1f)) { AddNewPlayListImage1(getsongs) }
                                    Box(Modifier.weight(1f)) { AddNewPlayListImage2(getsongs) }
                                }
                                Row(Modifier.weight(1f)) {
                                    Box(Modifier.weight(1f)) { AddNewPlayListImage3(getsongs) }
                                    Box(Modifier.weight(1f)) { AddNewPlayListImage4(getsongs) }
                                }
                            }
                        } else Text(stringResource(R.string.media_playlist_four), Modifier.padding(16.dp))
                    }
                    item { PlaylistCoverSpacer() }
                    items(playlist) { song -> SongRow(song, null) }
                }
                else -> musicPlayerState.song?.let { song ->
                    Column(Modifier.fillMaxSize().background(Color.DarkGray), horizontalAlignment = Alignment.CenterHorizontally) {
                        IconButton(onClick = { page = 0 }, Modifier.align(Alignment.Start).semantics { contentDescription = back }) {
                            ComposableSingletons.AudioPlayerScreenKt.arrowDownIcon()
                        }
                        Box(Modifier.fillMaxWidth(0.7f).aspectRatio(1f)) { ComposableSingletons.Floading_audioplayerKt.coverImage() }
                        Text(song.song_name, color = Color.White, modifier = Modifier.padding(top = 16.dp))
                        Text(song.artist, color = Color.LightGray)
                        PlayPauseButton(72)
                    }
                }
            }
        }
        // The song is copied to a local because a delegated property cannot be smart-cast. The
        // mini bar shows for any held song except on the full player, and its expand button opens
        // page 3.
        val song = musicPlayerState.song
        if (song != null && page != 3) {
            val expand = stringResource(R.string.media_player)
            Row(Modifier.fillMaxWidth().background(Color.DarkGray).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(48.dp)) { ComposableSingletons.Floading_audioplayerKt.coverImage() }
                Text(song.song_name, Modifier.weight(1f).padding(start = 12.dp), color = Color.White)
                PlayPauseButton()
                IconButton(onClick = { page = 3 }, Modifier.semantics { contentDescription = expand }) { ComposableSingletons.AudioPlayerScreenKt.expandIcon() }
            }
        }
    }
}
