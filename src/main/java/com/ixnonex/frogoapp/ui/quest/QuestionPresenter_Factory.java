/*
 * Supplies QuestionPresenter instances for Dagger. Each get call builds a new presenter and fills
 * its injected fields through the members injector before returning it. The constructor's assert
 * checks for null only when Java assertions are enabled.
 */
package com.ixnonex.frogoapp.ui.quest;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class QuestionPresenter_Factory implements Factory<QuestionPresenter> {
  private final MembersInjector<QuestionPresenter> membersInjector;

  public QuestionPresenter_Factory(MembersInjector<QuestionPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public QuestionPresenter get() {  
    QuestionPresenter instance = new QuestionPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QuestionPresenter> create(MembersInjector<QuestionPresenter> membersInjector) {  
    return new QuestionPresenter_Factory(membersInjector);
  }
}
