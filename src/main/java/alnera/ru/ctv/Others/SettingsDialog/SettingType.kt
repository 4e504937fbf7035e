/*
 * Which setting a SettingDialog edits.
 */
package alnera.ru.ctv.Others.SettingsDialog

enum class SettingType {
    Gender,
}
