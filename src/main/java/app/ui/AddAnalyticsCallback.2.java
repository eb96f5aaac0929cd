package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

import g.b_2;
import g.d_2;
import g.u;

class AddAnalyticsCallback implements d_2<AddAnaylticsModel> {
    final ProfileCallback parent;

    AddAnalyticsCallback(ProfileCallback parent) {
        super();
        this.parent = parent;
    }

    public void a(b_2<AddAnaylticsModel> call, u<AddAnaylticsModel> u) {
        u.a();
    }

    public void a(b_2<AddAnaylticsModel> call, Throwable th) {
    }
}
