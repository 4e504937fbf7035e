/*
 * Room queries over the payment table.
 */
package alnera.ru.data.local

import androidx.room.Dao

@Dao
interface PaymentDao
