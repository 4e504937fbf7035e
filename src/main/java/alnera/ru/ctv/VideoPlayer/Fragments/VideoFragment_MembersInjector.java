/*
 * Writes a given ApiClient straight into a VideoFragment's apiClient field; the class itself has
 * no instances.
 */
package alnera.ru.ctv.VideoPlayer.Fragments;

import alnera.ru.common.data.api.ApiClient;

public final class VideoFragment_MembersInjector {
  private VideoFragment_MembersInjector() {
  }

  public static void injectApiClient(VideoFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }
}
