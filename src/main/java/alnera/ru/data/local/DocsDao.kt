/*
 * Room queries over the docs_data table.
 */
package alnera.ru.data.local

import androidx.room.Dao

@Dao
interface DocsDao
