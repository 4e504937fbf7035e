/*
 * The favourite channels of the common playlist layer, kept locally and on the server.
 */
package alnera.ru.common.domain.repositories

interface FavouriteChannelsRepository
