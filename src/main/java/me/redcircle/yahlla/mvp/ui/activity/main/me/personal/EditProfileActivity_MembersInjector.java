/*
 * Hands an EditProfileActivity the EditProfilePresenter taken from a stored provider. Assignment
 * is left to BaseActivity_MembersInjector.injectMPresenter, so the presenter field lives in the
 * base activity.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.redcircle.yahlla.mvp.presenter.main.me.personal.EditProfilePresenter;
import me.redcircle.yahlla.mvp.ui.BaseActivity_MembersInjector;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<EditProfilePresenter> mPresenterProvider;

  public EditProfileActivity_MembersInjector(Provider<EditProfilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<EditProfilePresenter> mPresenterProvider) {
    return new EditProfileActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // One presenter is requested per injectMembers call, after the provider passed to create.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
