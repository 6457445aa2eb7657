/*
 * Injects the SearchContractPresenter into a SearchContractFragment. A provider is held from
 * create or the constructor, and each injectMembers call routes one presenter through
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.presenter.main.me.personal.SearchContractPresenter;
import me.redcircle.yahlla.mvp.ui.BaseFragment_MembersInjector;

public final class SearchContractFragment_MembersInjector implements MembersInjector<SearchContractFragment> {
  private final Provider<SearchContractPresenter> mPresenterProvider;

  public SearchContractFragment_MembersInjector(Provider<SearchContractPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchContractFragment> create(Provider<SearchContractPresenter> mPresenterProvider) {
    return new SearchContractFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchContractFragment instance) {
    // Calling injectMembers again replaces the presenter with a new get() result, whose identity
    // depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
