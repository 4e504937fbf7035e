package alnera.ru.ctv.VideoPlayer.Fragments;

import alnera.ru.common.data.api.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills VideoFragment's injected members.
 */
public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  private final Provider<ApiClient> apiClientProvider;

  public VideoFragment_MembersInjector(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<VideoFragment> create(Provider<ApiClient> apiClientProvider) {
    return new VideoFragment_MembersInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    injectApiClient(instance, apiClientProvider.get());
  }

  public static void injectApiClient(VideoFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }
}
