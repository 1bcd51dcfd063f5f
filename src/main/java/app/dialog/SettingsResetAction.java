package app.dialog;

import dc.q_2;

import app.click.GalriDexViewModel;

import pc.h_2;

public final class SettingsResetAction extends h_2 implements oc.a_2 {
    @Override
    public final Object n() {
        ((GalriDexViewModel) this.h).reset();
        return q_2.a;
    }

    protected SettingsResetAction() {
        super((int) 0, (Class) null, (String) null, (String) null);
    }
}
