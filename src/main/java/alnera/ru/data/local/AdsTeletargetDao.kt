/*
 * Room queries over the ads_teletarget table.
 */
package alnera.ru.data.local

import androidx.room.Dao

@Dao
interface AdsTeletargetDao
