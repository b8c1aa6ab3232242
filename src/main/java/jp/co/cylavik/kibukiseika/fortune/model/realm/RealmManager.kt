/*
 * Wraps the default store: on creation it seeds menu items from the bundled table once, then
 * answers item, profile and history lookups. Profiles get increasing ids, and the last one by id
 * is the one history rows point to.
 */
package jp.co.cylavik.kibukiseika.fortune.model.realm

import android.content.Context
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import jp.co.cylavik.kibukiseika.fortune.R
import java.text.SimpleDateFormat
import java.util.Locale

class RealmManager(context: Context) {
    private val realm: Realm

    init {
        Realm.init(context)
        realm = Realm.getDefaultInstance()
        // 初回起動時に同梱のコンテンツ情報を読み込む
        if (realm.where(ContentsInfoParams::class.java).findFirst() == null) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN)
            // The first line is a header and is skipped; every other line needs eight
            // tab-separated fields in constructor order, the seventh an integer and the eighth a
            // date in the pattern yyyy-MM-dd HH:mm, or construction throws.
            val lines = context.resources.openRawResource(R.raw.contents_info).bufferedReader().readLines()
            realm.executeTransaction { realm ->
                lines.drop(1).map { it.split("\t") }.forEach {
                    realm.insert(ContentsInfoParams(it[0], it[1], it[2], it[3], it[4], it[5], it[6].toInt(), dateFormat.parse(it[7])!!))
                }
            }
        }
    }

    // サイトのコンテンツ情報だけを対象にしたクエリ
    fun getContentsInfoQuery(siteCd: String): RealmQuery<ContentsInfoParams> =
            realm.where(ContentsInfoParams::class.java).equalTo("siteCd", siteCd).findAll().where()

    /**
     * Throws when no row of that site has the itemcd; with duplicates the first found wins.
     */
    fun getContentsInfo(siteCd: String, itemcd: String) = getContentsInfoQuery(siteCd).equalTo("itemcd", itemcd).findFirst()!!

    val profile: RealmResults<ProfileParams>
        get() = realm.where(ProfileParams::class.java).findAll().sort("id", Sort.ASCENDING)

    val lastProfile: ProfileParams?
        get() = profile.lastOrNull()

    fun addProfile(fullName: String, targetFullName: String) = realm.executeTransaction {
        // The new id is the highest id plus one: no profiles gives 1, and ids 1 and 2 give 3.
        it.insert(ProfileParams((lastProfile?.id ?: 0) + 1, fullName, targetFullName))
    }

    fun getAppraisalHistoryFound(siteCd: String, itemcd: String, profileId: Int) =
            realm.where(AppraisalHistoryParams::class.java).equalTo("siteCd", siteCd)
                    .equalTo("itemcd", itemcd).equalTo("profileId", profileId).findFirst() != null

    /**
     * Inserts even if the same triple exists; getAppraisalHistoryFound only asks whether one
     * matches.
     */
    fun addAppraisalHistory(siteCd: String, itemcd: String, profileId: Int) = realm.executeTransaction {
        it.insert(AppraisalHistoryParams(siteCd, itemcd, profileId))
    }
}
