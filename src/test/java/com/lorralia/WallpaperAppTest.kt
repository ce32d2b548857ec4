/*
 * Runs Robolectric tests that drive the app against a local WallpaperApiServer over a temporary
 * image folder. The server is found through the wallpaper.api property, which NetUtils uses to
 * redirect its requests. Each test builds MainActivity or a child activity, then waits for the
 * request thread by polling while idling the main looper. It then checks list sizes, view types,
 * fragments and favourites. Ad rows rely on AdsUtils.listNative being filled when App starts.
 */
package com.lorralia

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.lorralia.activity.*
import com.lorralia.adapter.AdapterWallpapers
import com.lorralia.fragment.*
import com.lorralia.model.ModelWallpaper
import com.lorralia.utils.AdsUtils
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wallpaperapi.WallpaperApiServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class WallpaperAppTest {

    @get:Rule
    val temp = TemporaryFolder()

    private lateinit var api: WallpaperApiServer

    // "A" holds two images, "B" to "G" one each: 8 wallpapers
    @Before
    fun startApi() {
        // Each name gets the next free index in its folder: A/0.png through G/0.png, then A/1.png,
        // which gives 8 images in 7 categories.
        for (name in "ABCDEFGA") addImage("$name/${File(temp.root, "$name").list()?.size ?: 0}.png")
        api = WallpaperApiServer(temp.root)
        // Set before any activity is built, so the first request already goes to this server.
        System.setProperty("wallpaper.api", api.origin)
    }

    @After
    fun stopApi() = api.stop()

    private fun addImage(path: String) = File(temp.root, path).let {
        it.parentFile.mkdirs()
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * Polls for up to 10 s, sleeping to give the request threads time, then idling so that their
     * posted callbacks run.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }

    private fun main() = buildActivity(MainActivity::class.java).setup()

    private fun loaded(activity: Activity): RecyclerView {
        // Waits for the spinner to be hidden, which this test takes as the sign that a feed was
        // delivered.
        waitUntil { activity.findViewById<View>(R.id.loadingView).visibility == View.GONE }
        idle()
        return activity.findViewById(R.id.recyclerView)
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick().also { idle() }

    private fun tap(activity: Activity, list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick().let { idle(); shadowOf(activity).nextStartedActivity }

    private fun types(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }

    @Test
    fun startsOnLatestAndSwitchesTabs() {
        val activity = main().get()
        val latest = loaded(activity)
        // 8 wallpapers plus one ad row.
        assertEquals(9, latest.adapter!!.itemCount)
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        click(activity, R.id.tabCategories)
        assertTrue(shown() is FragmentCategories)
        click(activity, R.id.tabFavourite)
        assertTrue(shown() is FragmentFavourite)
        click(activity, R.id.tabLatest)
        assertTrue(shown() is FragmentWallpaper)
        // The adapter is the same after the round trip, because the reused fragment kept its view.
        assertSame(latest.adapter, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter)
    }

    @Test
    fun tabsLeftBeforeTheirFeedArrivesShowItOnReturn() {
        val activity = main().get()
        for (tab in listOf(R.id.tabCategories, R.id.tabFavourite)) {
            // Leaves each tab before its feed can arrive; executePendingTransactions commits the
            // switch at once.
            activity.findViewById<View>(tab).performClick()
            activity.supportFragmentManager.executePendingTransactions()
        }
        // Lets the request threads finish while those tabs are not shown.
        Thread.sleep(500)
        click(activity, R.id.tabLatest)
        assertEquals(9, loaded(activity).adapter!!.itemCount)
        click(activity, R.id.tabCategories)
        assertEquals(8, loaded(activity).adapter!!.itemCount)
    }

    @Test
    fun latestHasFullWidthAdRowsAndRefreshReplacesTheList() {
        val activity = main().get()
        val list = loaded(activity)
        // The ad row is at index 3, with 3 wallpapers before it.
        assertEquals(listOf(0, 0, 0, 1, 0, 0, 0, 0, 0), types(list))
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // Wallpaper cells span 1 column and the ad row spans 3.
        assertEquals(listOf(1, 3), listOf(spans.getSpanSize(2), spans.getSpanSize(3)))

        addImage("B/1.png")
        // The refresh listener is private, so it is read by reflection and called as a pull
        // gesture would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(activity.findViewById(R.id.swipeRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A ninth image means 9 wallpaper rows once the refreshed list replaces the old one.
        waitUntil { types(list).count { it == 0 } == 9 }
    }

    @Test
    fun withoutLoadedAdsListsHaveNoAdRows() {
        // Empties the process-wide ad list before the activity is built.
        AdsUtils.listNative.clear()
        assertEquals(List(8) { 0 }, types(loaded(main().get())))
    }

    @Test
    fun emptyFeedGivesAnEmptyListAndHidesTheSpinner() {
        temp.root.listFiles()!!.forEach { it.deleteRecursively() }
        assertEquals(0, loaded(main().get()).adapter!!.itemCount)
    }

    @Test
    fun failedRequestCallsNothingBack() {
        // Requests now fail, so the callback never runs and the spinner stays visible.
        api.stop()
        val activity = main().get()
        Thread.sleep(500)
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingView).visibility)
    }

    @Test
    fun categoryTapOpensItsWallpapers() {
        val main = main().get()
        click(main, R.id.tabCategories)
        val categories = loaded(main)
        // Group sizes follow the order in which each type is first seen: 7 category rows, then 1
        // ad row.
        assertEquals(listOf(7, 1), types(categories).groupBy { it }.map { it.value.size })

        val intent = tap(main, categories, 0)
        assertEquals("A", intent.getStringExtra("name"))
        val activity = buildActivity(ActivityListWallpaper::class.java, intent).setup().get()
        assertEquals("A", activity.title)
        val wallpapers = (loaded(activity).adapter as AdapterWallpapers).wallpaperList
        assertEquals(listOf("A", "A"), wallpapers.map { it.category_name })
    }

    @Test
    fun wallpaperTapOpensDetailsAtItsPageAndFavouritesKeepIt() {
        val controller = main()
        val main = controller.get()
        val latest = loaded(main)
        // Adapter position 4 is wallpaper 3, because the ad row sits at 3. Details receives all 8
        // wallpapers and should open on page 3.
        val intent = tap(main, latest, 4)
        assertEquals(8, intent.getParcelableArrayListExtra<ModelWallpaper>("details")!!.size)
        val details = buildActivity(ActivityDetails::class.java, intent).setup().get()
        val pager = details.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.currentItem)

        val button = details.findViewById<Button>(R.id.favouriteButton)
        assertEquals("Add to favourites", button.text)
        button.performClick()
        assertEquals("Remove from favourites", button.text)
        // Setting the page fires onPageSelected, which relabels the button for the unsaved item 4.
        pager.currentItem = 4
        assertEquals("Add to favourites", button.text)

        click(main, R.id.tabFavourite)
        assertEquals(View.GONE, main.findViewById<View>(R.id.noFavouriteLayout).visibility)
        val again = tap(main, main.findViewById(R.id.recyclerView), 0)
        assertEquals(intent.getStringExtra("id"), again.getStringExtra("id"))
        click(buildActivity(ActivityDetails::class.java, again).setup().get(), R.id.favouriteButton)
        // After pause and resume, the favourite tab is expected to show its empty layout again.
        controller.pause().resume()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.noFavouriteLayout).visibility)
    }

    @Test
    fun everyNthTapWaitsForTheInterstitial() {
        val activity = main().get()
        var ran = 0
        // Any INTERSTITIAL_EVERY consecutive calls include one where the counter reaches a
        // multiple. With an ad loaded, that call holds next until dismissal.
        repeat(AdsUtils.INTERSTITIAL_EVERY) { AdsUtils.showInterstitialWithCount(activity) { ran++ } }
        assertEquals(AdsUtils.INTERSTITIAL_EVERY - 1, ran)
        // Runs the dismissal that show posted, which reloads the ad and runs the held next.
        idle()
        assertEquals(AdsUtils.INTERSTITIAL_EVERY, ran)
    }
}
