package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import alnera.ru.domain.models.config.DocsData

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DocsDaoInsertAdapter : EntityInsertAdapter<DocsData>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `docs_data` (`id`,`user_agreement`,`privacy_policy`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DocsData) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpUserAgreementUrl: String? = entity.userAgreementUrl
        if (_tmpUserAgreementUrl == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpUserAgreementUrl)
        }
        val _tmpPrivacyPolicyUrl: String? = entity.privacyPolicyUrl
        if (_tmpPrivacyPolicyUrl == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpPrivacyPolicyUrl)
        }
    }
}
