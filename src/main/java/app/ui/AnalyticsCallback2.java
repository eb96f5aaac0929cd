package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

import g.b_2;
import g.d_2;
import g.u;

class AnalyticsCallback2 implements d_2<AddAnaylticsModel> {
    final ProfileAnalyticsCallback fragment;

    AnalyticsCallback2(ProfileAnalyticsCallback fragment) {
        super();
        this.fragment = fragment;
    }

    public void a(b_2<AddAnaylticsModel> call, u<AddAnaylticsModel> u) {
        AddAnaylticsModel addAnaylticsModel = u.a();
        if (addAnaylticsModel.getSuccess() != 1) {
            addAnaylticsModel.getSuccess();
        }
    }

    public void a(b_2<AddAnaylticsModel> call, Throwable th) {
    }
}
