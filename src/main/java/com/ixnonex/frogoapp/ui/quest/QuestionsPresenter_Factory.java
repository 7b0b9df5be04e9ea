/*
 * Supplies QuestionsPresenter instances for Dagger. Each get call constructs a new presenter and
 * runs the members injector on it before returning it, and create is a static shortcut to the
 * constructor. The constructor's assert checks for null only when Java assertions are enabled.
 */
package com.ixnonex.frogoapp.ui.quest;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class QuestionsPresenter_Factory implements Factory<QuestionsPresenter> {
  private final MembersInjector<QuestionsPresenter> membersInjector;

  public QuestionsPresenter_Factory(MembersInjector<QuestionsPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public QuestionsPresenter get() {  
    QuestionsPresenter instance = new QuestionsPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QuestionsPresenter> create(MembersInjector<QuestionsPresenter> membersInjector) {  
    return new QuestionsPresenter_Factory(membersInjector);
  }
}
