/*
 * Builds CategoriesAdapter instances for dependency injection from three providers, one per
 * constructor argument, and then runs members injection on each new adapter. The create method
 * wraps the same four inputs. The get method reads every provider afresh on each call, so each
 * adapter gets whatever values the providers hold at that moment.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.widget.TextView;

import com.ixnonex.frogoapp.data.models.Category;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class CategoriesAdapter_Factory implements Factory<CategoriesAdapter> {
  private final MembersInjector<CategoriesAdapter> membersInjector;
  private final Provider<TextView> tvSelectionCountProvider;
  private final Provider<Integer> selectionMaxCountProvider;
  private final Provider<List<Category>> selectedCategoriesProvider;

  public CategoriesAdapter_Factory(
      MembersInjector<CategoriesAdapter> membersInjector,
      Provider<TextView> tvSelectionCountProvider,
      Provider<Integer> selectionMaxCountProvider,
      Provider<List<Category>> selectedCategoriesProvider) {
    // These asserts check anything only when Java assertions are enabled; otherwise a null input
    // shows up later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert tvSelectionCountProvider != null;
    this.tvSelectionCountProvider = tvSelectionCountProvider;
    assert selectionMaxCountProvider != null;
    this.selectionMaxCountProvider = selectionMaxCountProvider;
    assert selectedCategoriesProvider != null;
    this.selectedCategoriesProvider = selectedCategoriesProvider;
  }

  @Override
  public CategoriesAdapter get() {
    // The Integer from the max count provider is unboxed here, so a null value throws a
    // NullPointerException before the adapter exists.
    CategoriesAdapter instance = new CategoriesAdapter(
        tvSelectionCountProvider.get(),
        selectionMaxCountProvider.get(),
        selectedCategoriesProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CategoriesAdapter> create(
      MembersInjector<CategoriesAdapter> membersInjector,
      Provider<TextView> tvSelectionCountProvider,
      Provider<Integer> selectionMaxCountProvider,
      Provider<List<Category>> selectedCategoriesProvider) {
    return new CategoriesAdapter_Factory(
        membersInjector,
        tvSelectionCountProvider,
        selectionMaxCountProvider,
        selectedCategoriesProvider);
  }
}
