/*
 * Feeds a WealthFragment its WealthPresenter. The stored provider yields the presenter, and the
 * shared base fragment injector sets it on the fragment.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.presenter.main.me.personal.WealthPresenter;
import me.redcircle.yahlla.mvp.ui.BaseFragment_MembersInjector;

public final class WealthFragment_MembersInjector implements MembersInjector<WealthFragment> {
  private final Provider<WealthPresenter> mPresenterProvider;

  public WealthFragment_MembersInjector(Provider<WealthPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WealthFragment> create(Provider<WealthPresenter> mPresenterProvider) {
    return new WealthFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WealthFragment instance) {
    // get() is evaluated per injection; the base injector does the actual assignment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
