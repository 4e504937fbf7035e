/*
 * Marker for the one-shot events a StateViewModel emits.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

interface ViewModelEvent
