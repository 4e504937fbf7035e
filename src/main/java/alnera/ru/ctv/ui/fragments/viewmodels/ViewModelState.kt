/*
 * Marker for the screen state a StateViewModel holds.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

interface ViewModelState
