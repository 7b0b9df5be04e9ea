/*
 * Builds TermsPresenter instances for Dagger. Each get call constructs a new presenter and then
 * lets the members injector fill its injected fields, so no instance is shared.
 */
package com.ixnonex.frogoapp.ui.terms;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TermsPresenter_Factory implements Factory<TermsPresenter> {
    private final MembersInjector<TermsPresenter> membersInjector;

    public TermsPresenter_Factory(MembersInjector<TermsPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public TermsPresenter get() {
        TermsPresenter instance = new TermsPresenter();
        // Members injection must follow construction, because the fields it fills belong to the
        // new instance.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<TermsPresenter> create(MembersInjector<TermsPresenter> membersInjector) {
        return new TermsPresenter_Factory(membersInjector);
    }
}
