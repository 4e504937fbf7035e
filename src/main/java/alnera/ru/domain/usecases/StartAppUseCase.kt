/*
 * Handles the app being started from outside (a launcher shortcut or a link). No screen calls into it yet.
 */
package alnera.ru.domain.usecases

class StartAppUseCase
