/*
 * Builds the menu list for one category: the key stored in spm selects a Realm query over content
 * records, and the records that pass the filters below become menu rows. Each row gets a read flag
 * from the appraisal history of the last stored profile. Tapping a row hands its item code to
 * sendPreResult. All of this runs once in onCreate.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import io.realm.RealmResults
import io.realm.Sort
import jp.co.cylavik.kibukiseika.fortune.Prefix
import jp.co.cylavik.kibukiseika.fortune.R
import jp.co.cylavik.kibukiseika.fortune.make.classes.makeMenuTitle
import jp.co.cylavik.kibukiseika.fortune.model.realm.ContentsInfoParams

class MenuListActivity : CustomActivity() {
    /**
     * Every branch of the when below assigns this, including else, so it is always set before the
     * forEach reads it.
     */
    lateinit var contentsInfoDatas: RealmResults<ContentsInfoParams>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_list)
        initialize(findViewById<ProgressBar>(R.id.progressBar))

        findViewById<Button>(R.id.backButton).setOnClickListener {
            finish()
        }

        // contains is a substring match, and or() keeps a record that matches any listed value.
        // The special and additional lists sort by openedAt descending, free by orderNum
        // descending, and the other named keys by orderNum ascending.
        when (spm.shownMenuListCategory) {
            "special" -> {
                contentsInfoDatas = realmManager.getContentsInfoQuery("KBK")
                        .contains("flags", "popular")
                        .findAll().sort("openedAt", Sort.DESCENDING)
            }
            "additional" -> {
                contentsInfoDatas = realmManager.getContentsInfoQuery("KBK")
                        .contains("flags","hot")
                        .findAll().sort("openedAt", Sort.DESCENDING)
            }
            "free" -> {
                contentsInfoDatas = realmManager.getContentsInfoQuery("KBK")
                        .contains("category", "完全無料")
                        .or().contains("category", "限定無料")
                        .findAll().sort("orderNum", Sort.DESCENDING)
            }
            "life" -> {
                contentsInfoDatas = realmManager.getContentsInfoQuery("KBK")
                        .contains("category", "仕事")
                        .or().contains("category", "人生")
                        .findAll().sort("orderNum", Sort.ASCENDING)
            }
            "love" -> {
                contentsInfoDatas = realmManager.getContentsInfoQuery("KBK")
                        .contains("category", "不倫")
                        .or().contains("category", "恋愛")
                        .or().contains("category", "復縁")
                        .or().contains("category", "片想い")
                        .or().contains("category", "2人の宿縁")
                        .or().contains("category", "官能")
                        .or().contains("category", "恋の行方")
                        .or().contains("category", "苦しい恋")
                        .or().contains("category", "あの人の気持ち")
                        .findAll().sort("orderNum", Sort.ASCENDING)
            }
            "marriage" -> {
                contentsInfoDatas = realmManager.getContentsInfoQuery("KBK")
                        .contains("category", "結婚")
                        .or().contains("category", "出会い")
                        .findAll().sort("orderNum", Sort.ASCENDING)
            }
            else -> {
                // Any other key is used directly as the category filter. The literal text "null"
                // falls back to a fixed default category, and these results sort by openedAt
                // ascending.
                val category = if (spm.shownMenuListCategory == "null") "あの人の気持ち" else spm.shownMenuListCategory
                contentsInfoDatas = realmManager.getContentsInfoQuery("KBK")
                        .contains("category", category)
                        .findAll().sort("openedAt", Sort.ASCENDING)
            }
        }

        val profileDatas = realmManager.profile

        contentsInfoDatas.forEach {
            // && binds tighter than ||. For keys containing love, marriage or life, only records
            // flagged recommend pass; for any other key, such as special, every record passes this
            // step.
            if (!spm.shownMenuListCategory.contains("love") && !spm.shownMenuListCategory.contains("marriage") && !spm.shownMenuListCategory.contains("life") || it.flags.contains("recommend")) {
                // Besides the release check, the three fixed free codes and any code in the two
                // Prefix recommend lists never appear here.
                if( checkMenuReleased(it)
                        && it.itemcd != "free001"
                        && it.itemcd != "free002"
                        && it.itemcd != "free003"
                        && it.itemcd !in Prefix.tarotRecommendItemcds
                        && it.itemcd !in Prefix.seeThroughRecommendItemcd){
                    // With no profile the row is marked unread; otherwise the lookup uses the id
                    // of the last profile.
                    val hasRead: Boolean = if (profileDatas.size <= 0) false
                    else realmManager.getAppraisalHistoryFound("KBK", it.itemcd, profileDatas.last().id)
                    val menuTitle = makeMenuTitle(spm,this, idManager, it, Prefix.displaySize.x, true, hasRead, true,0,0){
                       sendPreResult(it.itemcd, profileDatas)
                    }
                    // Rows are appended in the sorted order of the results.
                    findViewById<LinearLayout>(R.id.menuList).addView(menuTitle)
                }
            }
        }
    }


}
