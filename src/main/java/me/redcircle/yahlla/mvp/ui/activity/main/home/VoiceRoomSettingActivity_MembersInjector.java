/*
 * Fills in the VoiceRoomSettingPresenter of a VoiceRoomSettingActivity. The provider is given once
 * through create or the constructor, and injectMembers uses the base activity injector to set the
 * presenter.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.presenter.main.home.VoiceRoomSettingPresenter;
import me.redcircle.yahlla.mvp.ui.BaseActivity_MembersInjector;

public final class VoiceRoomSettingActivity_MembersInjector implements MembersInjector<VoiceRoomSettingActivity> {
  private final Provider<VoiceRoomSettingPresenter> mPresenterProvider;

  public VoiceRoomSettingActivity_MembersInjector(Provider<VoiceRoomSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoiceRoomSettingActivity> create(Provider<VoiceRoomSettingPresenter> mPresenterProvider) {
    return new VoiceRoomSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoiceRoomSettingActivity instance) {
    // get() runs on each injection, so injecting a recreated activity returns whatever the
    // provider's binding yields at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
