/*
 * Robolectric tests that drive the app from the top screen: setup pauses the frame clock and
 * starts TopActivity, and tests click views, pick dialog items and step the main looper a
 * millisecond at a time to check when screens open. Activities the app starts do not run by
 * themselves; next() takes the intent the last screen started, checks its class and builds that
 * screen from it, so each step relies on the previous one having started exactly the expected
 * screen. Expected titles and rows come from the bundled contents table.
 */
package jp.co.cylavik.kibukiseika.fortune

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.cylavik.kibukiseika.fortune.activity.MenuListActivity
import jp.co.cylavik.kibukiseika.fortune.activity.QuestionsActivity
import jp.co.cylavik.kibukiseika.fortune.activity.RegisterActivity
import jp.co.cylavik.kibukiseika.fortune.activity.ResultActivity
import jp.co.cylavik.kibukiseika.fortune.activity.TopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FortuneAppTest {
    /**
     * Controller for the top screen, kept so tests can pause and resume it.
     */
    private lateinit var topController: ActivityController<TopActivity>
    private val top get() = topController.get()
    private val seeThrough get() = top.findViewById<View>(R.id.topSeeThrough)

    // A millisecond at a time, so that frames and delayed tasks each run at their own time.
    private fun idle(millis: Int) = repeat(millis) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)) }

    /**
     * Latest dialog shown anywhere in the test, whichever screen opened it.
     */
    private fun latestAlert() = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * Opens a selector's dialog and taps its row index, which sets the button's text and tag.
     */
    private fun pick(buttonId: Int, index: Int) {
        top.findViewById<Button>(buttonId).performClick()
        shadowOf(latestAlert()).clickOnItem(index)
    }

    /**
     * Pops the next started intent, so a second call sees a later one; fails if none was started
     * or if it targets another class, then runs create, start and resume on the new screen.
     */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * The title shown is the item title for the itemcd carried in the intent.
     */
    private fun resultTitle(from: Activity) = next(from, ResultActivity::class.java).findViewById<TextView>(R.id.resultTitle).text.toString()

    private fun openList(buttonId: Int): MenuListActivity {
        top.findViewById<Button>(buttonId).performClick()
        return next(top, MenuListActivity::class.java)
    }

    /**
     * Row texts in display order; every child of menuList has to be a TextView or the cast fails.
     */
    private fun rows(list: MenuListActivity) = list.findViewById<LinearLayout>(R.id.menuList).let { menu ->
        (0 until menu.childCount).map { (menu.getChildAt(it) as TextView).text.toString() }
    }

    @Before
    fun start() {
        // Animations advance with the clock instead of jumping to their ends.
        ShadowChoreographer.setPaused(true)
        // setup runs create, start and resume, so onResume has already armed the tap listeners.
        topController = Robolectric.buildActivity(TopActivity::class.java).setup()
        // Lets the first animation frames run.
        idle(20)
    }

    @Test
    fun startShowsTopScreenWithFloatingImages() {
        // The see-through button keeps its layout text, while onCreate has put the first tarot
        // title on the tarot button.
        assertEquals("占う項目を選択してください▼", top.findViewById<Button>(R.id.seeThroughSelectedMenu).text.toString())
        assertEquals("タロットが告げるあの人の気持ち", top.findViewById<Button>(R.id.topTarotSelectedMenu).text.toString())
        // After a second the floating image has moved down.
        idle(1_000)
        assertTrue(seeThrough.translationY > 0f)
    }

    @Test
    fun seeThroughAlertsUntilPickedThenOpensResultAfterDelayOnce() {
        // Clicking before any pick only shows the alert.
        seeThrough.performClick()
        assertEquals("占う項目を選択してください。", shadowOf(latestAlert()).title)
        pick(R.id.seeThroughSelectedMenu, 0)
        seeThrough.performClick()
        // The result must open exactly 3500 ms after the tap: nothing at 3499, the result at 3500.
        idle(3_499)
        assertNull(shadowOf(top).peekNextStartedActivity())
        idle(1)
        assertEquals("透視で見えるあなたの未来", resultTitle(top))
        // The top screen has not been resumed since, and a second tap starts nothing within 4 s.
        seeThrough.performClick()
        idle(4_000)
        assertNull(shadowOf(top).peekNextStartedActivity())
    }

    @Test
    fun twoPersonItemAsksForPartnerThenRunsAfterRegistration() {
        // Item 1 needs a partner; with no profile stored, the tap asks for registration.
        pick(R.id.seeThroughSelectedMenu, 1)
        seeThrough.performClick()
        assertEquals("プロフィール情報が不足しています。", shadowOf(latestAlert()).title)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(20)
        val register = next(top, RegisterActivity::class.java)
        register.findViewById<EditText>(R.id.fullName).setText("花子")
        register.findViewById<EditText>(R.id.targetFullName).setText("太郎")
        register.findViewById<Button>(R.id.registerButton).performClick()
        assertTrue(register.isFinishing)
        // Pause and resume so onResume reads the profiles again, including the new one.
        topController.pause().resume()
        seeThrough.performClick()
        idle(3_500)
        assertEquals("透視で見える二人の相性", resultTitle(top))
    }

    @Test
    fun tarotMovesCardsThenOpensPickedItem() {
        // Second tarot item; the cards tap was armed by the onResume in setup.
        pick(R.id.topTarotSelectedMenu, 1)
        top.findViewById<View>(R.id.topTarotCards).performClick()
        // At 3999 ms the cards sit at their end offsets in pixels and nothing has started; the
        // result opens at 4000 ms.
        idle(3_999)
        val offsets = listOf(R.id.topTarotCard1, R.id.topTarotCard2, R.id.topTarotCard3, R.id.topTarotCard4)
                .map { top.findViewById<View>(it).run { translationX to translationY } }
        assertEquals(listOf(-130f to 40f, -130f to -40f, 130f to -40f, 0f to -160f), offsets)
        assertNull(shadowOf(top).peekNextStartedActivity())
        idle(1)
        assertEquals("タロットで見る恋の行方", resultTitle(top))
    }

    @Test
    fun eachCategoryListsReleasedSiteRowsByItsRulesAndOrder() {
        // For each category button, the exact rows and their order; rows carry the 【category】
        // prefix, and the same item may appear under several buttons.
        mapOf(R.id.topSpecialButton to listOf("【復縁】別れたあの人との復縁", "【あの人の気持ち】あの人があなたに隠している本音"),
                R.id.topAdditionalButton to listOf("【2人の宿縁】二人を結ぶ宿縁の行方", "【結婚】あなたが結婚する相手"),
                R.id.topFreeButton to listOf("【限定無料】期間限定 恋愛無料鑑定", "【完全無料】完全無料 性格診断"),
                R.id.topLifeButton to listOf("【人生】人生の転機と天職"),
                R.id.topLoveButton to listOf("【あの人の気持ち】あの人があなたに隠している本音", "【2人の宿縁】二人を結ぶ宿縁の行方"),
                R.id.topMarriageButton to listOf("【出会い】運命の出会いが訪れる時")
        ).forEach { (button, expected) -> assertEquals(expected, rows(openList(button))) }
        // The back button on the list screen closes it.
        val list = openList(R.id.topLifeButton)
        list.findViewById<Button>(R.id.backButton).performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun nothingStoredFallsBackToFixedCategory() {
        // Built without the top screen, so no category was ever saved and the preference reads as
        // "null"; the list still shows this one row.
        val list = Robolectric.buildActivity(MenuListActivity::class.java).setup().get()
        assertEquals(listOf("【あの人の気持ち】あの人があなたに隠している本音"), rows(list))
    }

    @Test
    fun resultRecordsReadStateOnlyForTheLastProfile() {
        // Opens the marriage list, taps its first row and returns the result title; each call pops
        // the intents it needs.
        fun openRow() = openList(R.id.topMarriageButton).let { it.findViewById<LinearLayout>(R.id.menuList).getChildAt(0).performClick(); resultTitle(it) }
        // Opened before any profile exists, and the next check finds the row still unmarked for
        // the new profile.
        assertEquals("運命の出会いが訪れる時", openRow())
        top.realmManager.addProfile("花子", "")
        assertEquals(listOf("【出会い】運命の出会いが訪れる時"), rows(openList(R.id.topMarriageButton)))
        openRow()
        // Opening again with the profile in place marks the row as read.
        assertEquals(listOf("【出会い】運命の出会いが訪れる時（鑑定済み）"), rows(openList(R.id.topMarriageButton)))
    }

    @Test
    fun questionsLinkOpensHelpPage() {
        // The questions screen's link starts an ACTION_VIEW intent for the help page, and back
        // closes the screen.
        top.findViewById<Button>(R.id.topQuestionsButton).performClick()
        val questions = next(top, QuestionsActivity::class.java)
        questions.findViewById<TextView>(R.id.unsubscribeButton).performClick()
        val view = shadowOf(questions).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=ja", view.dataString)
        questions.findViewById<Button>(R.id.backButton).performClick()
        assertTrue(questions.isFinishing)
    }
}
