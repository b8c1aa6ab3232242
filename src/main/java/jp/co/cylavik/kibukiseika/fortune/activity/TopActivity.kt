/*
 * Top screen: it stores the screen size, fills two item selectors from the store and routes the
 * category and questions buttons to their screens. Each resume puts the lights and four tarot
 * cards back to rest, starts the see-through animation with the current profiles and re-arms a
 * one-shot tarot tap that moves the cards and, 2 s later, hands over to the tarot action. A
 * selector button's tag holds the chosen index into its itemcd list.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import jp.co.cylavik.kibukiseika.fortune.Prefix
import jp.co.cylavik.kibukiseika.fortune.R
import jp.co.cylavik.kibukiseika.fortune.commons.CommonMethods

class TopActivity : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top)
        // Set before anything reads Prefix.displaySize; each creation overwrites it with the
        // current pixel size.
        Prefix.displaySize.set(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)

        // The see-through selector gets no default, so its button keeps the layout's text until a
        // pick.
        setMenuSelector(findViewById(R.id.seeThroughSelectedMenu), Prefix.seeThroughRecommendItemcd)
        setMenuSelector(findViewById(R.id.topTarotSelectedMenu), Prefix.tarotRecommendItemcds)
        // タロットは最初の項目を選んだ状態で始める
        selectMenu(findViewById(R.id.topTarotSelectedMenu), Prefix.tarotRecommendItemcds, 0)

        // Each category button saves its key to preferences, not to the intent, then opens the
        // list.
        mapOf(R.id.topSpecialButton to "special", R.id.topAdditionalButton to "additional", R.id.topFreeButton to "free",
                R.id.topLifeButton to "life", R.id.topLoveButton to "love", R.id.topMarriageButton to "marriage").forEach { (id, category) ->
            findViewById<Button>(id).setOnClickListener {
                spm.shownMenuListCategory = category
                presentNextActivity(this, Intent(this, MenuListActivity::class.java), false, "right")
            }
        }
        findViewById<Button>(R.id.topQuestionsButton).setOnClickListener {
            presentNextActivity(this, Intent(this, QuestionsActivity::class.java), false, "right")
        }
    }

    override fun onResume() {
        super.onResume()
        // 戻ってきたら光とカードを元に戻し、もう一度占えるようにする
        for (id in listOf(R.id.topSeeThroughAnimationLight, R.id.topTarotAnimationLight)) {
            findViewById<View>(id).run { alpha = 0f; scaleX = 1f; scaleY = 1f }
        }
        val cards = listOf(R.id.topTarotCard1, R.id.topTarotCard2, R.id.topTarotCard3, R.id.topTarotCard4).map { findViewById<View>(it) }
        cards.forEach { it.translationX = 0f; it.translationY = 0f }
        // The profiles are read now, at resume, so a profile registered on another screen is seen
        // on return.
        SeeThroughAnimationStarter(this, realmManager.profile)()

        // The listener is set again on every resume and clears itself on the first tap, so the
        // cards move once per visit; the profiles for the tarot action are read at tap time.
        findViewById<View>(R.id.topTarotCards).setOnClickListener { tarotCards ->
            tarotCards.setOnClickListener(null)
            ChildViewLeftDownMove(cards[0])()
            ChildViewLeftUpMove(cards[1])()
            ChildViewRightUpMove(cards[2])()
            ChildViewUpMove(cards[3])()
            CommonMethods.delayProcess(2_000, TarotAnimationAction(this, realmManager.profile))
        }
    }

    /**
     * Titles are fetched each time the dialog opens, in itemcds order, so the dialog position
     * which maps straight to itemcds[which].
     */
    private fun setMenuSelector(button: Button, itemcds: List<String>) = button.setOnClickListener {
        val titles = itemcds.map { realmManager.getContentsInfo("KBK", it).title }.toTypedArray()
        AlertDialog.Builder(this).setItems(titles) { _, which -> selectMenu(button, itemcds, which) }.show()
    }

    // 選んだ項目のタイトルをボタンに表示し、タグに番号を持たせる
    private fun selectMenu(button: Button, itemcds: List<String>, index: Int) {
        // index must be within itemcds, and the lookup throws for an itemcd the store lacks.
        button.text = realmManager.getContentsInfo("KBK", itemcds[index]).title
        button.tag = index
    }
}
