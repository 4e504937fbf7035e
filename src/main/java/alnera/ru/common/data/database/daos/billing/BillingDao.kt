/*
 * Room queries over the stored subscriptions.
 */
package alnera.ru.common.data.database.daos.billing

import androidx.room.Dao

@Dao
interface BillingDao
