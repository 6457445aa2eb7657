/*
 * Gives CharmFragment its CharmPresenter. The provider is kept from construction, and
 * injectMembers passes one presenter from it to BaseFragment_MembersInjector.injectMPresenter.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.presenter.main.me.personal.CharmPresenter;
import me.redcircle.yahlla.mvp.ui.BaseFragment_MembersInjector;

public final class CharmFragment_MembersInjector implements MembersInjector<CharmFragment> {
  private final Provider<CharmPresenter> mPresenterProvider;

  public CharmFragment_MembersInjector(Provider<CharmPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CharmFragment> create(Provider<CharmPresenter> mPresenterProvider) {
    return new CharmFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CharmFragment instance) {
    // Each call draws a fresh get() from the provider, so sharing depends on how the presenter is
    // bound.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
