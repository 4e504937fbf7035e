/*
 * The layout of the channel list (lines or tiles). No screen calls into it yet.
 */
package alnera.ru.domain.usecases

class ChannelsDisplayModeUseCase
