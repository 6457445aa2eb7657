/*
 * Supplies a VoiceRoomBaseActivity with its VoiceRoomBasePresenter. The constructor or create
 * stores a provider, and each injectMembers call takes a presenter from it and hands it to the
 * shared BaseActivity_MembersInjector.injectMPresenter.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.presenter.main.home.VoiceRoomBasePresenter;
import me.redcircle.yahlla.mvp.ui.BaseActivity_MembersInjector;

public final class VoiceRoomBaseActivity_MembersInjector implements MembersInjector<VoiceRoomBaseActivity> {
  private final Provider<VoiceRoomBasePresenter> mPresenterProvider;

  public VoiceRoomBaseActivity_MembersInjector(Provider<VoiceRoomBasePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoiceRoomBaseActivity> create(Provider<VoiceRoomBasePresenter> mPresenterProvider) {
    return new VoiceRoomBaseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoiceRoomBaseActivity instance) {
    // The provider is queried on every call, so its Dagger scope decides whether activities share
    // one presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
