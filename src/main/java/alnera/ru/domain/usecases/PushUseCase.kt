/*
 * Handles the app being opened from a push notification. No screen calls into it yet.
 */
package alnera.ru.domain.usecases

class PushUseCase
