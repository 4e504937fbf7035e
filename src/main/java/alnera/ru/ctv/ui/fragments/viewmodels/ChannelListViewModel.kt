/*
 * Holds a category type key that is visible only inside this file.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

private const val POPULAR_CATEGORY_TYPE = "popular"
