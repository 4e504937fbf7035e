/*
 * The profile the app is showing: the ordinary one or the kids profile. Stored by name in the
 * profile_type columns of the ads and midroll tables, so the constant names must not change.
 */
package alnera.ru.domain

enum class ProfileType {
    DEFAULT,
    KIDS
}
